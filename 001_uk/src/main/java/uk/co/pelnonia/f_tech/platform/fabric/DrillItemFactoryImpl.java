/*
 * Builds a plain RoboticDrillItem from the given tier and item properties, with no Fabric-specific
 * additions.
 */
package uk.co.pelnonia.f_tech.platform.fabric;

import net.minecraft.world.item.Item;

import uk.co.pelnonia.f_tech.drills.DrillTier;
import uk.co.pelnonia.f_tech.drills.RoboticDrillItem;

public class DrillItemFactoryImpl {
    public static RoboticDrillItem create(DrillTier tier, Item.Properties properties) {
        return new RoboticDrillItem(tier, properties);
    }
}
