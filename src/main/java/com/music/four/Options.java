/*
 * Holds the candidate byte strings in the order select indexes them; the array passed in is kept,
 * not copied.
 */
package com.music.four;

/**
 * The byte strings BufferedSource.select chooses among; select returns the index of the one that
 * matches.
 */
public final class Options {
    public final byte[][] byteStrings;

    public Options(byte[]... byteStrings) {
        this.byteStrings = byteStrings;
    }
}
