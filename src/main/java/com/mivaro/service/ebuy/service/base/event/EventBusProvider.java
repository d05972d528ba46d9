package com.mivaro.service.ebuy.service.base.event;

import android.os.Handler;
import android.os.Looper;

import com.mivaro.mobile.ebuy.snsdk.util.SuningLog;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The app's event bus. A registered object receives each posted event (usually a SuningEvent) in
 * every public method named onSuningEvent whose one parameter the event is an instance of, on the
 * main thread. A
 * sticky event is kept (the latest of each class) and also handed to subscribers that register
 * later.
 */
public final class EventBusProvider {
    private static final String TAG = "EventBusProvider";
    private static final String METHOD_NAME = "onSuningEvent";

    private static final List<Subscription> sSubscriptions = new CopyOnWriteArrayList<>();
    private static final Map<Class<?>, Object> sStickyEvents = new ConcurrentHashMap<>();
    private static Handler sMainHandler;

    private EventBusProvider() {
    }

    private static final class Subscription {
        final Object subscriber;
        final List<Method> methods;

        Subscription(Object subscriber, List<Method> methods) {
            this.subscriber = subscriber;
            this.methods = methods;
        }
    }

    public static synchronized void register(Object subscriber) {
        if (subscriber == null || isRegistered(subscriber)) {
            return;
        }
        List<Method> methods = new ArrayList<>();
        for (Method method : subscriber.getClass().getMethods()) {
            Class<?>[] params = method.getParameterTypes();
            if (METHOD_NAME.equals(method.getName()) && params.length == 1
                    && !params[0].isPrimitive()
                    && !Modifier.isStatic(method.getModifiers()) && !method.isBridge()) {
                method.setAccessible(true);
                methods.add(method);
            }
        }
        Subscription subscription = new Subscription(subscriber, methods);
        sSubscriptions.add(subscription);
        for (Object sticky : sStickyEvents.values()) {
            deliver(subscription, sticky);
        }
    }

    public static synchronized void unregister(Object subscriber) {
        for (Subscription subscription : sSubscriptions) {
            if (subscription.subscriber == subscriber) {
                sSubscriptions.remove(subscription);
            }
        }
    }

    public static boolean isRegistered(Object subscriber) {
        for (Subscription subscription : sSubscriptions) {
            if (subscription.subscriber == subscriber) {
                return true;
            }
        }
        return false;
    }

    public static void postEvent(Object event) {
        if (event == null) {
            return;
        }
        for (Subscription subscription : sSubscriptions) {
            deliver(subscription, event);
        }
    }

    public static void postSticky(Object event) {
        if (event == null) {
            return;
        }
        sStickyEvents.put(event.getClass(), event);
        postEvent(event);
    }

    public static <T> T getStickyEvent(Class<T> eventType) {
        return eventType.cast(sStickyEvents.get(eventType));
    }

    public static void removeStickyEvent(Object event) {
        if (event != null) {
            sStickyEvents.remove(event.getClass(), event);
        }
    }

    private static void deliver(final Subscription subscription, final Object event) {
        for (final Method method : subscription.methods) {
            if (!method.getParameterTypes()[0].isInstance(event)) {
                continue;
            }
            if (Looper.myLooper() == Looper.getMainLooper()) {
                invoke(subscription, method, event);
            } else {
                mainHandler().post(new Runnable() {
                    @Override
                    public void run() {
                        if (sSubscriptions.contains(subscription)) {
                            invoke(subscription, method, event);
                        }
                    }
                });
            }
        }
    }

    private static void invoke(Subscription subscription, Method method, Object event) {
        try {
            method.invoke(subscription.subscriber, event);
        } catch (IllegalAccessException e) {
            SuningLog.e(TAG, e);
        } catch (InvocationTargetException e) {
            Throwable cause = e.getCause();
            if (cause instanceof RuntimeException) {
                throw (RuntimeException) cause;
            }
            if (cause instanceof Error) {
                throw (Error) cause;
            }
            SuningLog.e(TAG, cause);
        }
    }

    private static synchronized Handler mainHandler() {
        if (sMainHandler == null) {
            sMainHandler = new Handler(Looper.getMainLooper());
        }
        return sMainHandler;
    }
}
