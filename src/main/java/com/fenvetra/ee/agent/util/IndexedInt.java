package com.fenvetra.ee.agent.util;

/** An int value with its index. */
final class IndexedInt {

    int index;
    int value;
}
