// Stands in for net.minecraftforge.eventbus.EventBus: dispatch by event type, in registration order, until cancelled.
package net.minecraftforge.eventbus;

import java.lang.invoke.MethodType;
import java.lang.invoke.SerializedLambda;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.Consumer;

import net.minecraftforge.eventbus.api.Event;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.eventbus.api.SubscribeEvent;

public class EventBus implements IEventBus {
    private final List<Map.Entry<Class<?>, Consumer<Object>>> listeners = new CopyOnWriteArrayList<>();

    @Override
    @SuppressWarnings("unchecked")
    public <T extends Event> void addListener(Listener<T> listener) {
        try {
            Method writeReplace = listener.getClass().getDeclaredMethod("writeReplace");
            writeReplace.setAccessible(true);
            SerializedLambda lambda = (SerializedLambda) writeReplace.invoke(listener);
            MethodType type = MethodType.fromMethodDescriptorString(lambda.getImplMethodSignature(), listener.getClass().getClassLoader());
            listeners.add(Map.entry(type.parameterType(type.parameterCount() - 1), event -> listener.accept((T) event)));
        } catch (ReflectiveOperationException e) {
            throw new IllegalArgumentException("Cannot read the event type of " + listener, e);
        }
    }

    @Override
    public void register(Object target) {
        Class<?> type = target instanceof Class<?> c ? c : target.getClass();
        for (Method method : type.getDeclaredMethods()) {
            if (!method.isAnnotationPresent(SubscribeEvent.class) || Modifier.isStatic(method.getModifiers()) != (target instanceof Class)) continue;
            method.setAccessible(true);
            // Takes the first parameter type unchecked; Forge rejects subscribers that do not take
            // exactly one Event argument.
            listeners.add(Map.entry(method.getParameterTypes()[0], event -> {
                try {
                    method.invoke(target instanceof Class ? null : target, event);
                } catch (InvocationTargetException e) {
                    throw e.getCause() instanceof RuntimeException cause ? cause : new RuntimeException(e.getCause());
                } catch (IllegalAccessException e) {
                    throw new IllegalStateException(e);
                }
            }));
        }
    }

    @Override
    public boolean post(Event event) {
        for (Map.Entry<Class<?>, Consumer<Object>> listener : listeners) {
            // Stops at the first cancel; Forge orders listeners by priority and still calls those
            // that ask to receive canceled events.
            if (event.isCanceled()) break;
            if (listener.getKey().isInstance(event)) listener.getValue().accept(event);
        }
        return event.isCanceled();
    }
}
