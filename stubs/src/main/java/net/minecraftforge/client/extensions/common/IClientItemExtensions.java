// Stand-in for Forge's IClientItemExtensions: an item's client hooks, here its custom renderer.
package net.minecraftforge.client.extensions.common;

import net.minecraft.client.renderer.BlockEntityWithoutLevelRenderer;
import net.minecraft.world.item.Item;

public interface IClientItemExtensions {
    BlockEntityWithoutLevelRenderer getCustomRenderer();

    static IClientItemExtensions of(Item item) {
        // Casts directly; Forge falls back to DEFAULT instead.
        return (IClientItemExtensions) item.getRenderPropertiesInternal();
    }
}
