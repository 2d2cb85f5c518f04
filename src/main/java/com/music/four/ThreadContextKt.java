/*
 * Provides no-op thread-context hooks: update always hands back the NO_UPDATE marker and restore
 * ignores the state it is given, so callers can pair the two freely.
 */
package com.music.four;

/**
 * Installs a context's thread-context elements around a resume. The contexts here hold no such
 * elements, so update returns NO_UPDATE and restore has nothing to undo.
 */
public final class ThreadContextKt {

    public static final Symbol NO_UPDATE = new Symbol("NO_THREAD_ELEMENTS");

    private ThreadContextKt() {
    }

    public static Object updateThreadContext(CoroutineContext context, Object countOrElement) {
        return NO_UPDATE;
    }

    public static void restoreThreadContext(CoroutineContext context, Object oldState) {
    }
}
