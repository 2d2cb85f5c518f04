package com.music.four;

/**
 * Another name for Exceptions (throwIfFatal).
 */
public class FatalErrors extends Exceptions {
}
