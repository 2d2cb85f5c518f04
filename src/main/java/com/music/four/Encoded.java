/*
 * Parameter annotation kept at runtime with one flag, encoded, which is false by default.
 */
package com.music.four;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * 是否编码
 */
@Documented
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.PARAMETER)
public @interface Encoded {
  boolean encoded() default false;
}
