package com.fenvetra.ee.agent.util;

import java.util.concurrent.atomic.AtomicLong;

/** Hands out ids 1, 2, 3, ... */
public class IdGenerator {

    private final AtomicLong last = new AtomicLong();

    public long nextId(Object owner) {
        return last.incrementAndGet();
    }
}
