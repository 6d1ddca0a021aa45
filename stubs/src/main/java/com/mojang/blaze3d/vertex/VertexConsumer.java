// Stand-in for Blaze3D's VertexConsumer: takes the cubes a model part draws.
package com.mojang.blaze3d.vertex;

import net.minecraft.client.model.geom.ModelPart;

@FunctionalInterface
public interface VertexConsumer {
    /**
     * Takes whole cubes, unlike the real one, which takes vertices.
     */
    void addCube(ModelPart.Cube cube);
}
