/*
 * Holds shared function constants in a class that cannot be instantiated. ON_ERROR_MISSING
 * forwards each error to RxJava 3's own consumer of that name.
 */
package com.music.four;

/**
 * Shared function constants.
 */
public final class Functions {

    /**
     * The error consumer used when a subscriber gives none: the error goes to the global handler
     * wrapped in OnErrorNotImplementedException, as RxJava 3 does.
     */
    public static final Consumer<Throwable> ON_ERROR_MISSING =
            error -> io.reactivex.rxjava3.internal.functions.Functions.ON_ERROR_MISSING.accept(error);

    private Functions() {
    }
}
