package com.fenvetra.ee.agent.appagent.services.snapshot;

import com.fenvetra.ee.agent.appagent.kernel.spi.ServicePropertyListener;
import com.fenvetra.ee.controller.api.dto.transactionmonitor.ProcessSnapshotData;
import com.fenvetra.ee.controller.api.dto.transactionmonitor.RequestSegmentData;
import com.fenvetra.ee.util.string.StringUtils;
import com.fenvetra.util.org.apache.log4j.Logger;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ConcurrentLinkedQueue;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Where finished snapshots wait, in a queue of bounded length, to be built into request segments
 * by the snapshot service. Its one property is the length of the queue.
 */
public class SnapshotContext implements ServicePropertyListener {
    private static final Logger logger = Logger.getLogger(SnapshotContext.class.getName());

    private final ConcurrentLinkedQueue<CallGraphEntry> queue = new ConcurrentLinkedQueue<CallGraphEntry>();
    private final AtomicInteger queued = new AtomicInteger();
    private final SnapshotService snapshotService;
    private final ProcessSnapshotSender processSnapshotSender;
    private volatile int capacity;
    private volatile boolean shutdown;

    public SnapshotContext(int capacity, SnapshotService snapshotService, ProcessSnapshotSender processSnapshotSender) {
        this.capacity = capacity;
        this.snapshotService = snapshotService;
        this.processSnapshotSender = processSnapshotSender;
    }

    /** Queues a finished snapshot; false when the queue is full or shut down. */
    public boolean submitSnapshot(CallGraphEntry entry) {
        if (shutdown) {
            return false;
        }
        if (queued.incrementAndGet() > capacity) {
            queued.decrementAndGet();
            logger.warn("Snapshot queue is full (" + capacity + "), snapshot dropped: " + entry.getLabel());
            return false;
        }
        queue.add(entry);
        return true;
    }

    public void submitSegment(RequestSegmentData segment) {
        snapshotService.enqueueSegment(segment);
    }

    public void submitProcessSnapshot(ProcessSnapshotData snapshot) {
        processSnapshotSender.send(snapshot);
    }

    /** Hands the queued snapshots to the snapshot service; returns how many it queued as segments. */
    public int flush() {
        List<CallGraphEntry> batch = new ArrayList<CallGraphEntry>();
        CallGraphEntry entry;
        while ((entry = queue.poll()) != null) {
            queued.decrementAndGet();
            batch.add(entry);
        }
        int submitted = 0;
        for (CallGraphEntry e : batch) {
            if (snapshotService.submitTransaction(e)) {
                submitted++;
            }
        }
        return submitted;
    }

    /** Flushes the queue and has the snapshot service send what it holds. */
    public void drain() {
        flush();
        snapshotService.run();
    }

    /** Takes no more snapshots; those queued are still flushed. */
    public void shutdown() {
        shutdown = true;
        flush();
    }


    @Override
    public void servicePropertyChanged(String serviceName, String propertyName, String propertyValue) {
        int newCapacity = StringUtils.toIntOrDefault(propertyValue, capacity);
        if (newCapacity > 0) {
            capacity = newCapacity;
        }
    }
}
