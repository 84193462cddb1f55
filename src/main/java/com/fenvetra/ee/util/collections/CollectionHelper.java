package com.fenvetra.ee.util.collections;

public class CollectionHelper {

    /** A new list with the elements of the collection, in its order. */
    public static <T> java.util.List<T> copy(java.util.Collection<? extends T> collection) {
        return new java.util.ArrayList<T>(collection);
    }
}
