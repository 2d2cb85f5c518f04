/*
 * Marks an interface method as a POST request; the value is the path, empty unless given, and is
 * kept at runtime so it can be read by reflection.
 */
package com.music.four;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * A POST to the given path, relative to the base URL. With {@link EncodingParam} on the method the
 * body is multipart.
 */
@Documented
@Target(ElementType.METHOD)
@Retention(RetentionPolicy.RUNTIME)
public @interface POST {
    String value() default "";
}
