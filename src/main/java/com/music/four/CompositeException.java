/*
 * Bundles several throwables into one unchecked exception whose message states how many there are.
 */
package com.music.four;

/**
 * Carries several errors that happened together, e.g. an error and the failure of its handler,
 * each attached as a suppressed exception.
 */
public class CompositeException extends RuntimeException {

    private static final long serialVersionUID = 3026362227162912146L;

    public CompositeException(Throwable... errors) {
        super(errors.length + " exceptions occurred. ");
        for (Throwable error : errors) {
            // A null entry makes addSuppressed throw NullPointerException.
            addSuppressed(error);
        }
    }
}
