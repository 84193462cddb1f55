/*
 * Holds two values fixed at construction, either of which may be null; MapListPair builds on it.
 */
package com.fenvetra.ee.util.collections;

public class Pair<A, B> {

    private final A first;
    private final B second;

    public Pair(A first, B second) {
        this.first = first;
        this.second = second;
    }

    public A getFirst() {
        return first;
    }

    public B getSecond() {
        return second;
    }
}
