/*
 * Validates an offset and a byte count against a size.
 */
package com.music.four;

/**
 * Range check shared by the in-tree okio copies.
 */
public final class Util {
    private Util() {
    }

    public static void checkOffsetAndCount(long size, long offset, long byteCount) {
        // OR-ing the two values catches either one being negative in a single test, and size -
        // offset < byteCount avoids overflowing offset + byteCount; e.g. size 10, offset 8, count
        // 3 throws.
        if ((offset | byteCount) < 0 || offset > size || size - offset < byteCount) {
            throw new ArrayIndexOutOfBoundsException(
                    String.format("size=%s offset=%s byteCount=%s", size, offset, byteCount));
        }
    }
}
