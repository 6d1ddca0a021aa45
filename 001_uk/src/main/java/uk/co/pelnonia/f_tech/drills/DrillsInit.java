/*
 * Declares the five drill items in a deferred item register bound to the mod id. Each entry's
 * supplier builds its item through DrillItemFactory.create with the tier and a property set, so no
 * item is constructed while these fields initialise. Calling register() hands the queued entries
 * to the registry, which invokes the suppliers afterwards.
 */
package uk.co.pelnonia.f_tech.drills;

import dev.architectury.registry.registries.DeferredRegister;
import dev.architectury.registry.registries.RegistrySupplier;

import net.minecraft.core.registries.Registries;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.Rarity;

import uk.co.pelnonia.f_tech.FTech;
import uk.co.pelnonia.f_tech.platform.DrillItemFactory;

public class DrillsInit {
    /**
     * The first call to register() initialises this class, which runs every field initialiser
     * below. All five entries are therefore queued on ITEMS before ITEMS.register() runs. Every
     * entry passes a stack size argument of 1, while the two netherite tiers add one more property
     * call and a higher Rarity.
     */
    public static final DeferredRegister<Item> ITEMS =
            DeferredRegister.create(FTech.MOD_ID, Registries.f_256913_);

    // Iron Drill Items
    public static final RegistrySupplier<RoboticDrillItem> IRON_DRILL = ITEMS.register("iron_drill",
            () -> DrillItemFactory.create(DrillTier.IRON,
                    new Item.Properties().m_41487_(1)
                            .m_41497_(Rarity.UNCOMMON))
    );

    // Copper Drill Items
    public static final RegistrySupplier<RoboticDrillItem> COPPER_DRILL = ITEMS.register("copper_drill",
            () -> DrillItemFactory.create(DrillTier.COPPER,
                    new Item.Properties().m_41487_(1)
                            .m_41497_(Rarity.UNCOMMON))
    );

    // Gold Drill Items
    public static final RegistrySupplier<RoboticDrillItem> GOLD_DRILL = ITEMS.register("gold_drill",
            () -> DrillItemFactory.create(DrillTier.GOLD,
                    new Item.Properties().m_41487_(1)
                            .m_41497_(Rarity.UNCOMMON))
    );

    // Netherite Drill Items
    public static final RegistrySupplier<RoboticDrillItem> NETHERITE_DRILL = ITEMS.register("netherite_drill",
            () -> DrillItemFactory.create(DrillTier.NETHERITE,
                    new Item.Properties().m_41487_(1)
                            .m_41497_(Rarity.RARE)
                            .m_41486_())
    );

    // Diamond Tipped Netherite Drill Items
    public static final RegistrySupplier<RoboticDrillItem> DIAMOND_TIPPED_NETHERITE_DRILL = ITEMS.register("diamond_tipped_netherite_drill",
            () -> DrillItemFactory.create(DrillTier.DIAMOND_TIPPED_NETHERITE,
                    new Item.Properties().m_41487_(1)
                            .m_41497_(Rarity.EPIC)
                            .m_41486_())
    );

    public static void register() {
        // Suppliers are not invoked here but later by the registry, so a new drill must be added
        // as a static field above to be included.
        ITEMS.register();
    }
}
