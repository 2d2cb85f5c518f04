/*
 * Builds a job from a scope, an extra context, a start mode and a block, then starts it with that
 * mode.
 */
package com.music.four;

public final class CoroutineBuildersKt {
    public static final Job launchCoroutine(CoroutineScope scope, CoroutineContext context, CoroutineStart start, Block<? super CoroutineScope, ? super Continuation<? super Unit>, ? extends Object> block) {
        CoroutineContext newContext = ContextUtils.newCoroutineContext(scope, context);
        // A lazy start gets a LazyCoroutine that keeps the block for later; every other mode gets
        // a StandardCoroutine.
        AbstractCoroutine coroutine = start.isLazy() ? new LazyCoroutine(newContext, block) : new StandardCoroutine(newContext, true);
        coroutine.start(start, coroutine, block);
        return coroutine;
    }

    public static Job launchCoroutine$default(CoroutineScope coroutineScope, CoroutineContext coroutineContext, CoroutineStart coroutineStart, Block block, int i, Object obj) {
        // Bit 1 of the mask substitutes the empty context and bit 2 the DEFAULT start, so a mask
        // of 3 replaces both arguments.
        if ((i & 1) != 0) {
            coroutineContext = EmptyContext.INSTANCE;
        }
        if ((i & 2) != 0) {
            coroutineStart = CoroutineStart.DEFAULT;
        }
        return CoroutineBuilders.launchCoroutine(coroutineScope, coroutineContext, coroutineStart, block);
    }
}
