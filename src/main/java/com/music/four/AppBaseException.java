package com.music.four;

/**
 * Base of the app's own unchecked exceptions; an AppException.
 */
public class AppBaseException extends AppException {
}
