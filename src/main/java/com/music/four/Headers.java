/*
 * Method annotation kept at runtime, so the call layer can read by reflection the fixed header
 * strings listed in value() for each call.
 */
package com.music.four;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Fixed headers of a call, each written "Name:value" (MusicApi's "urlType:feed"). The header
 * class that HttpRequestBuilder and HeaderReader use is okhttp3.Headers, imported there.
 */
@Documented
@Target(ElementType.METHOD)
@Retention(RetentionPolicy.RUNTIME)
public @interface Headers {
    /**
     * Several entries add several headers, each in the same Name:value form.
     */
    String[] value();
}
