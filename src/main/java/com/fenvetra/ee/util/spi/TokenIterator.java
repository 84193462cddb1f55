/*
 * Walks the tokens of a text one by one and can count them.
 */
package com.fenvetra.ee.util.spi;

public interface TokenIterator {

    boolean hasMoreTokens();

    String nextToken();

    int countTokens();
}
