// Stand-in for Fabric API's BuiltinItemRendererRegistry: one custom renderer per item.
package net.fabricmc.fabric.api.client.rendering.v1;

import java.util.HashMap;
import java.util.Map;

import com.mojang.blaze3d.vertex.PoseStack;

import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemDisplayContext;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.ItemLike;

public interface BuiltinItemRendererRegistry {
    BuiltinItemRendererRegistry INSTANCE = new BuiltinItemRendererRegistry() {
        private final Map<Item, DynamicItemRenderer> renderers = new HashMap<>();

        @Override
        public void register(ItemLike item, DynamicItemRenderer renderer) {
            if (renderers.putIfAbsent(item.asItem(), renderer) != null) {
                throw new IllegalArgumentException("Item " + item + " already has a builtin renderer!");
            }
        }

        @Override
        public DynamicItemRenderer get(ItemLike item) {
            return renderers.get(item.asItem());
        }
    };

    void register(ItemLike item, DynamicItemRenderer renderer);

    DynamicItemRenderer get(ItemLike item);

    @FunctionalInterface
    interface DynamicItemRenderer {
        void render(ItemStack stack, ItemDisplayContext mode, PoseStack poseStack, MultiBufferSource buffers, int light, int overlay);
    }
}
