/*
 * Hands a new TabletScreen to the client's m_91152_ call.
 */
package uk.co.pelnonia.f_tech.tablet;

import net.minecraft.client.Minecraft;

public class TabletScreenOpener {
    public static void open() {
        Minecraft.m_91087_().m_91152_(new TabletScreen());
    }
}
