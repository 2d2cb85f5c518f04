/*
 * create(2, 5) gives the range 2..4. When end is not greater than start, until yields an empty
 * range.
 */
package com.music.four;

/**
 * Makes the range from start up to, but not including, end (Kotlin's until).
 */
public final class MatchRangeFactory {

    private MatchRangeFactory() {
    }

    public static MatchRange create(int start, int endExclusive) {
        return new MatchRange(kotlin.ranges.RangesKt.until(start, endExclusive));
    }
}
