/*
 * Unchecked exception carrying a message, a cause, or both, each passed unchanged to
 * RuntimeException.
 */
package com.music.four;

public class DataException extends RuntimeException {
    private static final long serialVersionUID = -2912559384646531479L;

    public DataException(String msg) {

        super(msg);

    }

    public DataException(Throwable cause) {

        super(cause);

    }

    public DataException(String msg, Throwable cause) {

        super(msg, cause);
    }
}
