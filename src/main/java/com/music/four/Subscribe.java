package com.music.four;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

import org.greenrobot.eventbus.ThreadMode;

/**
 * Marks a method as an event subscriber.
 */
@Documented
@Target(ElementType.METHOD)
@Retention(RetentionPolicy.RUNTIME)
public @interface Subscribe {

    /** Thread mode the subscriber method is called in. */
    ThreadMode threadMode() default ThreadMode.POSTING;

    /**
     * The defaults are: posting thread, not sticky, priority 0.
     */
    boolean sticky() default false;

    /**
     * Read at runtime, since retention is RUNTIME.
     */
    int priority() default 0;

}
