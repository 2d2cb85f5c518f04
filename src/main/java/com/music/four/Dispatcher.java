package com.music.four;

/**
 * Made by Bootstrap for its constructor's side effects; it has none of its own.
 */
public class Dispatcher {
}
