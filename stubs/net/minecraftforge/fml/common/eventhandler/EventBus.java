// Stand-in for Forge's event bus: calls each @SubscribeEvent method whose parameter takes the posted event.
package net.minecraftforge.fml.common.eventhandler;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class EventBus {
    private final List<Method> listeners = new CopyOnWriteArrayList<>();

    /** Registers a class's static handlers. */
    public void register(Class<?> target) {
        // Only a class is accepted and only its static methods kept; Forge's register also takes
        // an instance and then subscribes its instance methods.
        for (Method method : target.getMethods()) {
            if (method.isAnnotationPresent(SubscribeEvent.class) && Modifier.isStatic(method.getModifiers()))
                listeners.add(method);
        }
    }

    public void post(Event event) {
        for (Method method : listeners) {
            try {
                // Listeners run in registration order, without Forge's priorities or cancellation.
                if (method.getParameterTypes()[0].isInstance(event)) method.invoke(null, event);
            } catch (IllegalAccessException e) {
                throw new IllegalStateException(e);
            } catch (InvocationTargetException e) { throw new IllegalStateException(e.getCause()); }
        }
    }
}
