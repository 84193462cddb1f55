package com.fenvetra.ee.controller.api.dto.transactionmonitor;

import java.util.concurrent.ConcurrentLinkedQueue;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Makes call elements for call graphs, reusing the released ones.
 */
public final class CallElementFactory {

    private static final int MAX_POOLED = 1024;
    private static final ConcurrentLinkedQueue<CallElement> POOL = new ConcurrentLinkedQueue<CallElement>();
    private static final AtomicInteger POOLED = new AtomicInteger();

    private CallElementFactory() {
    }

    /** A cleared call element, reused from the pool when one was released. */
    public static CallElement create() {
        CallElement element = POOL.poll();
        if (element == null) {
            return new CallElement();
        }
        POOLED.decrementAndGet();
        return element;
    }

    /** Gives back a call element that is no longer used; the pool keeps at most {@value #MAX_POOLED}. */
    public static void release(CallElement element) {
        if (element == null) {
            return;
        }
        if (POOLED.incrementAndGet() > MAX_POOLED) {
            POOLED.decrementAndGet();
            return;
        }
        element.reset();
        POOL.offer(element);
    }
}
