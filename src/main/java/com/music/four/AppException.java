/*
 * Unchecked exception for app errors, with constructors taking a message, a cause, both, or
 * neither.
 */
package com.music.four;

public class AppException extends RuntimeException {
    public AppException() {
        super();
    }

    public AppException(String message) {
        super(message);
    }

    public AppException(String message, Throwable e) {
        super(message, e);
    }

    public AppException(Throwable e) {
        super(e);
    }
}
