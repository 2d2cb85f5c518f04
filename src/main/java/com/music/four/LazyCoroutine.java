/*
 * A StandardCoroutine created with its second flag set to false. It keeps the block in a field,
 * and the constructor does not run it.
 */
package com.music.four;

/**
 * The coroutine launch makes for a LAZY start: not active, it keeps the block it was made for.
 */
public class LazyCoroutine extends StandardCoroutine {

    public final Block<? super CoroutineScope, ? super Continuation<? super Unit>, ?> block;

    public LazyCoroutine(CoroutineContext parentContext, Block<? super CoroutineScope, ? super Continuation<? super Unit>, ?> block) {
        super(parentContext, false);
        this.block = block;
    }
}
