package com.music.four;

/**
 * Transition under the music service's name.
 */
public interface o0o00oo0ooo0<R> extends Transition<R> {

    static <T> o0o00oo0ooo0<T> of(Transition<T> transition) {
        return transition::transition;
    }
}
