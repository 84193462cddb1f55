package com.fenvetra.ee.agent.appagent.services.objectmonitor.memory.instancecount;

import com.fenvetra.ee.agent.appagent.services.objectmonitor.memory.MemoryRecord;
import com.fenvetra.ee.util.logging.Logger2;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicLong;

/**
 * Counts the instances of the configured classes as their constructors run: the instance-count
 * interceptor tells it of each instance made.
 */
public class InstanceCountTracker extends FastModeInterceptor {
    private static final String RECORD_PREFIX = "InstanceCount:";
    private static volatile InstanceCountTracker active;

    private final Logger2 logger;
    private final Map<String, AtomicLong> counts = new ConcurrentHashMap<String, AtomicLong>();
    private volatile boolean running;

    public InstanceCountTracker(Logger2 logger) {
        this.logger = logger;
    }

    /** The name of the memory record that carries the count of the given class. */
    public static String toRecordName(String className) {
        return RECORD_PREFIX + className;
    }

    /** An instance of the given class was made; counted if a started tracker counts that class. */
    static void onCreated(String className) {
        InstanceCountTracker tracker = active;
        if (tracker != null) {
            tracker.processMessage(className);
        }
    }

    /** Counts one more instance of the class the message names, if that class is counted. */
    public void processMessage(String className) {
        AtomicLong count = running ? counts.get(className) : null;
        if (count != null) {
            count.incrementAndGet();
        }
    }

    @Override
    public boolean isAvailable() {
        return true;
    }

    @Override
    public void setConfiguration(ConfigurationHolder configuration) {
        counts.keySet().retainAll(configuration.getClassNames());
        for (String className : configuration.getClassNames()) {
            counts.putIfAbsent(className, new AtomicLong());
        }
        if (logger.isDebugEnabled()) {
            logger.debug("Counting the instances of " + counts.keySet());
        }
    }

    @Override
    public boolean start() {
        running = true;
        active = this;
        return true;
    }

    @Override
    public void stop() {
        running = false;
        if (active == this) {
            active = null;
        }
    }

    @Override
    public Collection<MemoryRecord> getRecords() {
        List<MemoryRecord> records = new ArrayList<MemoryRecord>(counts.size());
        for (Map.Entry<String, AtomicLong> entry : counts.entrySet()) {
            records.add(new MemoryRecord(toRecordName(entry.getKey()), Collections.<String, String>emptyMap(),
                    entry.getValue().get(), 0L));
        }
        return records;
    }
}
