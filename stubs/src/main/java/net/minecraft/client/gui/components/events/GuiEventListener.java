// Stand-in for Minecraft's GuiEventListener: something that takes mouse clicks.
package net.minecraft.client.gui.components.events;

/**
 * Only clicks here; Minecraft's also takes keys, drags, scrolls and focus.
 */
public interface GuiEventListener {
    default boolean m_6375_(double mouseX, double mouseY, int button) {
        return false;
    }
}
