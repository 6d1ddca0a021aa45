// Stand-in for Minecraft's NarrationElementOutput: where narration text goes.
package net.minecraft.client.gui.narration;

/**
 * No methods here; Minecraft's takes narration text.
 */
public interface NarrationElementOutput {
}
