/*
 * Holds a compressed byte array with its lengths before and after compression; all three byte
 * getters return that same array.
 */
package com.fenvetra.ee.util;

public class CompressedData {

    private final int originalLength;
    private final int compressedLength;
    private final byte[] data;

    /**
     * Lengths are stored as given and not checked against the data, and the array is kept without
     * a copy.
     */
    public CompressedData(int originalLength, int compressedLength, byte[] data) {
        this.originalLength = originalLength;
        this.compressedLength = compressedLength;
        this.data = data;
    }

    public int getOriginalLength() {
        return originalLength;
    }

    public int getCompressedLength() {
        return compressedLength;
    }

    public byte[] getCompressedData() {
        return data;
    }

    public byte[] getCompressedBytes() {
        return data;
    }

    public byte[] getBytes() {
        return data;
    }
}
