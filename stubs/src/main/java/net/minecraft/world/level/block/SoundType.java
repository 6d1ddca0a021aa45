// Stand-in for Minecraft's SoundType: the sounds of a block.
package net.minecraft.world.level.block;

/**
 * Carries no volume, pitch or sounds, unlike Minecraft's class.
 */
public class SoundType {
    public static final SoundType f_56743_ = new SoundType();
}
