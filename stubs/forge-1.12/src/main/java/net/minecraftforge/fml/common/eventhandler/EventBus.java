// Stand-in for Forge 1.12's EventBus: register(Object) subscribes the object's @SubscribeEvent methods;
// post(event) calls each handler whose parameter type (and, for a GenericEvent, type argument) fits.
package net.minecraftforge.fml.common.eventhandler;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import net.minecraftforge.fml.common.Loader;
import net.minecraftforge.fml.common.ModContainer;

public class EventBus {
    private final List<Listener> listeners = new ArrayList<>();

    /**
     * Registering the same object twice adds its handlers twice here, where Forge ignores the
     * second call. A Class passed in is treated as an ordinary object, not as a holder of static
     * handlers as in Forge.
     */
    public void register(Object target) {
        ModContainer owner = Loader.instance().activeModContainer();
        for (Method method : target.getClass().getMethods()) {
            if (!method.isAnnotationPresent(SubscribeEvent.class))
                continue;
            Class<?>[] params = method.getParameterTypes();
            if (params.length != 1 || !Event.class.isAssignableFrom(params[0]))
                throw new IllegalArgumentException("Method " + method + " has @SubscribeEvent annotation, but requires " + params.length
                        + " arguments or its argument is not an Event subtype");
            Type filter = null;
            if (GenericEvent.class.isAssignableFrom(params[0]) && method.getGenericParameterTypes()[0] instanceof ParameterizedType) {
                filter = ((ParameterizedType) method.getGenericParameterTypes()[0]).getActualTypeArguments()[0];
                if (filter instanceof ParameterizedType)
                    filter = ((ParameterizedType) filter).getRawType();
            }
            listeners.add(new Listener(target, method, params[0], filter, owner));
        }
    }

    public boolean post(Event event) {
        // Handlers run in registration order with no priorities, and they still run after an
        // earlier handler cancels the event, whereas Forge orders handlers by priority and skips
        // canceled events for handlers not marked to receive them.
        for (Listener l : new ArrayList<>(listeners)) {
            if (!l.eventType.isInstance(event))
                continue;
            if (l.filter != null && event instanceof GenericEvent && l.filter != ((GenericEvent<?>) event).getGenericType())
                continue;
            ModContainer before = Loader.instance().activeModContainer();
            if (event instanceof IContextSetter)
                Loader.instance().setActiveModContainer(l.owner);
            try {
                l.method.invoke(l.target, event);
            } catch (InvocationTargetException e) {
                if (e.getCause() instanceof RuntimeException)
                    throw (RuntimeException) e.getCause();
                if (e.getCause() instanceof Error)
                    throw (Error) e.getCause();
                throw new RuntimeException(e.getCause());
            } catch (IllegalAccessException e) {
                throw new RuntimeException(e);
            } finally {
                if (event instanceof IContextSetter)
                    Loader.instance().setActiveModContainer(before);
            }
        }
        return event.isCanceled();
    }

    private static final class Listener {
        final Object target;
        final Method method;
        final Class<?> eventType;
        final Type filter;
        final ModContainer owner;

        Listener(Object target, Method method, Class<?> eventType, Type filter, ModContainer owner) {
            this.target = target;
            this.method = method;
            this.eventType = eventType;
            this.filter = filter;
            this.owner = owner;
        }
    }
}
