package com.fenvetra.ee.agent.util;

import java.util.concurrent.atomic.AtomicLong;

/** Hands out ids 1, 2, 3, ... (thread-safe; each generator counts on its own). */
public class IdGenerator {

    private final AtomicLong last = new AtomicLong();

    /** The next id. */
    public long nextId() {
        return last.incrementAndGet();
    }

    /** The next id; the owner (what the id is for) does not change it. */
    public long nextId(Object owner) {
        return nextId();
    }

    /** The last id handed out, 0 before the first. */
    public long lastId() {
        return last.get();
    }
}
