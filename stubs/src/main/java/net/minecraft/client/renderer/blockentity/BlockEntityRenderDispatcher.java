// Stand-in for Minecraft's BlockEntityRenderDispatcher: the client's block entity renderers (none here).
package net.minecraft.client.renderer.blockentity;

public class BlockEntityRenderDispatcher {
}
