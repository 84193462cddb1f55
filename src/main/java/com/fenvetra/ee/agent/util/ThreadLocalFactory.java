package com.fenvetra.ee.agent.util;

/** Makes the agent's thread-locals: each can be cleared for the current thread and is tracked for clean-up. */
public class ThreadLocalFactory {

    private final java.util.List<ThreadLocalHolder<?>> created = new java.util.concurrent.CopyOnWriteArrayList<ThreadLocalHolder<?>>();

    /** A new, empty thread-local. */
    public <T> ThreadLocalHolder<T> create() {
        ThreadLocalHolder<T> holder = new ThreadLocalHolder<T>();
        created.add(holder);
        return holder;
    }

    /** Clears, for the current thread, every thread-local that this factory made. */
    public void clearAll() {
        for (ThreadLocalHolder<?> h : created) {
            h.clear();
        }
    }

    /** How many thread-locals this factory made. */
    public int getCreatedCount() {
        return created.size();
    }
}
