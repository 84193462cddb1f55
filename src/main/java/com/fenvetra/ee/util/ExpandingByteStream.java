/*
 * A byte-array output stream whose overridden methods work on the inherited buf and count fields
 * directly and are not synchronized. Writes grow buf when it is full, reset keeps the allocated
 * array for reuse, and count marks how much of buf holds valid data.
 */
package com.fenvetra.ee.util;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;

public class ExpandingByteStream extends ByteArrayOutputStream {

    public ExpandingByteStream() {
        super();
    }

    public ExpandingByteStream(int size) {
        super(size);
    }

    @Override
    public void write(int b) {
        int newCount = count + 1;

        // Grows to the larger of double the length and the exact need, e.g. a full 32-byte buffer
        // plus one byte becomes 64, while a 10-byte write into a full 4-byte buffer becomes 14.
        if (newCount > buf.length) {
            buf = grow(buf, Math.max(buf.length << 1, newCount));
        }

        buf[count] = (byte)b;
        count = newCount;
    }

    @Override
    public void write(byte[] b, int off, int len) {
        // The (off + len) < 0 test catches int overflow when off and len are both large.
        if ((off < 0) || (off > b.length) || (len < 0) ||
                ((off + len) > b.length) || ((off + len) < 0)) {
            throw new IndexOutOfBoundsException();
        } else if (len == 0) {
            return;
        }

        int newCount = count + len;

        if (newCount > buf.length) {
            buf = grow(buf, Math.max(buf.length << 1, newCount));
        }

        System.arraycopy(b, off, buf, count, len);
        count = newCount;
    }

    @Override
    public void writeTo(OutputStream out) throws IOException {
        out.write(buf, 0, count);
    }

    @Override
    public void reset() {
        // Only count is cleared; old bytes stay in buf but lie outside the valid range.
        count = 0;
    }

    @Override
    public String toString() {
        // Decodes with the platform default charset.
        return new String(buf, 0, count);
    }

    @Override
    public String toString(String charset) throws UnsupportedEncodingException {
        return new String(buf, 0, count, charset);
    }

    @Override
    @Deprecated
    public String toString(int hibyte) {
        // Uses the deprecated String constructor that puts hibyte into the top 8 bits of each
        // char.
        return new String(buf, hibyte, 0, count);
    }

    private byte[] grow(byte[] original, int newLength) {
        byte[] newBytes = new byte[newLength];
        System.arraycopy(original, 0, newBytes, 0, Math.min(original.length, newLength));

        return newBytes;
    }
}
