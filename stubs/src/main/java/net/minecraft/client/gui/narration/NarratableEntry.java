// Stand-in for Minecraft's NarratableEntry: something the narrator can read.
package net.minecraft.client.gui.narration;

/**
 * Empty here; Minecraft's gives a narration priority and updates narration.
 */
public interface NarratableEntry {
}
