package com.music.four;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Runtime retention keeps the annotation readable by reflection on parameters. The default of
 * false means the value has not been encoded yet.
 */
@Documented
@Target(ElementType.PARAMETER)
@Retention(RetentionPolicy.RUNTIME)
public @interface Encoded2 {
    /**
     * Specifies whether the parameter name and value are already URL encoded.
     */
    boolean encoded() default false;
}
