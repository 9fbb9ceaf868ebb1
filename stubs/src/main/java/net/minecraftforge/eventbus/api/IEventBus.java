// Stand-in for Forge 47 (not its code): only what this mod calls, doing the least that lets it run.
package net.minecraftforge.eventbus.api;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.List;
import java.util.function.Consumer;

/** One bus: listeners are called, in the order they joined, for every posted event their type accepts. */
public class IEventBus {
    private record Listener(Class<?> type, Consumer<Event> call) {}

    private final List<Listener> listeners = new ArrayList<>();

    /** An object joins with its @SubscribeEvent instance methods, a class with its static ones. */
    public void register(Object target) {
        boolean isClass = target instanceof Class<?>;
        Class<?> type = isClass ? (Class<?>) target : target.getClass();
        for (Method method : type.getDeclaredMethods()) {
            if (!method.isAnnotationPresent(SubscribeEvent.class)) continue;
            if (Modifier.isStatic(method.getModifiers()) != isClass) continue;
            if (method.getParameterCount() != 1 || !Event.class.isAssignableFrom(method.getParameterTypes()[0])) {
                throw new IllegalArgumentException("@SubscribeEvent method needs one Event parameter: " + method);
            }
            method.setAccessible(true);
            Object instance = isClass ? null : target;
            listeners.add(new Listener(method.getParameterTypes()[0], event -> invoke(method, instance, event)));
        }
    }

    /** A listener whose event type is only known to its lambda: it is offered every event. */
    @SuppressWarnings("unchecked")
    public <T extends Event> void addListener(Consumer<T> listener) {
        // Forge reads the event type from the lambda; here it is only found when the cast fails.
        listeners.add(new Listener(null, (Consumer<Event>) listener));
    }

    @SuppressWarnings("unchecked")
    public <T extends Event> void addListener(Class<T> type, Consumer<T> listener) {
        listeners.add(new Listener(type, (Consumer<Event>) listener));
    }

    public boolean post(Event event) {
        for (Listener listener : new ArrayList<>(listeners)) {
            if (listener.type() != null) {
                if (listener.type().isInstance(event)) listener.call().accept(event);
                continue;
            }
            try {
                listener.call().accept(event);
            } catch (ClassCastException e) {
                // The lambda's own cast refused the event (its frame is hidden, so the throw is seen
                // here); a cast failing inside the listener is rethrown.
                StackTraceElement top = e.getStackTrace().length > 0 ? e.getStackTrace()[0] : null;
                if (top == null || !top.getClassName().equals(IEventBus.class.getName())) throw e;
            }
        }
        // Always false: nothing here can cancel, while Forge returns true for a cancelled event.
        return false;
    }

    private static void invoke(Method method, Object instance, Event event) {
        try {
            method.invoke(instance, event);
        } catch (InvocationTargetException e) {
            if (e.getCause() instanceof RuntimeException r) throw r;
            if (e.getCause() instanceof Error err) throw err;
            throw new IllegalStateException(e.getCause());
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
    }
}
