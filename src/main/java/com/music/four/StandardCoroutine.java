/*
 * A coroutine with no result of its own, started active or not according to the flag.
 */
package com.music.four;

/**
 * The coroutine launch makes when it starts at once.
 */
public class StandardCoroutine extends AbstractCoroutine<Unit> {

    public StandardCoroutine(CoroutineContext parentContext, boolean active) {
        super(parentContext, active);
    }
}
