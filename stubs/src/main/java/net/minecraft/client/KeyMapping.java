// Stand-in for Minecraft's KeyMapping: a named key that counts the presses not yet consumed.
package net.minecraft.client;

import com.mojang.blaze3d.platform.InputConstants;

public class KeyMapping {
    private int clickCount;

    /**
     * Name, key and category are dropped here; Minecraft keeps them.
     */
    public KeyMapping(String name, InputConstants.Type type, int keyCode, String category) {
    }

    public void click() {
        clickCount++;
    }

    public boolean m_90859_() {
        if (clickCount == 0) return false;
        clickCount--;
        return true;
    }
}
