// Stand-in for Minecraft 1.20.1 (not the game's code): only what this mod calls, doing the least that lets it run.
package net.minecraft.client;

import com.mojang.authlib.GameProfile;
import com.mojang.blaze3d.platform.Window;
import com.mojang.brigadier.CommandDispatcher;
import com.mojang.brigadier.exceptions.CommandSyntaxException;

import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.gui.screens.TitleScreen;
import net.minecraft.client.main.Main;
import net.minecraft.client.renderer.entity.EntityRenderers;
import net.minecraft.client.resources.sounds.SimpleSoundInstance;
import net.minecraft.client.resources.sounds.SoundInstance;
import net.minecraft.client.sounds.SoundManager;
import net.minecraft.commands.CommandSourceStack;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundSource;
import net.minecraft.util.RandomSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.minecraftforge.client.event.RenderGuiOverlayEvent;
import net.minecraftforge.client.event.ScreenEvent;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.RegisterCommandsEvent;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.fml.ModLoader;

import java.awt.image.BufferedImage;
import java.io.File;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.util.ArrayList;

/** The client, with its own server in the same process (single player): one world, one player. */
public class Minecraft {
    private static Minecraft instance;

    /** level, player, screen, font, options */
    public ServerLevel f_91073_;
    public Player f_91074_;
    public Screen f_91080_;
    public final Font f_91062_ = new Font();
    public final Options f_91066_ = new Options();
    private final SoundManager soundManager = new SoundManager();
    private final Window window = new Window(427, 240);
    private final File gameDir;
    private CommandDispatcher<CommandSourceStack> commands;
    private boolean running = true;

    private Minecraft(File gameDir) { this.gameDir = gameDir; }

    /** getInstance */
    public static Minecraft m_91087_() { return instance; }

    /** Starts the game: loads the mods (once a run), opens the title screen and starts the menu music. */
    public static Minecraft start(File gameDir) throws Exception {
        instance = new Minecraft(gameDir);
        ModLoader.loadMods();
        instance.m_91152_(new TitleScreen());
        instance.playMusic();
        return instance;
    }

    /** getSoundManager, getWindow */
    public SoundManager m_91106_() { return soundManager; }
    public Window m_91268_() { return window; }

    /** setScreen: ScreenEvent.Opening may swap the screen; with no world, none means the title screen. */
    public void m_91152_(Screen screen) {
        // With no screen and a dead player, the game opens a death screen; this stub does not, and
        // never calls the old screen's removal hook.
        if (screen == null && f_91073_ == null) screen = new TitleScreen();
        if (screen != null) {
            ScreenEvent.Opening event = new ScreenEvent.Opening(screen);
            MinecraftForge.EVENT_BUS.post(event);
            screen = event.getNewScreen();
        }
        f_91080_ = screen;
        Main.show("screen", screen == null ? "none" : screen.getClass().getSimpleName());
        if (screen != null) screen.init(this, window.m_85445_(), window.m_85446_());
    }

    /** stop */
    public void m_91395_() {
        running = false;
        Main.show("game", "stopping");
    }

    public boolean isRunning() { return running; }

    /** Starts the server on the world's folder, with the player in it, and closes the screen. */
    public void enterWorld(String name) {
        try {
            f_91073_ = new ServerLevel(new MinecraftServer(new GameProfile("Dev")), new File(gameDir, "saves/" + name));
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        f_91074_ = new Player(f_91073_, "Dev");
        f_91074_.m_7678_(0.5, 64, 0.5, 0, 0);
        f_91073_.m_6907_().add(f_91074_);
        commands = new CommandDispatcher<>();
        MinecraftForge.EVENT_BUS.post(new RegisterCommandsEvent(commands));
        Main.show("world", "entered " + name);
        m_91152_(null);
        playMusic();
    }

    /** Leaves the world for the title screen: saves its data, closes the server, the level and the player. */
    public void leave() throws IOException {
        save();
        f_91073_ = null;
        f_91074_ = null;
        commands = null;
        Main.show("world", "left");
        m_91152_(null);
        playMusic();
    }

    /** The game's own music for where the player is. */
    private void playMusic() {
        ResourceLocation music = new ResourceLocation("minecraft", f_91073_ == null ? "music.menu" : "music.game");
        soundManager.m_120367_(new SimpleSoundInstance(music, SoundSource.MUSIC, 1.0F, 1.0F, RandomSource.m_216327_(),
            false, 0, SoundInstance.Attenuation.NONE, 0, 0, 0, true));
    }

    /** The client's player types a command, with its rights on the server; a refused one is shown as an error. */
    public void command(String command) {
        if (commands == null) {
            Main.show("error", "not in a world");
            return;
        }
        try {
            int permission = f_91073_.m_7654_().permissionLevel(f_91074_.m_36316_());
            commands.execute(command, new CommandSourceStack(f_91074_, f_91073_, permission));
        } catch (CommandSyntaxException e) {
            Main.show("error", e.getMessage());
        }
    }

    public void tick() {
        ServerLevel level = f_91073_;
        if (level != null) {
            for (TickEvent.Phase phase : TickEvent.Phase.values()) {
                MinecraftForge.EVENT_BUS.post(new TickEvent.LevelTickEvent(phase, level));
            }
            for (Player player : level.m_6907_()) {
                for (TickEvent.Phase phase : TickEvent.Phase.values()) {
                    MinecraftForge.EVENT_BUS.post(new TickEvent.PlayerTickEvent(phase, player));
                }
            }
            for (Entity entity : new ArrayList<>(level.entities())) {
                if (!entity.isRemoved()) entity.m_8119_();
            }
        }
        for (TickEvent.Phase phase : TickEvent.Phase.values()) {
            MinecraftForge.EVENT_BUS.post(new TickEvent.ClientTickEvent(phase));
        }
        if (level != null) level.advanceTime();
    }

    /** Draws the open screen, or in a world with no screen, the entities and the HUD. */
    public BufferedImage render() {
        int w = window.m_85445_(), h = window.m_85446_();
        GuiGraphics gfx = new GuiGraphics(w, h);
        if (f_91080_ != null) {
            f_91080_.m_88315_(gfx, -1, -1, 0.0F);
        } else if (f_91073_ != null) {
            gfx.m_280509_(0, 0, w, h, f_91073_.m_46462_() ? 0xFF0B0D1A : 0xFF7BA4FF);
            int light = f_91073_.m_46803_(f_91074_.m_20183_());
            for (Entity entity : f_91073_.entities()) EntityRenderers.render(entity, light << 4 | light << 20);
            MinecraftForge.EVENT_BUS.post(new RenderGuiOverlayEvent.Post(gfx));
        }
        return gfx.image();
    }

    /** Saves the world's data to its folder. */
    public void save() throws IOException {
        if (f_91073_ != null) f_91073_.save();
    }
}
