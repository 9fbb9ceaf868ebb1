// Stand-in for Forge 47 (not its code): only what this mod calls, doing the least that lets it run.
package net.minecraftforge.event.entity.player;

import net.minecraft.world.entity.player.Player;
import net.minecraftforge.eventbus.api.Event;

public class PlayerSleepInBedEvent extends Event {
    private final Player player;

    public PlayerSleepInBedEvent(Player player) { this.player = player; }

    public Player getEntity() { return player; }
}
