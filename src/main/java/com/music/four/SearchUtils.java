/*
 * Binary search over a sorted int range, and its use to find which segment holds a byte offset
 * from a segment directory.
 */
package com.music.four;

public final class SearchUtils {
    /**
     * Searches [fromIndex, toIndex) and returns a match's index or -(insertion point) - 1. For
     * {2,5,9} and value 6: mid 1 (5<6) gives left 2, mid 2 (9>6) gives right 1, and the result is
     * -3.
     */
    public static final int binarySearchInts(int[] array, int value, int fromIndex, int toIndex) {
        Checks.checkNotNullParameter(array, "$this$binarySearch");
        int left = fromIndex;
        int right = toIndex - 1;

        while (true) {
            while (left <= right) {
                // Addition binds tighter than >>>, so this is (left + right) >>> 1; the unsigned
                // shift keeps mid correct even if the sum overflows.
                int mid = left + right >>> 1;
                int midValue = array[mid];
                if (midValue < value) {
                    left = mid + 1;
                } else {
                    if (midValue <= value) {
                        return mid;
                    }

                    right = mid - 1;
                }
            }

            return -left - 1;
        }
    }

    /**
     * Searches the directory for offset + 1 and turns a miss into its insertion point with ~. With
     * directory {3,7}, offset 3 searches 4, misses with -2, and ~(-2) gives segment 1.
     */
    public static final int segmentIndex(Segment $this$segment, int offset) {
        Checks.checkNotNullParameter($this$segment, "$this$segment");
        int segmentIndex = binarySearchInts($this$segment.getDirectory$okio(), offset + 1, 0, $this$segment.getSegments$okio().length);
        return segmentIndex < 0 ? ~segmentIndex : segmentIndex;
    }


}
