/*
 * Stores bytes in a circular, doubly linked list of pooled Segments: head holds the oldest unread
 * bytes and head.prev is the tail that writes append to. Reads consume from head and return
 * emptied segments to SegmentPool; size always equals the unread bytes over all segments.
 */
package com.music.four;

/**
 * Bytes held in a list of {@link Segment}s, as the in-tree okio copies use them: they read and
 * write head, its segments and the size directly.
 */
public final class Buffer {
    public Segment head;
    public long size;

    public long size() {
        return size;
    }

    public void setSize(long size) {
        this.size = size;
    }

    public Buffer writeByte(int b) {
        Segment tail = writableSegment(1);
        tail.data[tail.limit++] = (byte) b;
        size += 1;
        return this;
    }

    public Buffer writeShort(int s) {
        // Big-endian: 0x1234 is written as 0x12 then 0x34.
        writeByte((s >>> 8) & 0xff);
        return writeByte(s & 0xff);
    }

    public Buffer writeInt(int i) {
        writeShort(i >>> 16);
        return writeShort(i);
    }

    public Buffer write(byte[] source, int offset, int byteCount) {
        while (byteCount > 0) {
            Segment tail = writableSegment(1);
            // Copies only what fits in the tail; a full tail makes the next writableSegment call
            // append a fresh segment.
            int toCopy = Math.min(byteCount, Segment.SIZE - tail.limit);
            System.arraycopy(source, offset, tail.data, tail.limit, toCopy);
            tail.limit += toCopy;
            offset += toCopy;
            byteCount -= toCopy;
            size += toCopy;
        }
        return this;
    }

    /** Removes byteCount bytes from the head and returns them. */
    public byte[] readByteArray(long byteCount) {
        // Rejects a count above size before any byte moves, so the loop always finds data at head.
        Util.checkOffsetAndCount(size, 0, byteCount);
        byte[] result = new byte[(int) byteCount];
        int offset = 0;
        while (offset < result.length) {
            Segment segment = head;
            int toCopy = Math.min(result.length - offset, segment.limit - segment.pos);
            System.arraycopy(segment.data, segment.pos, result, offset, toCopy);
            segment.pos += toCopy;
            offset += toCopy;
            size -= toCopy;
            // An emptied segment is unlinked and returned to the pool; whatever pop returns
            // becomes the new head.
            if (segment.pos == segment.limit) {
                head = segment.pop();
                SegmentPool.recycle(segment);
            }
        }
        return result;
    }

    /** Copies byteCount bytes starting at offset into out, leaving this buffer unchanged. */
    public Buffer copyTo(Buffer out, long offset, long byteCount) {
        Util.checkOffsetAndCount(size, offset, byteCount);
        Segment segment = head;
        while (byteCount > 0) {
            int available = segment.limit - segment.pos;
            // Whole segments before offset are skipped; e.g. offset 10 over segments of 8 and 20
            // bytes skips the first and starts 2 bytes into the second.
            if (offset >= available) {
                offset -= available;
            } else {
                int toCopy = (int) Math.min(available - offset, byteCount);
                out.write(segment.data, (int) (segment.pos + offset), toCopy);
                byteCount -= toCopy;
                offset = 0;
            }
            segment = segment.next;
        }
        return this;
    }

    public Segment writableSegment(int minimumCapacity) {
        if (head == null) {
            // The first segment links to itself both ways, forming a one-element ring.
            head = SegmentPool.take();
            head.next = head;
            head.prev = head;
            return head;
        }
        Segment tail = head.prev;
        // The tail is reused only if minimumCapacity more bytes fit before Segment.SIZE; otherwise
        // a pooled segment is pushed after it.
        if (tail.limit + minimumCapacity > Segment.SIZE) {
            tail = tail.push(SegmentPool.take());
        }
        return tail;
    }
}
