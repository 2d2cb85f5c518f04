/*
 * Only renames CompositeException; the superclass attaches the errors as suppressed exceptions.
 */
package com.music.four;

/**
 * Another name for CompositeException.
 */
public class CompositeError extends CompositeException {

    private static final long serialVersionUID = -4232213398262734405L;

    public CompositeError(Throwable... errors) {
        super(errors);
    }
}
