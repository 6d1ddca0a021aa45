// Stand-in for Minecraft's registries: the entries filed under one registry key, in registration order.
package net.minecraft.core;

import java.util.Collection;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;

public final class Registry<T> {
    private static final Map<ResourceKey<?>, Registry<?>> REGISTRIES = new LinkedHashMap<>();

    public final ResourceKey<Registry<T>> key;
    private final Map<ResourceLocation, T> entries = new LinkedHashMap<>();

    private Registry(ResourceKey<Registry<T>> key) {
        this.key = key;
    }

    @SuppressWarnings("unchecked")
    public static <T> Registry<T> get(ResourceKey<Registry<T>> key) {
        return (Registry<T>) REGISTRIES.computeIfAbsent(key, k -> new Registry<>(key));
    }

    public static Collection<Registry<?>> all() {
        return Collections.unmodifiableCollection(REGISTRIES.values());
    }

    /**
     * Registration is accepted at any time here; Minecraft's built-in registries are frozen after
     * loading and then refuse new entries.
     */
    public void register(ResourceLocation id, T value) {
        if (entries.putIfAbsent(id, value) != null) {
            throw new IllegalStateException("Duplicate registration for " + id + " in " + key.location());
        }
    }

    public T get(ResourceLocation id) {
        return entries.get(id);
    }

    public ResourceLocation getKey(T value) {
        for (Map.Entry<ResourceLocation, T> entry : entries.entrySet()) {
            if (entry.getValue() == value) {
                return entry.getKey();
            }
        }
        return null;
    }

    public Map<ResourceLocation, T> entries() {
        return Collections.unmodifiableMap(entries);
    }
}
