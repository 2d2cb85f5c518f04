/*
 * Holds a fixed 8192-byte array, read and write offsets, and links for a circular list. pop and
 * push splice a segment out of or into that list, and the two okio-named methods expose the
 * segment as a single-part directory.
 */
package com.music.four;

/**
 * A piece of a {@link Buffer}: data[pos, limit) holds the readable bytes. Segments form a circular
 * doubly linked list. SearchUtils also reads a segment as a segmented byte string of one part
 * (getSegments$okio / getDirectory$okio).
 */
public final class Segment {
    public static final int SIZE = 8192;

    public final byte[] data;
    public int pos;
    public int limit;
    public Segment next;
    public Segment prev;

    public Segment() {
        this.data = new byte[SIZE];
    }

    /** Unlinks this segment and returns its successor, or null when the list is now empty. */
    public Segment pop() {
        // A segment linked only to itself is the last one, so null is returned; its links are
        // cleared so SegmentPool.recycle accepts it.
        Segment result = next != this ? next : null;
        prev.next = next;
        next.prev = prev;
        next = null;
        prev = null;
        return result;
    }

    /** Links segment after this one and returns it. */
    public Segment push(Segment segment) {
        segment.prev = this;
        segment.next = next;
        // next.prev is set before this.next changes, because next still names the old successor at
        // this point.
        next.prev = segment;
        next = segment;
        return segment;
    }

    public byte[][] getSegments$okio() {
        return new byte[][]{data};
    }

    /** The end offset of each part, then the start position of each part in its array. */
    public int[] getDirectory$okio() {
        // Example: pos 10 and limit 110 give {100, 10}, meaning 100 readable bytes starting at
        // index 10.
        return new int[]{limit - pos, pos};
    }
}
