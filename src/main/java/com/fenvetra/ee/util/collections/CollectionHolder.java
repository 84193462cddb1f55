package com.fenvetra.ee.util.collections;

/** A collection (or map) that can be emptied and handed back for reuse. */
public interface CollectionHolder {

    /** Empties the collection. */
    void clear();
}
