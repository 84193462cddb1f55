package com.fenvetra.ee.agent.appagent.services.transactionmonitor;

import com.fenvetra.ee.controller.api.dto.transientoperations.ITransientOperationResult;
import com.fenvetra.ee.controller.api.dto.transientoperations.TransientBTDiscoveryConfig;
import com.fenvetra.ee.events.TransientEventData;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.ConcurrentLinkedQueue;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * The events a live-mode session recorded and not yet sent. Interceptor threads add events; the session's
 * monitor flushes them and sends them as one event that carries the results of all of them.
 */
public class TransientEventQueue {
    private final int capacity;
    private final ConcurrentLinkedQueue<TransientEventData> pending = new ConcurrentLinkedQueue<TransientEventData>();
    private final AtomicInteger size = new AtomicInteger();
    private final List<TransientEventData> flushed = new ArrayList<TransientEventData>();

    public TransientEventQueue(int capacity) {
        this.capacity = capacity;
    }

    /** Queues the events, as long as the queue is not full. */
    public void add(Object... events) {
        for (Object event : events) {
            if (event instanceof TransientEventData) {
                if (size.incrementAndGet() <= capacity) {
                    pending.offer((TransientEventData) event);
                } else {
                    size.decrementAndGet();
                }
            }
        }
    }

    /** Whether the queue holds as many unsent events as it may. */
    public boolean isFull() {
        return size.get() >= capacity;
    }

    /** Takes the queued events into the batch the next {@link #buildEventData} sends. */
    public synchronized void flush() {
        TransientEventData event;
        while ((event = pending.poll()) != null) {
            flushed.add(event);
        }
    }

    /**
     * One event carrying the results of the flushed events (the first one's session and operation), or null
     * when none was flushed. A discovery configuration, when given, names the transient session it answers.
     */
    public synchronized TransientEventData buildEventData(TransientBTDiscoveryConfig config) {
        if (flushed.isEmpty()) {
            return null;
        }
        TransientEventData combined = flushed.get(0);
        List<ITransientOperationResult> results = new ArrayList<ITransientOperationResult>();
        for (TransientEventData event : flushed) {
            if (event.getData() != null) {
                Collections.addAll(results, event.getData());
            }
        }
        combined.setData(results.toArray(new ITransientOperationResult[results.size()]));
        if (config != null) {
            combined.setTransientBTSessionId(config.getTransientBTSessionId());
            combined.setTransientBTSessionOperationId(config.getTransientBTSessionOpId());
        }
        size.addAndGet(-flushed.size());
        flushed.clear();
        return combined;
    }
}
