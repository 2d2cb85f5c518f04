/*
 * Builds EventBus subscriber info for one class by scanning its declared methods for any of the
 * three in-tree subscribe annotations. Each annotated method with exactly one parameter becomes a
 * SubscriberMethod for that parameter's type, with thread mode, stickiness and priority copied
 * from the annotation. A class with no such methods yields null, so EventBus uses its own lookup
 * for it. Otherwise the returned info gives no super info of its own but asks EventBus to go on to
 * the superclass.
 */
package com.music.four;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.SubscriberMethod;
import org.greenrobot.eventbus.ThreadMode;
import org.greenrobot.eventbus.meta.SubscriberInfo;
import org.greenrobot.eventbus.meta.SubscriberInfoIndex;

/**
 * Lets the real EventBus find the methods annotated with the tree's Subscribe, EventSubscriber or
 * EventSubscribe. It answers for one class at a time; EventBus walks the superclasses itself and
 * falls back to its own reflection (org.greenrobot.eventbus.Subscribe) for classes without them.
 */
public final class SubscriberIndex implements SubscriberInfoIndex {

    @Override
    public SubscriberInfo getSubscriberInfo(Class<?> subscriberClass) {
        List<SubscriberMethod> methods = new ArrayList<>();
        // getDeclaredMethods covers all of this class's own methods, private ones included, but
        // never inherited ones; superclasses are reached because shouldCheckSuperclass returns
        // true.
        for (Method method : subscriberClass.getDeclaredMethods()) {
            ThreadMode threadMode;
            boolean sticky;
            int priority;
            Subscribe subscribe = method.getAnnotation(Subscribe.class);
            EventSubscriber eventSubscriber = method.getAnnotation(EventSubscriber.class);
            EventSubscribe eventSubscribe = method.getAnnotation(EventSubscribe.class);
            // When a method carries more than one of the annotations, Subscribe wins over
            // EventSubscriber, which wins over EventSubscribe.
            if (subscribe != null) {
                threadMode = subscribe.threadMode();
                sticky = subscribe.sticky();
                priority = subscribe.priority();
            } else if (eventSubscriber != null) {
                threadMode = eventSubscriber.threadMode();
                sticky = eventSubscriber.sticky();
                priority = eventSubscriber.priority();
            } else if (eventSubscribe != null) {
                threadMode = eventSubscribe.threadMode();
                sticky = eventSubscribe.sticky();
                priority = eventSubscribe.priority();
            } else {
                continue;
            }
            Class<?>[] parameterTypes = method.getParameterTypes();
            // Annotated methods with zero or several parameters are skipped silently rather than
            // rejected.
            if (parameterTypes.length != 1) {
                continue;
            }
            // Lets EventBus invoke private or package-private subscriber methods by reflection.
            method.setAccessible(true);
            methods.add(new SubscriberMethod(method, parameterTypes[0], threadMode, priority, sticky));
        }
        if (methods.isEmpty()) {
            return null;
        }
        SubscriberMethod[] array = methods.toArray(new SubscriberMethod[0]);
        return new SubscriberInfo() {
            @Override
            public Class<?> getSubscriberClass() {
                return subscriberClass;
            }

            @Override
            public SubscriberMethod[] getSubscriberMethods() {
                return array;
            }

            @Override
            public SubscriberInfo getSuperSubscriberInfo() {
                return null;
            }

            @Override
            public boolean shouldCheckSuperclass() {
                return true;
            }
        };
    }
}
