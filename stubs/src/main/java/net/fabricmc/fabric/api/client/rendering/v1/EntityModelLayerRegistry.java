// Stand-in for Fabric API's EntityModelLayerRegistry: adds a model layer to the client's model set.
package net.fabricmc.fabric.api.client.rendering.v1;

import net.minecraft.client.Minecraft;
import net.minecraft.client.model.geom.ModelLayerLocation;
import net.minecraft.client.model.geom.builders.LayerDefinition;

public final class EntityModelLayerRegistry {
    public static void registerModelLayer(ModelLayerLocation location, TexturedModelDataProvider provider) {
        Minecraft.m_91087_().m_167973_().register(location, provider::createModelData);
    }

    @FunctionalInterface
    public interface TexturedModelDataProvider {
        LayerDefinition createModelData();
    }
}
