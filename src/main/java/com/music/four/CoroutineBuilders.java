/*
 * Static entry point that passes scope, context, start mode and block unchanged to
 * CoroutineBuildersKt.launchCoroutine.
 */
package com.music.four;

/**
 * Another entry to CoroutineBuildersKt.launchCoroutine.
 */
public final class CoroutineBuilders {

    private CoroutineBuilders() {
    }

    @SuppressWarnings({"rawtypes", "unchecked"})
    public static Job launchCoroutine(CoroutineScope scope, CoroutineContext context, CoroutineStart start, Block block) {
        return CoroutineBuildersKt.launchCoroutine(scope, context, start, block);
    }
}
