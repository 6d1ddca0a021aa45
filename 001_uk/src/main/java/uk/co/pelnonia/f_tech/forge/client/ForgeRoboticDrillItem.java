/*
 * Forge drill item that keeps RoboticDrillItem's tier and properties and only adds client item
 * extensions whose custom renderer is the shared DrillItemRenderer.INSTANCE; ForgeStartTest reads
 * that renderer back through IClientItemExtensions.of for every drill.
 */
package uk.co.pelnonia.f_tech.forge.client;

import java.util.function.Consumer;

import net.minecraft.client.renderer.BlockEntityWithoutLevelRenderer;
import net.minecraft.world.item.Item;
import net.minecraftforge.client.extensions.common.IClientItemExtensions;

import uk.co.pelnonia.f_tech.drills.DrillTier;
import uk.co.pelnonia.f_tech.drills.RoboticDrillItem;

public class ForgeRoboticDrillItem extends RoboticDrillItem {
    public ForgeRoboticDrillItem(DrillTier tier, Item.Properties properties) {
        super(tier, properties);
    }

    @Override
    public void initializeClient(Consumer<IClientItemExtensions> consumer) {
        // Each call hands the consumer a new anonymous extension, but its renderer is always the
        // one singleton.
        consumer.accept(new IClientItemExtensions() {
            @Override
            public BlockEntityWithoutLevelRenderer getCustomRenderer() {
                return DrillItemRenderer.INSTANCE;
            }
        });
    }
}
