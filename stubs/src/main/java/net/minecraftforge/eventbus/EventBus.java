// Stand-in for Forge's net.minecraftforge.eventbus.EventBus: dispatches each event to the listeners of its type, in registration order.
package net.minecraftforge.eventbus;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.List;
import java.util.function.Consumer;
import net.jodah.typetools.TypeResolver;
import net.minecraftforge.eventbus.api.Event;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.eventbus.api.SubscribeEvent;

public class EventBus implements IEventBus {
    private record Listener(Class<?> type, Consumer<Event> call) {}

    private final List<Listener> listeners = new ArrayList<>();

    @Override
    public void register(Object target) {
        boolean statics = target instanceof Class<?>;
        Class<?> cls = statics ? (Class<?>) target : target.getClass();
        Object self = statics ? null : target;
        for (Method m : cls.getMethods()) {
            if (!m.isAnnotationPresent(SubscribeEvent.class) || Modifier.isStatic(m.getModifiers()) != statics
                    || m.getParameterCount() != 1 || !Event.class.isAssignableFrom(m.getParameterTypes()[0])) continue;
            m.setAccessible(true);
            listeners.add(new Listener(m.getParameterTypes()[0], e -> invoke(m, self, e)));
        }
    }

    @Override
    @SuppressWarnings("unchecked")
    public <T extends Event> void addListener(Consumer<T> listener) {
        // Same as Forge: the event type is read from the listener's generic signature.
        Class<?> type = TypeResolver.resolveRawArguments(Consumer.class, listener.getClass())[0];
        if (type == TypeResolver.Unknown.class) throw new IllegalArgumentException("Cannot resolve event type of " + listener);
        listeners.add(new Listener(type, (Consumer<Event>) listener));
    }

    @Override
    public boolean post(Event event) {
        // Index loop: a listener may add listeners while the event is dispatched.
        for (int i = 0; i < listeners.size() && !event.isCanceled(); i++) {
            Listener l = listeners.get(i);
            // Listeners run in registration order only, and the loop stops at the first cancel.
            // Forge sorts listeners by EventPriority and still calls the ones marked to receive
            // canceled events.
            if (l.type.isInstance(event)) l.call.accept(event);
        }
        return event.isCanceled();
    }

    private static void invoke(Method m, Object self, Event e) {
        try {
            m.invoke(self, e);
        } catch (ReflectiveOperationException ex) {
            Throwable t = ex instanceof InvocationTargetException i ? i.getCause() : ex;
            if (t instanceof Error err) throw err;
            throw t instanceof RuntimeException r ? r : new RuntimeException(t);
        }
    }
}
