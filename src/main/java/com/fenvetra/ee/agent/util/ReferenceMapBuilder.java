/*
 * Chained with-methods store settings and return the builder. build then makes a new ReferenceMap,
 * which is a ConcurrentHashMap with initial capacity 16, on each call.
 */
package com.fenvetra.ee.agent.util;

import com.fenvetra.ee.util.collections.ConcurrentReferenceHashMap;

import java.util.EnumSet;

/** Builds a {@link ReferenceMap}; the options, name and description only describe it. */
public class ReferenceMapBuilder {

    private EnumSet<ConcurrentReferenceHashMap.Option> options;
    private String name;
    private String description;

    public ReferenceMapBuilder withOptions(EnumSet<ConcurrentReferenceHashMap.Option> options) {
        this.options = options;
        return this;
    }

    public ReferenceMapBuilder withName(String name) {
        this.name = name;
        return this;
    }

    public ReferenceMapBuilder withDescription(String description) {
        this.description = description;
        return this;
    }

    /**
     * Each call gives a separate empty map, typed by the caller.
     */
    public <K, V> ReferenceMap<K, V> build() {
        return new ReferenceMap<K, V>(16);
    }
}
