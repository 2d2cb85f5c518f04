/*
 * Method marker kept at runtime, with the same three options as EventSubscriber: by default the
 * subscriber runs on the posting thread, is not sticky and has priority 0.
 */
package com.music.four;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

import org.greenrobot.eventbus.ThreadMode;

/**
 * Another name for Subscribe: marks a method as an event subscriber, read by SubscriberIndex.
 */
@Documented
@Target(ElementType.METHOD)
@Retention(RetentionPolicy.RUNTIME)
public @interface EventSubscribe {

    ThreadMode threadMode() default ThreadMode.POSTING;

    boolean sticky() default false;

    int priority() default 0;
}
