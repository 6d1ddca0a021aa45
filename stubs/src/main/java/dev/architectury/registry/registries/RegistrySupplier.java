// Stand-in for Architectury's RegistrySupplier: the entry a DeferredRegister made.
package dev.architectury.registry.registries;

import java.util.function.Supplier;

/**
 * Only get() exists here; Architectury's version also gives the id and a presence check.
 */
public interface RegistrySupplier<T> extends Supplier<T> {
}
