// Stand-in for Forge 47 (not its code): only what this mod calls, doing the least that lets it run.
package net.minecraftforge.fml;

import net.minecraft.client.main.Main;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.EntityRenderersEvent;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.entity.EntityAttributeCreationEvent;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegisterEvent;

import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.stream.Stream;

/** Loads the mods whose classes sit beside META-INF/mods.toml, once per run. */
public class ModLoader {
    private static boolean loaded;

    public static void loadMods() throws Exception {
        if (loaded) return;
        loaded = true;
        ClassLoader loader = ModLoader.class.getClassLoader();
        URL toml = loader.getResource("META-INF/mods.toml");
        if (toml == null) throw new IllegalStateException("no META-INF/mods.toml on the classpath");
        List<String> modIds = new ArrayList<>();
        Matcher m = Pattern.compile("modId\\s*=\\s*\"([^\"]+)\"")
            .matcher(new String(toml.openStream().readAllBytes(), StandardCharsets.UTF_8));
        while (m.find()) modIds.add(m.group(1));

        List<Class<?>> classes = scan(Paths.get(toml.toURI()).getParent().getParent(), loader);
        for (Class<?> modClass : classes) {
            Mod mod = modClass.getAnnotation(Mod.class);
            if (mod == null) continue;
            if (!modIds.contains(mod.value())) throw new IllegalStateException("@Mod " + mod.value() + " is not in mods.toml");
            IEventBus modBus = new IEventBus();
            FMLJavaModLoadingContext.begin(modBus);
            modClass.getConstructor().newInstance();
            for (Class<?> type : classes) {
                Mod.EventBusSubscriber sub = type.getAnnotation(Mod.EventBusSubscriber.class);
                if (sub == null || !sub.modid().equals(mod.value())) continue;
                // This host is a client with its own server, so client-only subscribers count.
                if (!Arrays.asList(sub.value()).contains(Dist.CLIENT)) continue;
                (sub.bus() == Mod.EventBusSubscriber.Bus.MOD ? modBus : MinecraftForge.EVENT_BUS).register(type);
            }
            // Only these four events reach the mod bus, with RegisterEvent only for sound events
            // and entity types; Forge posts RegisterEvent for every registry and also posts other
            // loading events such as FMLCommonSetupEvent.
            modBus.post(new RegisterEvent(ForgeRegistries.SOUND_EVENTS));
            modBus.post(new RegisterEvent(ForgeRegistries.ENTITY_TYPES));
            modBus.post(new EntityAttributeCreationEvent());
            modBus.post(new EntityRenderersEvent.RegisterRenderers());
            Main.show("load", "mod " + mod.value() + " loaded");
        }
    }

    private static List<Class<?>> scan(Path root, ClassLoader loader) throws Exception {
        List<Class<?>> classes = new ArrayList<>();
        try (Stream<Path> files = Files.walk(root)) {
            for (Path file : (Iterable<Path>) files::iterator) {
                String name = root.relativize(file).toString();
                if (!name.endsWith(".class")) continue;
                name = name.substring(0, name.length() - 6).replace('/', '.').replace('\\', '.');
                try {
                    // Forge finds @Mod and @EventBusSubscriber in scanned class bytes; this stub
                    // loads every class under the folder without initialising it and skips any
                    // that fails to link.
                    classes.add(Class.forName(name, false, loader));
                } catch (LinkageError | ClassNotFoundException e) {
                    // not loadable here: not a mod class
                }
            }
        }
        return classes;
    }
}
