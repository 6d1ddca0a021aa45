// Stand-in for Forge's IEventBus: registers listener classes and posts events to them.
package net.minecraftforge.eventbus.api;

public interface IEventBus {
    void register(Object target);

    void post(Object event);
}
