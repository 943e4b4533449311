// Stands in for net.minecraftforge.eventbus.api.IEventBus; a listener is Serializable so its event type can be read.
package net.minecraftforge.eventbus.api;

import java.io.Serializable;
import java.util.function.Consumer;

public interface IEventBus {
    <T extends Event> void addListener(Listener<T> listener);

    void register(Object target);

    boolean post(Event event);

    interface Listener<T> extends Consumer<T>, Serializable {
    }
}
