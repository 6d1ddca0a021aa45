/*
 * Declares the tablet's deferred registers, an information tablet item and two sound events, all
 * under FTech.MOD_ID.
 */
package uk.co.pelnonia.f_tech.tablet;

import dev.architectury.registry.registries.DeferredRegister;
import dev.architectury.registry.registries.RegistrySupplier;

import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.world.item.Item;

import uk.co.pelnonia.f_tech.FTech;

public class TabletInit {
    public static final DeferredRegister<Item> ITEMS =
            DeferredRegister.create(FTech.MOD_ID, Registries.f_256913_);

    public static final DeferredRegister<SoundEvent> SOUNDS =
            DeferredRegister.create(FTech.MOD_ID, Registries.f_256840_);

    /**
     * These suppliers resolve only once register() has attached the deferred registers;
     * TabletScreen calls TABLET_HDD.get() and TABLET_BEEP.get(), so register() has to run first.
     */
    public static final RegistrySupplier<InformationTabletItem> INFORMATION_TABLET =
            ITEMS.register("information_tablet", () -> new InformationTabletItem(
                    new Item.Properties().m_41487_(1)
            ));

    public static final RegistrySupplier<SoundEvent> TABLET_HDD = SOUNDS.register(
            "tablet_hdd",
            () -> SoundEvent.m_262824_(new ResourceLocation(FTech.MOD_ID, "tablet_hdd"))
    );

    public static final RegistrySupplier<SoundEvent> TABLET_BEEP = SOUNDS.register(
            "tablet_beep",
            () -> SoundEvent.m_262824_(new ResourceLocation(FTech.MOD_ID, "tablet_beep"))
    );

    /**
     * Call before any supplier above is read; both registers are attached here.
     */
    public static void register() {
        ITEMS.register();
        SOUNDS.register();
    }
}
