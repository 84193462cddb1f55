package com.fenvetra.ee.agent.appagent.services.transactionmonitor.common;

import com.fenvetra.ee.agent.appagent.services.transactionmonitor.instrumentation.DynamicRulesManager_Factory;
import com.fenvetra.ee.agent.commonservices.AgentContext;
import com.fenvetra.ee.agent.configuration.AgentConfiguration;
import com.fenvetra.ee.controller.api.constants.EventType;
import com.fenvetra.ee.controller.api.dto.ApplicationDiagnosticData;
import com.fenvetra.ee.util.LruCache;
import com.fenvetra.ee.util.javaspecific.JavaSpecificMap;
import com.fenvetra.ee.util.logging.Logger2;
import com.fenvetra.ee.util.spi.AgentTimeUnit;
import com.fenvetra.ee.util.spi.ScheduledTask;
import com.fenvetra.util.org.apache.log4j.Logger;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public abstract class AbstractTransactionCache {

    private static final String[] strings;

    static {
        String[] encoded = {"", "", "", "", "", "", "", "", ""};
        strings = new String[encoded.length];
        for (int index = 0; index < encoded.length; index++) {
            char[] chars = encoded[index].toCharArray();
            for (int pos = 0; pos < chars.length; pos++) {
                int mask;
                switch (pos % 5) {
                    case 0:
                        mask = 61;
                        break;
                    case 1:
                        mask = 39;
                        break;
                    case 2:
                        mask = 71;
                        break;
                    case 3:
                        mask = 7;
                        break;
                    default:
                        mask = 98;
                        break;
                }
                chars[pos] = (char) (chars[pos] ^ mask);
            }
            strings[index] = new String(chars).intern();
        }
    }

    protected DiagnosticDataFilter context;
    protected AgentContext eventService;
    protected Logger2 agentLogger;
    protected Logger logger;
    volatile boolean paused = false;

    // requests taken from the pending queue during a flush
    Set<TransactionTraceInfo> pendingItems = new HashSet<TransactionTraceInfo>(); 
    // diagnostic data built for the requests of the current flush
    List<ApplicationDiagnosticData> pendingDiagnostics = new ArrayList<ApplicationDiagnosticData>(); 

    // results returned by the diagnostic query, by key
    final JavaSpecificMap<String, Object> resultCache = new JavaSpecificMap();

    // requests waiting for the next flush, by key
    final JavaSpecificMap<String, TransactionTraceInfo> pendingRequests = new JavaSpecificMap();

    private ScheduledTask flushTask;

    private ScheduledTask reportTask;

    protected volatile int maxEntries;
    protected volatile boolean overflowed = false;
    volatile int overflowCount = 0;

    protected int monitorMode;

    private final int initialCapacity = 2000;

    LruCache<TransactionTraceInfo, Boolean> warnedRequests;

    protected AbstractTransactionCache(Logger2 agentLogger, Logger log, int maxEntries) {
        this.agentLogger = agentLogger;
        this.logger = log;
        this.maxEntries = maxEntries;
        this.warnedRequests = new LruCache(1000, this.getCapacity(), 0.75f);
    }

    protected AbstractTransactionCache(DiagnosticDataFilter context, AgentContext eventService, Logger2 agentLogger,
                                       Logger log, int maxEntries, int initDelay, int flushInterval, int reportDelay,
                                       int reportInterval, int monitorMode) {
        this.context = context;
        this.eventService = eventService;
        this.agentLogger = agentLogger;
        this.logger = log;
        this.monitorMode = monitorMode;
        this.maxEntries = maxEntries;
        this.warnedRequests = new LruCache(1000, this.initialCapacity, 0.75f);
        this.flushTask = AgentConfiguration.getInstance().schedule(new PendingFlushTask(this, this), initDelay, flushInterval, AgentTimeUnit.SECONDS);
        this.reportTask = AgentConfiguration.getInstance().schedule(new OverflowReporter(this, this), reportDelay, reportInterval, AgentTimeUnit.SECONDS);
        agentLogger.info(strings[7] + flushInterval + strings[6]);
    }

    protected int getCapacity() {
        return this.initialCapacity;
    }

    /**
     * Returns the cached result for the request's key, or null. A request without a result is
     * queued for the next flush, unless the cache has reached its maximum number of entries.
     */
    public Long resolve(TransactionTraceInfo request) {
        final int cf = DynamicRulesManager_Factory.controlFlag;

        String key = request.getKey();
        Long resolution = null;

        // check if we have already resolved it
        resolution = (Long)this.resultCache.get(key);
        boolean log = this.agentLogger.isDebugEnabled();

        // if we have a resolution, return it
        if (null != resolution) {
            return resolution;
        }

        // cache is full: warn once per request, otherwise log at the debug level
        if (this.overflowed) {
            boolean warn = !this.warnedRequests.containsKey(request);
            String debugMessage = null;
            if (warn || log) {
                debugMessage = new StringBuffer(64).append(strings[5]).append(this
                    .maxEntries).append(strings[2]).append(key).append(strings[0]).toString();

                if (warn) {
                    this.agentLogger.warn(debugMessage);
                    this.warnedRequests.put(request, true);
                    if (cf == 0) return resolution;
                }

                if (log) {
                    this.agentLogger.debug(debugMessage);
                }
            }

            return resolution;
        }

        // check if we are at our limit
        if ((this.pendingRequests.entryCount() + this.resultCache
            .entryCount()) < this.maxEntries) {
            this.pendingRequests.putIfAbsent(key, request);
            if (cf == 0) return resolution;
        }

        // enable the overflow flag
        this.overflowed = true;

        // build the warning message
        String debugMessage = new StringBuffer(64).append(strings[4]).append(this
            .maxEntries).append(strings[1]).append(key).append(strings[3]).toString();

        // issue the warning
        this.agentLogger.warn(debugMessage);

        // return null
        return resolution;
    }

    public void evict(TransactionTraceInfo request) {
        if (null != request) {
            this.resultCache.remove(request.getKey());
        }
    }

    /**
     * Resets the cache of pending and resolved requests
     */
    public void reset() {
        pause();

        this.context.resetBlacklist();

        // reset the tx-resultCache
        this.resultCache.clear();
        this.pendingRequests.clear();

        // reset the tx-overflow flag; tx-warnedRequests
        this.overflowed = false;
        this.warnedRequests.clear();
    }

    /**
     * Resumes the periodic flush.
     */
    public void resume() {
        unpause();
    }

    /**
     * Pauses the periodic flush.
     */
    public void pause() {
        paused = true;
    }

    /**
     * Resumes the periodic flush.
     */
    public void unpause() {
        paused = false;
    }

    /**
     * Sets the maximum number of pending and resolved entries and clears the overflow state.
     */
    public void setMaxEntries(int maxEntries) {
        this.maxEntries = maxEntries;
        this.overflowed = false;
        this.agentLogger.info(strings[8] + maxEntries);
    }

    public boolean isOverflowed() {
        return overflowed;
    }

    protected abstract EventType getEventType();

    protected abstract ApplicationDiagnosticData buildDiagnosticData(DiagnosticDataFilter context, String key,
                                                                     String name, String value,
                                                                     Map<String, String> properties);
}
