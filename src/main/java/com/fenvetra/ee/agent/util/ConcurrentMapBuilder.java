/*
 * Chained with-methods each store one value and return the same builder, so calls can be strung
 * together before build. build reads initialCapacity, which is 16 unless set, and makes a new
 * ConcurrentRefMap with STRONG given for both reference types.
 */
package com.fenvetra.ee.agent.util;

import com.fenvetra.ee.util.collections.ConcurrentRefMap;
import com.fenvetra.ee.util.collections.ConcurrentReferenceHashMap;

import java.util.EnumSet;

/** Builds a {@link ConcurrentRefMap} of the given capacity; the other settings only describe it. */
public class ConcurrentMapBuilder {

    private EnumSet<ConcurrentReferenceHashMap.Option> options;
    private int initialCapacity = 16;
    private String name;
    private String label;
    private Object runtime;

    public ConcurrentMapBuilder withOptions(EnumSet<ConcurrentReferenceHashMap.Option> options) {
        this.options = options;
        return this;
    }

    public ConcurrentMapBuilder withInitialCapacity(int initialCapacity) {
        this.initialCapacity = initialCapacity;
        return this;
    }

    public ConcurrentMapBuilder withName(String name) {
        this.name = name;
        return this;
    }

    public ConcurrentMapBuilder withLabel(String label) {
        this.label = label;
        return this;
    }

    public ConcurrentMapBuilder withRuntime(Object runtime) {
        this.runtime = runtime;
        return this;
    }

    /**
     * K and V are inferred at the call site, so one builder can make maps of different types. The
     * builder is not reset, so each later build makes a separate map with the same capacity.
     */
    public <K, V> ConcurrentRefMap<K, V> build() {
        return new ConcurrentRefMap<K, V>(initialCapacity, ConcurrentReferenceHashMap.ReferenceType.STRONG,
                ConcurrentReferenceHashMap.ReferenceType.STRONG);
    }
}
