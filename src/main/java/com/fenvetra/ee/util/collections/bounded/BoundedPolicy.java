package com.fenvetra.ee.util.collections.bounded;

/** What a bounded collection does with elements past its bound; by DEFAULT it drops them. */
public enum BoundedPolicy {
    DEFAULT
}
