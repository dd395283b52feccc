// Stands in for org.simple.eventbus.EventBus (AndroidEventBus): a tag-based bus. post(event, tag)
// calls, on the main thread, every @Subscriber(tag) method of the registered objects whose single
// parameter accepts the event (a primitive parameter accepts its boxed type).
package org.simple.eventbus;

import android.os.Handler;
import android.os.Looper;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Every post is delivered on the main thread, re-posting from other threads, and each registered
 * object's methods are scanned by reflection at post time. AndroidEventBus instead collects
 * subscriber methods when register is called, and lets a subscriber's thread mode choose delivery
 * on the posting thread or asynchronously.
 */
public class EventBus {
    private static final EventBus DEFAULT = new EventBus();
    private static final Class<?>[][] BOXES = {
            {int.class, Integer.class}, {long.class, Long.class}, {boolean.class, Boolean.class},
            {float.class, Float.class}, {double.class, Double.class}};

    private final List<Object> mSubscribers = new CopyOnWriteArrayList<>();

    public static EventBus getDefault() {
        return DEFAULT;
    }

    public void register(Object subscriber) {
        if (!mSubscribers.contains(subscriber)) {
            mSubscribers.add(subscriber);
        }
    }

    public void unregister(Object subscriber) {
        mSubscribers.remove(subscriber);
    }

    public void post(final Object event, final String tag) {
        if (Looper.myLooper() != Looper.getMainLooper()) {
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    post(event, tag);
                }
            });
            return;
        }
        for (Object subscriber : mSubscribers) {
            // The app's own classes only: framework superclasses hold no subscribers.
            for (Class<?> c = subscriber.getClass(); c != null && !c.getName().startsWith("android.")
                    && !c.getName().startsWith("java."); c = c.getSuperclass()) {
                for (Method method : c.getDeclaredMethods()) {
                    Subscriber annotation = method.getAnnotation(Subscriber.class);
                    if (annotation != null && annotation.tag().equals(tag) && accepts(method, event)) {
                        invoke(subscriber, method, event);
                    }
                }
            }
        }
    }

    private static boolean accepts(Method method, Object event) {
        Class<?>[] params = method.getParameterTypes();
        if (params.length != 1) {
            return false;
        }
        Class<?> type = params[0];
        for (Class<?>[] box : BOXES) {
            if (box[0] == type) {
                type = box[1];
            }
        }
        return type.isInstance(event);
    }

    private static void invoke(Object subscriber, Method method, Object event) {
        try {
            method.setAccessible(true);
            method.invoke(subscriber, event);
        } catch (InvocationTargetException e) {
            throw new RuntimeException(e.getCause());
        } catch (IllegalAccessException e) {
            throw new RuntimeException(e);
        }
    }
}
