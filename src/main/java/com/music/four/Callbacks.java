/*
 * Holds two static methods that take an int and have empty bodies.
 */
package com.music.four;

public class Callbacks {
    public static void ignoreInt(int v) {}
    public static void ignoreIntAlt(int ver) {}
}
