package com.fenvetra.ee.util.collections.bounded;

/** A collection with a limit on how many elements it holds. */
public interface BoundedCollection {

    /** What the collection holds: the class and method it counts for, and its limit. */
    interface Descriptor {

        String getClassName();

        String getMethodName();

        int getLimit();
    }

    Descriptor getDescriptor();

    /** The number of elements held now. */
    int getCount();
}
