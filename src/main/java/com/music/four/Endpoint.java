/*
 * Method annotation kept at runtime so reflection can read its relative path from value() when the
 * request is built.
 */
package com.music.four;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * A form-encoded POST to the given path, relative to the base URL; its parameters are
 * {@link Field}s.
 */
@Documented
@Target(ElementType.METHOD)
@Retention(RetentionPolicy.RUNTIME)
public @interface Endpoint {
    String value();
}
