/*
 * Static flags shared across threads; volatile makes each write visible to other threads without
 * locking.
 */
package com.music.four;

/**
 * What SdkHelper.init found: whether it ran, and whether the id service is supported.
 */
public final class SdkState {
    public static volatile boolean initialized;
    public static volatile boolean supported;

    private SdkState() {
    }
}
