// Stand-in for Minecraft's Clearable: something that can be emptied.
package net.minecraft.world;

public interface Clearable {
    void m_6211_();
}
