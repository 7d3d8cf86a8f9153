// Stand-in for Forge: a plain synchronous event bus (listeners by event type, cancelling); not the real code.
package net.minecraftforge.eventbus;

import net.minecraftforge.eventbus.api.Event;
import net.minecraftforge.eventbus.api.GenericEvent;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.eventbus.api.SubscribeEvent;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.function.Consumer;

public class EventBus implements IEventBus {
    private final String name;
    private final List<Listener> listeners = new ArrayList<>();

    public EventBus(String name) {
        this.name = name;
    }

    public EventBus() {
        this("bus");
    }

    @Override
    public String toString() {
        return "EventBus[" + name + "]";
    }

    @Override
    public synchronized void register(Object target) {
        boolean isClass = target instanceof Class<?>;
        Class<?> cls = isClass ? (Class<?>) target : target.getClass();
        for (Class<?> c = cls; c != null && c != Object.class; c = isClass ? null : c.getSuperclass()) {
            for (Method m : c.getDeclaredMethods()) {
                if (!m.isAnnotationPresent(SubscribeEvent.class)) continue;
                if (Modifier.isStatic(m.getModifiers()) != isClass) continue;
                if (m.getParameterCount() != 1 || !Event.class.isAssignableFrom(m.getParameterTypes()[0])) {
                    throw new IllegalArgumentException("Method " + m + " has @SubscribeEvent but does not take exactly one Event");
                }
                @SuppressWarnings("unchecked")
                Class<? extends Event> type = (Class<? extends Event>) m.getParameterTypes()[0];
                Type filter = genericFilter(m.getGenericParameterTypes()[0]);
                m.setAccessible(true);
                Object instance = isClass ? null : target;
                // Priority and receiveCanceled on the annotation are ignored, so listeners run
                // only in the order they were added.
                listeners.add(new Listener(type, filter, ev -> invoke(m, instance, ev)));
            }
        }
    }

    private static Type genericFilter(Type param) {
        if (param instanceof ParameterizedType pt && pt.getActualTypeArguments().length == 1) {
            Type arg = pt.getActualTypeArguments()[0];
            if (arg instanceof Class<?>) return arg;
            if (arg instanceof ParameterizedType inner) return inner.getRawType();
        }
        return null;
    }

    private static void invoke(Method m, Object instance, Event event) {
        try {
            m.invoke(instance, event);
        } catch (InvocationTargetException e) {
            Throwable cause = e.getCause();
            if (cause instanceof RuntimeException re) throw re;
            if (cause instanceof Error err) throw err;
            throw new RuntimeException(cause);
        } catch (IllegalAccessException e) {
            throw new RuntimeException(e);
        }
    }

    @Override
    @SuppressWarnings("unchecked")
    public synchronized <T extends Event> void addListener(Consumer<T> consumer) {
        // Forge reads the lambda's event type when it is added. This stub has no type, so it tries
        // the listener on the first event of each class and caches whether the cast succeeded.
        listeners.add(new Listener(null, null, (Consumer<Event>) (Consumer<?>) consumer));
    }

    @Override
    @SuppressWarnings("unchecked")
    public synchronized <T extends Event> void addListener(Class<T> eventType, Consumer<T> consumer) {
        listeners.add(new Listener(eventType, null, (Consumer<Event>) (Consumer<?>) consumer));
    }

    @Override
    public boolean post(Event event) {
        List<Listener> snapshot;
        synchronized (this) {
            snapshot = new ArrayList<>(listeners);
        }
        for (Listener l : snapshot) {
            // The loop stops at the first cancel, unlike Forge, where listeners with
            // receiveCanceled still get the cancelled event.
            if (event.isCanceled()) break;
            l.offer(event);
        }
        return event.isCanceled();
    }

    private static final class Listener {
        final Class<? extends Event> type; // null: found by trying the listener (a lambda or method reference)
        final Type genericFilter;
        final Consumer<Event> call;
        final Map<Class<?>, Boolean> accepts = new ConcurrentHashMap<>();

        Listener(Class<? extends Event> type, Type genericFilter, Consumer<Event> call) {
            this.type = type;
            this.genericFilter = genericFilter;
            this.call = call;
        }

        void offer(Event event) {
            if (type != null) {
                if (!type.isInstance(event)) return;
                if (genericFilter != null && !(event instanceof GenericEvent<?> g && genericFilter.equals(g.getGenericType()))) return;
                call.accept(event);
                return;
            }
            Boolean known = accepts.get(event.getClass());
            if (Boolean.FALSE.equals(known)) return;
            if (Boolean.TRUE.equals(known)) {
                call.accept(event);
                return;
            }
            // First event of this class for a lambda listener: the lambda's own cast tells whether it takes it.
            try {
                call.accept(event);
                accepts.put(event.getClass(), true);
            } catch (ClassCastException e) {
                if (isOwnCastFailure(e, event)) {
                    accepts.put(event.getClass(), false);
                } else {
                    accepts.put(event.getClass(), true);
                    throw e;
                }
            } catch (RuntimeException | Error e) {
                accepts.put(event.getClass(), true);
                throw e;
            }
        }

        /** True when the cast failed at the listener's entry (its parameter type), not inside its body. */
        private boolean isOwnCastFailure(ClassCastException e, Event event) {
            String msg = String.valueOf(e.getMessage());
            if (!msg.startsWith("class " + event.getClass().getName() + " ")) return false;
            StackTraceElement[] st = e.getStackTrace();
            if (st.length == 0) return true;
            String top = st[0].getClassName();
            return top.equals(EventBus.class.getName()) || top.equals(Listener.class.getName())
                    || top.equals(call.getClass().getName()) || top.contains("$$Lambda");
        }
    }
}
