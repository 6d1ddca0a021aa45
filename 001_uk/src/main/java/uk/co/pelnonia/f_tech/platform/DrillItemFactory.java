package uk.co.pelnonia.f_tech.platform;

import dev.architectury.injectables.annotations.ExpectPlatform;
import dev.architectury.platform.Platform;

import net.minecraft.world.item.Item;

import uk.co.pelnonia.f_tech.drills.DrillTier;
import uk.co.pelnonia.f_tech.drills.RoboticDrillItem;
import uk.co.pelnonia.f_tech.platform.forge.DrillItemFactoryImpl;

public class DrillItemFactory {
    /**
     * Platform-specific factory for robotic drill items.
     *
     * <p>This is backed by a platform implementation like
     * {@link uk.co.pelnonia.f_tech.platform.forge.DrillItemFactoryImpl} that
     * returns the platform's drill item.</p>
     *
     * @param tier       the drill tier
     * @param properties inherited item properties
     * @return a built item
     */

    @ExpectPlatform
    public static RoboticDrillItem create(DrillTier tier, Item.Properties properties) {
        // Picks the implementation at run time by loader. The Forge class is imported, and the
        // Fabric one is written out in full because both classes are named DrillItemFactoryImpl.
        if (Platform.isForge()) {
            return DrillItemFactoryImpl.create(tier, properties);
        }
        return uk.co.pelnonia.f_tech.platform.fabric.DrillItemFactoryImpl.create(tier, properties);
    }
}
