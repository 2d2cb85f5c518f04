/*
 * Runtime-visible annotation for parameters and methods that carries a string value and an
 * encoding name, which defaults to "binary".
 */
package com.music.four;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Documented
@Retention(RetentionPolicy.RUNTIME)
@Target({ElementType.PARAMETER, ElementType.METHOD})
public @interface EncodingParam {
    String value() default "";
    String encoding() default "binary";
}
