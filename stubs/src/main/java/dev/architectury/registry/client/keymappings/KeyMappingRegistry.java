// Stand-in for Architectury's KeyMappingRegistry: adds a key mapping to the client's options.
package dev.architectury.registry.client.keymappings;

import net.minecraft.client.KeyMapping;
import net.minecraft.client.Minecraft;

public final class KeyMappingRegistry {
    public static void register(KeyMapping key) {
        Minecraft.m_91087_().keyMappings.add(key);
    }
}
