/*
 * Parameter annotation kept at runtime, carrying as value() the form field name an argument fills,
 * readable by reflection when the form body is built.
 */
package com.music.four;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * A named form field of an {@link Endpoint} call. The argument is sent as String.valueOf(arg); a
 * null argument is left out.
 */
@Documented
@Target(ElementType.PARAMETER)
@Retention(RetentionPolicy.RUNTIME)
public @interface Field {
    String value();

    /** Whether name and value are already URL encoded. */
    boolean encoded() default false;
}
