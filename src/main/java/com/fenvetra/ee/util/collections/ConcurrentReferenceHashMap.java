package com.fenvetra.ee.util.collections;

/** Settings of a {@link ConcurrentRefMap}. */
public class ConcurrentReferenceHashMap {

    public enum ReferenceType {
        STRONG,
        WEAK,
        SOFT
    }

    public enum Option {
        IDENTITY_COMPARISONS
    }
}
