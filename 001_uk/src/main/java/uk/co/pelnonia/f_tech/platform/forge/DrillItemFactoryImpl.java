package uk.co.pelnonia.f_tech.platform.forge;

import net.minecraft.world.item.Item;

import uk.co.pelnonia.f_tech.drills.DrillTier;
import uk.co.pelnonia.f_tech.drills.RoboticDrillItem;
import uk.co.pelnonia.f_tech.forge.client.ForgeRoboticDrillItem;

public class DrillItemFactoryImpl {
    /**
     * Forge's implementation of
     * {@link uk.co.pelnonia.f_tech.platform.DrillItemFactory}
     * which will return {@link ForgeRoboticDrillItem}
     *
     * @param tier       the drill tier
     * @param properties inherited item properties
     * @return a constructed {@link ForgeRoboticDrillItem}
     */
    public static RoboticDrillItem create(DrillTier tier, Item.Properties properties) {
        // The return type is RoboticDrillItem, so callers of the factory stay typed against the
        // common class rather than ForgeRoboticDrillItem.
        return new ForgeRoboticDrillItem(tier, properties);
    }
}
