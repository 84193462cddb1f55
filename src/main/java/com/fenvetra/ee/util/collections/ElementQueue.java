package com.fenvetra.ee.util.collections;

/** Elements read by their index. */
public interface ElementQueue<T> {

    T get(int index);
}
