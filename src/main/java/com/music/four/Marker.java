/*
 * Declares an empty interface that has no methods or constants.
 */
package com.music.four;

public interface Marker {
}
