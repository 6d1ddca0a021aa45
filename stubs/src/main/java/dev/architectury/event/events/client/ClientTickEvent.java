// Stand-in for Architectury's ClientTickEvent: fired at the end of each client tick.
package dev.architectury.event.events.client;

import dev.architectury.event.Event;
import dev.architectury.event.EventFactory;
import net.minecraft.client.Minecraft;

public interface ClientTickEvent<T> {
    Event<Client> CLIENT_POST = EventFactory.of(listeners -> instance -> listeners.forEach(listener -> listener.tick(instance)));

    void tick(T instance);

    interface Client extends ClientTickEvent<Minecraft> {
    }
}
