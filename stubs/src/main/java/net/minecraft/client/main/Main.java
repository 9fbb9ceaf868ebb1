// Stand-in for Minecraft 1.20.1 (not the game's code): the launcher, playing the game's part for this mod.
package net.minecraft.client.main;

import net.minecraft.client.Minecraft;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.entity.player.PlayerSleepInBedEvent;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;
import javax.imageio.ImageIO;

/**
 * Starts the game in ./run, then takes one line at a time from standard input (see README.md).
 * Everything the game shows the player is printed as "[kind] text" and kept in LOG.
 */
public class Main {
    public static final List<String> LOG = new ArrayList<>();
    public static boolean echo = true;

    public static void show(String kind, String text) {
        String line = "[" + kind + "] " + text;
        LOG.add(line);
        if (echo) System.out.println(line);
    }

    /**
     * The args are ignored, unlike the game's Main, which parses its launch options from them;
     * here the game starts in ./run and is driven by lines from standard input until input ends, a
     * line reads quit, or the game stops running, and is then saved.
     */
    public static void main(String[] args) throws Exception {
        Minecraft mc = Minecraft.start(new File("run"));
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
        String line;
        while (mc.isRunning() && (line = in.readLine()) != null && !line.trim().equals("quit")) {
            if (!line.isBlank()) run(mc, line.trim());
        }
        mc.save();
    }

    public static void run(Minecraft mc, String line) throws Exception {
        String[] words = line.split(" +");
        String rest = line.substring(words[0].length()).trim();
        if (line.startsWith("/")) {
            mc.command(line.substring(1));
            return;
        }
        boolean needsWorld = !List.of("click", "key", "render", "tick").contains(words[0]);
        if (needsWorld && mc.f_91073_ == null) {
            show("error", "not in a world: " + line);
            return;
        }
        Player player = mc.f_91074_;
        switch (words[0]) {
            case "click" -> {
                if (mc.f_91080_ == null || !mc.f_91080_.click(rest)) show("error", "no button " + rest);
            }
            case "key" -> {
                if (mc.f_91080_ != null) mc.f_91080_.m_7933_(Integer.parseInt(rest), 0, 0);
            }
            case "render" -> {
                ImageIO.write(mc.render(), "png", new File(rest));
                show("render", "wrote " + rest);
            }
            case "tick" -> {
                for (int i = Integer.parseInt(rest); i > 0; i--) mc.tick();
            }
            case "light" -> mc.f_91073_.setLight(Integer.parseInt(rest));
            case "tp" -> player.m_6021_(Double.parseDouble(words[1]), Double.parseDouble(words[2]), Double.parseDouble(words[3]));
            case "look" -> {
                Entity target = nearest(mc);
                if (target == null) return;
                double dx = target.m_20185_() - player.m_20185_(), dz = target.m_20189_() - player.m_20189_();
                double dy = target.m_20188_() - player.m_20188_();
                float yaw = (float) Math.toDegrees(Math.atan2(-dx, dz));
                float pitch = (float) -Math.toDegrees(Math.atan2(dy, Math.sqrt(dx * dx + dz * dz)));
                player.m_7678_(player.m_20185_(), player.m_20186_(), player.m_20189_(), yaw, pitch);
                show("look", String.format("at %s yaw=%.1f pitch=%.1f", target.getType(), yaw, pitch));
            }
            case "hit" -> {
                Entity target = nearest(mc);
                if (target != null) target.m_6469_(new DamageSource("player", player), 1.0F);
            }
            case "sprint" -> {
                // Runs the way the player faces, at about the game's sprinting speed; "off" stands still.
                boolean on = rest.equals("on");
                double yaw = Math.toRadians(player.m_146908_());
                player.setDeltaMovement(on ? new Vec3(-Math.sin(yaw) * 0.28, 0, Math.cos(yaw) * 0.28) : Vec3.ZERO);
                player.setSprinting(on);
            }
            case "sleep" -> MinecraftForge.EVENT_BUS.post(new PlayerSleepInBedEvent(player));
            case "die" -> player.die(new DamageSource("generic", null));
            case "leave" -> mc.leave();
            default -> show("error", "unknown line: " + line);
        }
    }

    /** The living entity nearest the player, other than the player. */
    private static Entity nearest(Minecraft mc) {
        Entity best = null;
        for (Entity entity : mc.f_91073_.entities()) {
            if (entity instanceof LivingEntity && (best == null || entity.m_20270_(mc.f_91074_) < best.m_20270_(mc.f_91074_))) best = entity;
        }
        if (best == null) show("error", "no creature near");
        return best;
    }
}
