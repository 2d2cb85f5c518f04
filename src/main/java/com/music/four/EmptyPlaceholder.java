/*
 * An empty class with no fields, methods or behaviour.
 */
package com.music.four;

public class EmptyPlaceholder {
}
