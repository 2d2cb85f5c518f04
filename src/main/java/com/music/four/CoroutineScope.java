/*
 * ContextUtils.newCoroutineContext merges a launch's own context over the context this returns.
 */
package com.music.four;

/**
 * Something that coroutines are launched in; it gives them its context.
 */
public interface CoroutineScope {

    CoroutineContext getCoroutineContext();
}
