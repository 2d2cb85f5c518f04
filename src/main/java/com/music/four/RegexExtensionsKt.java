/*
 * Static helpers wrap java.util.regex results: a search or full match returns a MatchResultAdapter
 * over the matcher and input, or null when nothing matches. A range is built from a result's start
 * and end, and each Delegate method forwards its arguments unchanged.
 */
package com.music.four;

import java.util.regex.MatchResult;
import java.util.regex.Matcher;

public final class RegexExtensionsKt {

    /**
     * Combines values with bitwise OR, not addition: 1, 2 and 4 give 7, repeated 2 and 2 give 2,
     * and an empty iterable gives 0.
     */
    public static final int sumValues(Iterable<? extends ValueProvider> $this$sum) {
        int sum = 0;
        for (ValueProvider it : $this$sum) {
            sum = sum | it.getValue();
        }
        return sum;
    }

    public static final MatchResultImpl findFrom(Matcher $this$findAll, int index, CharSequence input) {
        // find(index) resets the matcher and searches from that index, so earlier matches are
        // ignored; an index outside the input throws IndexOutOfBoundsException.
        if (!$this$findAll.find(index)) {
            return null;
        } else {
            return new MatchResultAdapter($this$findAll, input);
        }
    }

    public static final MatchResultImpl matchEntire(Matcher $this$matchEntire, CharSequence input) {
        // matches() requires the whole region to match, unlike find.
        if (!$this$matchEntire.matches()) {
            return null;
        } else {
            return new MatchResultAdapter($this$matchEntire, input);
        }
    }

    public static final MatchRange toRange(MatchResult $this$toRange) {
        // start is inclusive and end exclusive, so a match of "ab" at index 3 gives 3 and 5.
        return MatchRangeFactory.create($this$toRange.start(), $this$toRange.end());
    }

    public static final int sumValuesDelegate(Iterable $this$sumValuesDelegate) {
        return sumValues($this$sumValuesDelegate);
    }

    public static final MatchResultImpl findFromDelegate(Matcher $this$findAllDelegate, int index, CharSequence input) {
        return findFrom($this$findAllDelegate, index, input);
    }

    public static final MatchResultImpl matchEntireDelegate(Matcher $this$matchEntireDelegate, CharSequence input) {
        return matchEntire($this$matchEntireDelegate, input);
    }

    public static final MatchRange toRangeDelegate(MatchResult $this$toRangeDelegate) {
        return toRange($this$toRangeDelegate);
    }

}
