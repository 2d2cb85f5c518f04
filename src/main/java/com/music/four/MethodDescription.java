/*
 * Marks methods with an optional string that stays available at runtime, so reflection can read
 * it.
 */
package com.music.four;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Target(ElementType.METHOD)
@Retention(RetentionPolicy.RUNTIME)
@Documented
public @interface MethodDescription {
    /**
     * Usage may omit the string; readers then get the declared default.
     */
    public String value() default "";
}
