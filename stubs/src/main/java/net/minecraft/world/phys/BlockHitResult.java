// Stand-in for Minecraft's BlockHitResult: where a block was clicked.
package net.minecraft.world.phys;

/**
 * Carries none of Minecraft's hit data.
 */
public class BlockHitResult {
}
