// Stand-in for Minecraft 1.20.1 (not the game's code): only what this mod calls, doing the least that lets it run.
package net.minecraft.network.syncher;

public class EntityDataSerializers {
    /** BOOLEAN */
    public static final EntityDataSerializer<Boolean> f_135035_ = new EntityDataSerializer<>() {};
}
