package com.fenvetra.ee.agent.util;

import java.util.AbstractCollection;
import java.util.Collection;
import java.util.Iterator;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicInteger;

/** Makes thread-safe collections that take no new elements once they hold their bound. */
public class BoundedCollections {

    private BoundedCollections() {
    }

    /**
     * A thread-safe collection of distinct elements (by equals) holding at most maxSize of them: add gives
     * false for an element already in it or once it is full. The name and description say what it holds;
     * the context is not used.
     */
    public static <T> Collection<T> newBoundedCollection(int maxSize, String name, String description, Object context) {
        return new BoundedSetCollection<T>(maxSize, name, description);
    }

    public static <T> Collection<T> newBoundedCollection(int maxSize, String name, String description) {
        return new BoundedSetCollection<T>(maxSize, name, description);
    }

    /** The collection that {@link #newBoundedCollection} gives. */
    public static final class BoundedSetCollection<T> extends AbstractCollection<T> {

        private final Set<T> elements = ConcurrentHashMap.newKeySet();
        private final AtomicInteger rejected = new AtomicInteger();
        private volatile int maxSize;
        private final String name;
        private final String description;

        BoundedSetCollection(int maxSize, String name, String description) {
            this.maxSize = maxSize;
            this.name = name;
            this.description = description;
        }

        @Override
        public synchronized boolean add(T e) {
            if (e == null) {
                throw new NullPointerException();
            }
            if (elements.contains(e)) {
                return false;
            }
            if (elements.size() >= maxSize) {
                rejected.incrementAndGet();
                return false;
            }
            return elements.add(e);
        }

        @Override
        public boolean remove(Object o) {
            return o != null && elements.remove(o);
        }

        @Override
        public boolean contains(Object o) {
            return o != null && elements.contains(o);
        }

        @Override
        public Iterator<T> iterator() {
            return elements.iterator();
        }

        @Override
        public int size() {
            return elements.size();
        }

        @Override
        public void clear() {
            elements.clear();
        }

        public int getMaxSize() {
            return maxSize;
        }

        public void setMaxSize(int maxSize) {
            this.maxSize = maxSize;
        }

        /** How many adds were refused because the collection was full. */
        public int getRejectedCount() {
            return rejected.get();
        }

        public String getName() {
            return name;
        }

        public String getDescription() {
            return description;
        }
    }
}
