/*
 * Holds a match's index range, kept exactly as it was given.
 */
package com.music.four;

/**
 * The index range of a match, held as Kotlin's IntRange (both ends inclusive).
 */
public final class MatchRange {

    public final kotlin.ranges.IntRange range;

    public MatchRange(kotlin.ranges.IntRange range) {
        this.range = range;
    }
}
