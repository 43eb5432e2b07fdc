// Stand-in for AndroidEventBus (org.simple:androideventbus), not served by any registry: only the members this app calls.
package org.simple.eventbus;

import android.os.Handler;
import android.os.Looper;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;

public class EventBus {
    private static final EventBus DEFAULT = new EventBus();
    private final Map<Object, List<Method>> subscribers = new WeakHashMap<>();

    public static EventBus getDefault() {
        return DEFAULT;
    }

    public synchronized void register(Object subscriber) {
        List<Method> methods = new ArrayList<>();
        for (Class<?> c = subscriber.getClass(); c != null && c != Object.class; c = c.getSuperclass()) {
            for (Method m : c.getDeclaredMethods()) {
                if (m.isAnnotationPresent(Subscriber.class) && m.getParameterTypes().length == 1) {
                    m.setAccessible(true);
                    methods.add(m);
                }
            }
        }
        subscribers.put(subscriber, methods);
    }

    public synchronized void unregister(Object subscriber) {
        subscribers.remove(subscriber);
    }

    public void post(Object event) {
        post(event, "");
    }

    public void post(final Object event, String tag) {
        List<Object> targets = new ArrayList<>();
        List<Method> methods = new ArrayList<>();
        synchronized (this) {
            for (Map.Entry<Object, List<Method>> e : subscribers.entrySet()) {
                for (Method m : e.getValue()) {
                    if (m.getAnnotation(Subscriber.class).tag().equals(tag)
                            && m.getParameterTypes()[0].isInstance(event)) {
                        targets.add(e.getKey());
                        methods.add(m);
                    }
                }
            }
        }
        for (int i = 0; i < methods.size(); i++) {
            final Object target = targets.get(i);
            final Method m = methods.get(i);
            Runnable call = new Runnable() {
                @Override
                public void run() {
                    invoke(target, m, event);
                }
            };
            // The annotation's mode is never read: a post from the main thread calls subscribers
            // at once inside post, and others go through a main-thread Handler, whereas the
            // library picks delivery by each subscriber's ThreadMode.
            if (Looper.myLooper() != Looper.getMainLooper()) {
                new Handler(Looper.getMainLooper()).post(call);
            } else {
                call.run();
            }
        }
    }

    private static void invoke(Object target, Method m, Object event) {
        try {
            m.invoke(target, event);
        } catch (InvocationTargetException e) {
            Throwable cause = e.getCause();
            if (cause instanceof RuntimeException) throw (RuntimeException) cause;
            if (cause instanceof Error) throw (Error) cause;
            throw new RuntimeException(cause);
        } catch (IllegalAccessException e) {
            throw new RuntimeException(e);
        }
    }
}
