// Stand-in for Architectury's DeferredRegister: makes each entry in order on register() and files it under modId:name.
package dev.architectury.registry.registries;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Supplier;

import dev.architectury.platform.Platform;
import dev.architectury.platform.forge.EventBuses;
import net.minecraft.core.Registry;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;

public class DeferredRegister<T> {
    private final String modId;
    private final ResourceKey<Registry<T>> key;
    private final List<Entry<? extends T>> entries = new ArrayList<>();

    private DeferredRegister(String modId, ResourceKey<Registry<T>> key) {
        this.modId = modId;
        this.key = key;
    }

    public static <T> DeferredRegister<T> create(String modId, ResourceKey<Registry<T>> key) {
        return new DeferredRegister<>(modId, key);
    }

    public <R extends T> RegistrySupplier<R> register(String name, Supplier<? extends R> supplier) {
        Entry<R> entry = new Entry<>(new ResourceLocation(modId, name), supplier);
        entries.add(entry);
        return entry;
    }

    public void register() {
        // On Forge this only checks that the mod's bus was handed in; the entries are still made
        // at once and in order, not later when the bus fires its registry event.
        if (Platform.isForge() && EventBuses.getModEventBus(modId).isEmpty()) {
            throw new IllegalStateException("Can't get event bus for mod '" + modId + "' because it was not registered!");
        }
        Registry<T> registry = Registry.get(key);
        for (Entry<? extends T> entry : entries) {
            registry.register(entry.id, entry.make());
        }
    }

    private static final class Entry<R> implements RegistrySupplier<R> {
        private final ResourceLocation id;
        private final Supplier<? extends R> supplier;
        private R value;

        private Entry(ResourceLocation id, Supplier<? extends R> supplier) {
            this.id = id;
            this.supplier = supplier;
        }

        private R make() {
            value = supplier.get();
            return value;
        }

        @Override
        public R get() {
            if (value == null) throw new NullPointerException("Registry Object not present: " + id);
            return value;
        }
    }
}
