// Stand-in for Forge: the event bus interface the mod and the host use; not the real code.
package net.minecraftforge.eventbus.api;

import java.util.function.Consumer;

/**
 * Lacks Forge's priority overloads, addGenericListener and unregister.
 */
public interface IEventBus {
    /** A Class subscribes its static @SubscribeEvent methods; any other object its instance methods. */
    void register(Object target);

    /** Subscribes a listener; its event type is found from the listener itself. */
    <T extends Event> void addListener(Consumer<T> consumer);

    /** Subscribes a listener to the given event type. */
    <T extends Event> void addListener(Class<T> eventType, Consumer<T> consumer);

    /** Calls every matching listener until one cancels the event; returns true when it ended cancelled. */
    boolean post(Event event);
}
