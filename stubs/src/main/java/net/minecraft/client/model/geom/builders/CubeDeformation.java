// Stand-in for Minecraft's CubeDeformation: how much a cube is grown (none here).
package net.minecraft.client.model.geom.builders;

public class CubeDeformation {
    public static final CubeDeformation f_171458_ = new CubeDeformation();
}
