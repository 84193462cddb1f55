package com.fenvetra.ee.util;

/** A chunk read from the tail of a file: plain text or compressed, and whether more chunks follow. */
public class ReadResult {

    private final String text;
    private final CompressedData compressed;
    private final boolean chunked;

    public ReadResult(String text, boolean chunked) {
        this.text = text;
        this.compressed = null;
        this.chunked = chunked;
    }

    public ReadResult(CompressedData compressed, boolean chunked) {
        this.text = null;
        this.compressed = compressed;
        this.chunked = chunked;
    }
}
