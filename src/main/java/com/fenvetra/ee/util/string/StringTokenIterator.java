/*
 * Adapts java.util.StringTokenizer to TokenIterator, so text splits at any of the delimiter
 * characters and empty tokens are skipped.
 */
package com.fenvetra.ee.util.string;

import com.fenvetra.ee.util.spi.TokenIterator;

import java.util.StringTokenizer;

class StringTokenIterator implements TokenIterator {

    private final StringTokenizer tokenizer;

    StringTokenIterator(String source, String delimiters) {
        tokenizer = new StringTokenizer(source, delimiters);
    }

    @Override
    public boolean hasMoreTokens() {
        return tokenizer.hasMoreTokens();
    }

    @Override
    public String nextToken() {
        return tokenizer.nextToken();
    }

    @Override
    public int countTokens() {
        // Counts the tokens still ahead without advancing.
        return tokenizer.countTokens();
    }
}
