package uk.co.pelnonia.f_tech.platform.fabric;

import net.minecraft.class_1792;

import uk.co.pelnonia.f_tech.drills.DrillTier;
import uk.co.pelnonia.f_tech.drills.RoboticDrillItem;

public class DrillItemFactoryImpl {
    public static RoboticDrillItem create(DrillTier tier, class_1792.class_1793 properties) {
        return new RoboticDrillItem(tier, properties);
    }
}
