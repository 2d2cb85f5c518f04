package com.music.four;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Carries several errors that happened together, e.g. an error and the failure of its handler.
 * Each one is also attached as a suppressed exception.
 */
public class CompositeException extends RuntimeException {

    private static final long serialVersionUID = 3026362227162912146L;

    private final List<Throwable> exceptions;

    public CompositeException(Throwable... errors) {
        super(errors.length + " exceptions occurred. ");
        List<Throwable> list = new ArrayList<>();
        for (Throwable error : errors) {
            list.add(error);
            addSuppressed(error);
        }
        exceptions = Collections.unmodifiableList(list);
    }

    public int size() {
        return exceptions.size();
    }
}
