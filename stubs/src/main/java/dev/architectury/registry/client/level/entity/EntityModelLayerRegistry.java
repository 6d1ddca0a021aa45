// Stand-in for Architectury's EntityModelLayerRegistry: adds a model layer to the client's model set.
package dev.architectury.registry.client.level.entity;

import java.util.function.Supplier;

import net.minecraft.client.Minecraft;
import net.minecraft.client.model.geom.ModelLayerLocation;
import net.minecraft.client.model.geom.builders.LayerDefinition;

public final class EntityModelLayerRegistry {
    public static void register(ModelLayerLocation location, Supplier<LayerDefinition> definition) {
        Minecraft.m_91087_().m_167973_().register(location, definition);
    }
}
