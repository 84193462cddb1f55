package com.fenvetra.ee.agent.appagent.services.transactionmonitor.common;

import java.util.Collections;
import java.util.EnumMap;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

/**
 * A request counter of one kind (RequestCounter.Type): remembers the business transactions a request of
 * that kind was reported for, so a business transaction is reported once until the counter is reset.
 */
public class AgentServiceLocator {
    private static final AgentServiceLocator INSTANCE = new AgentServiceLocator();

    private static final Map<RequestCounter.Type, AgentServiceLocator> COUNTERS =
            new EnumMap<RequestCounter.Type, AgentServiceLocator>(RequestCounter.Type.class);

    private final RequestCounter.Type type;
    private final Set<Long> reported = Collections.newSetFromMap(new ConcurrentHashMap<Long, Boolean>());

    public AgentServiceLocator() {
        this(null);
    }

    public AgentServiceLocator(RequestCounter.Type type) {
        this.type = type;
    }

    public RequestCounter.Type getType() {
        return type;
    }

    /** The counter of the given kind, created the first time it is asked for. */
    public static AgentServiceLocator getCounter(RequestCounter.Type type) {
        synchronized (COUNTERS) {
            AgentServiceLocator counter = COUNTERS.get(type);
            if (counter == null) {
                counter = new AgentServiceLocator(type);
                COUNTERS.put(type, counter);
            }
            return counter;
        }
    }

    /** Makes the given counter (a kernel's own kind, e.g. the proxy's) the one of its type. */
    public static void install(AgentServiceLocator counter) {
        synchronized (COUNTERS) {
            COUNTERS.put(counter.getType(), counter);
        }
    }

    public static AgentServiceLocator getErrorRequestCounter() {
        return getCounter(RequestCounter.Type.ERROR);
    }

    /**
     * Reports the business transaction unless it was reported already.
     *
     * @return true if this call reported it, false if it had been reported before
     */
    public boolean tryReport(long businessTransactionId) {
        return reported.add(Long.valueOf(businessTransactionId));
    }

    /** Forgets what was reported. */
    public void reset() {
        reported.clear();
    }

    public static AgentServiceLocator getInstance() {
        return INSTANCE;
    }

    public static SamplingPolicy getSamplingPolicy() {
        return null;
    }

    public static AgentServiceLocator getSlowRequestCounter() {
        return getCounter(RequestCounter.Type.SLOW);
    }

    public boolean hasReported(long businessTransactionId) {
        return reported.contains(Long.valueOf(businessTransactionId));
    }

    public boolean isEmpty() {
        return false;
    }

    public boolean isExcluded(long arg0) {
        return false;
    }

    public boolean isIncluded(long arg0) {
        return false;
    }

    public boolean isSnapshotLimitReached() {
        return false;
    }

    public boolean isSnapshotSuppressed(long arg0) {
        return false;
    }

    public boolean tryAcquireSnapshot(long arg0) {
        return false;
    }

    public static AgentServiceLocator getAbandonFilter() {
        return getCounter(RequestCounter.Type.ABANDON);
    }

    public static AgentServiceLocator getDiagSessionCounter() {
        return getCounter(RequestCounter.Type.DIAG_SESSION);
    }

    public static AgentServiceLocator getStallFilter() {
        return getCounter(RequestCounter.Type.STALL);
    }
    public boolean shouldCollectStackTrace(long arg0) {
        return false;
    }

    public boolean shouldSampleError(long arg0) {
        return false;
    }
}
