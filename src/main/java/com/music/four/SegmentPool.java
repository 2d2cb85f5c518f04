/*
 * Stateless; take always allocates a new segment.
 */
package com.music.four;

/**
 * Hands out segments for a {@link Buffer}. Nothing is pooled: take makes a new segment and
 * recycle lets one go.
 */
public final class SegmentPool {
    private SegmentPool() {
    }

    public static Segment take() {
        return new Segment();
    }

    public static void recycle(Segment segment) {
        // Only unlinked segments are accepted; one still in a list throws, so pop it first.
        if (segment.next != null || segment.prev != null) throw new IllegalArgumentException();
    }
}
