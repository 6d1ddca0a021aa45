// Stand-in for Blaze3D's InputConstants: kinds of input keys.
package com.mojang.blaze3d.platform;

public class InputConstants {
    public enum Type {
        /**
         * Only KEYSYM exists here; the real Type also has SCANCODE and MOUSE.
         */
        KEYSYM
    }
}
