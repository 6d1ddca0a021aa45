// Stand-in for Minecraft's Component: literal or translatable text (a translatable one reads as its key).
package net.minecraft.network.chat;

import net.minecraft.util.FormattedCharSequence;

public interface Component {
    static MutableComponent m_237113_(String text) {
        return new MutableComponent(text);
    }

    static MutableComponent m_237115_(String key) {
        return new MutableComponent(key);
    }

    String getString();

    FormattedCharSequence m_7532_();
}
