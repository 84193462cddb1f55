/*
 * Chained with-methods each store one value and return the same builder before build is called.
 * build reads capacity, which is 16 unless set, and makes a new ConcurrentRefMap with STRONG given
 * for both reference types.
 */
package com.fenvetra.ee.agent.util;

import com.fenvetra.ee.util.collections.ConcurrentRefMap;
import com.fenvetra.ee.util.collections.ConcurrentReferenceHashMap;

import java.util.EnumSet;

/** Builds a {@link ConcurrentRefMap} of the given capacity; the other settings only describe it. */
public class ConcurrentRefMapBuilder {

    private EnumSet<ConcurrentReferenceHashMap.Option> options;
    private int capacity = 16;
    private String name;
    private String category;

    public ConcurrentRefMapBuilder withOptions(EnumSet<ConcurrentReferenceHashMap.Option> options) {
        this.options = options;
        return this;
    }

    public ConcurrentRefMapBuilder withCapacity(int capacity) {
        this.capacity = capacity;
        return this;
    }

    public ConcurrentRefMapBuilder withName(String name) {
        this.name = name;
        return this;
    }

    public ConcurrentRefMapBuilder withCategory(String category) {
        this.category = category;
        return this;
    }

    /**
     * Each call makes a separate map. Types are inferred at the call site, and the stored capacity
     * carries over to later builds.
     */
    public <K, V> ConcurrentRefMap<K, V> build() {
        return new ConcurrentRefMap<K, V>(capacity, ConcurrentReferenceHashMap.ReferenceType.STRONG,
                ConcurrentReferenceHashMap.ReferenceType.STRONG);
    }
}
