/*
 * Marker interface adding no members, so every AdCallback2 is also an AdCallback.
 */
package com.music.four;

public interface AdCallback2 extends AdCallback{
}
