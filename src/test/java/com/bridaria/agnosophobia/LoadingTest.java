/*
 * After a world is entered, checks that the watcher type is registered as agnosophobia:watcher and
 * that a new watcher reports 999 from both m_21233_ and m_21223_. It also checks that every sound
 * in ModSounds is registered, listed in sounds.json and shipped as an ogg file. The sounds are
 * found by reflection over the public RegistryObject fields of ModSounds.
 */
package com.bridaria.agnosophobia;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.InputStream;
import java.lang.reflect.Field;
import java.nio.charset.StandardCharsets;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.sounds.SoundEvent;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

import com.bridaria.agnosophobia.entity.WatcherEntity;
import com.bridaria.agnosophobia.init.ModEntities;
import com.bridaria.agnosophobia.init.ModSounds;

import org.junit.jupiter.api.Test;

class LoadingTest extends GameHarness {
    @Test
    void loadingRegistersTheWatcherItsAttributesAndEverySound() throws Exception {
        enterWorld();
        assertSame(ModEntities.WATCHER.get(),
            ForgeRegistries.ENTITY_TYPES.getValue(new ResourceLocation("agnosophobia", "watcher")));
        assertEquals("agnosophobia:watcher", ModEntities.WATCHER.get().toString());
        WatcherEntity watcher = ModEntities.WATCHER.get().m_20615_(level());
        assertEquals(999.0f, watcher.m_21233_());
        assertEquals(999.0f, watcher.m_21223_());

        String soundsJson;
        // Read whole as UTF-8 so entries can be checked as plain text.
        try (InputStream in = getClass().getResourceAsStream("/assets/agnosophobia/sounds.json")) {
            soundsJson = new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
        int sounds = 0;
        // Fields of any other type are skipped. A field's lower-cased name must equal its sound
        // path, so a field named STINGER_1 must hold agnosophobia:stinger_1.
        for (Field field : ModSounds.class.getFields()) {
            if (field.getType() != RegistryObject.class) continue;
            SoundEvent sound = (SoundEvent) ((RegistryObject<?>) field.get(null)).get();
            ResourceLocation id = sound.m_11660_();
            assertEquals("agnosophobia", id.getNamespace());
            assertEquals(field.getName().toLowerCase(), id.getPath());
            assertSame(sound, ForgeRegistries.SOUND_EVENTS.getValue(id));
            // The entry is matched as exact text, spacing included. An entry formatted differently
            // fails even if it is valid JSON.
            assertTrue(soundsJson.contains("\"" + id.getPath() + "\": { \"sounds\": [\"" + id + "\"] }"), id.toString());
            assertTrue(getClass().getResource("/assets/agnosophobia/sounds/" + id.getPath() + ".ogg") != null, id.toString());
            sounds++;
        }
        // The registry holds no sound events beyond these fields, and there must be exactly 36 of
        // them.
        assertEquals(sounds, ForgeRegistries.SOUND_EVENTS.entries().size());
        assertEquals(36, sounds);
    }
}
