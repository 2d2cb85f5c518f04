/*
 * Subclass of AppBaseException that adds no members or behaviour.
 */
package com.music.four;

public class AppSubException extends AppBaseException {
}
