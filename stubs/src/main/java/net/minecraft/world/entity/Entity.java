// Stand-in for Minecraft's Entity: lives in a level and records the system messages it is sent.
package net.minecraft.world.entity;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.network.chat.Component;
import net.minecraft.world.level.Level;

public abstract class Entity {
    private final Level level;
    public final List<Component> messages = new ArrayList<>();

    protected Entity(Level level) {
        this.level = level;
    }

    public Level m_9236_() {
        return level;
    }

    /**
     * Records every message here, unlike Minecraft's base Entity, which ignores it.
     */
    public void m_213846_(Component message) {
        messages.add(message);
    }
}
