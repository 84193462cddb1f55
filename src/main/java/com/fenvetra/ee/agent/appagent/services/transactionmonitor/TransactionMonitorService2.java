/*
 * Collects timing data for exit calls and call-tree nodes and reports the slowest ones to the
 * controller in five-minute slots. Producers hand Object arrays to enqueue, which drops them while
 * paused and otherwise offers them to a bounded buffer. A DrainTask polls a limited batch every
 * timerPeriodMs, and processItem decodes each item by its leading tag, filters entries by time
 * threshold, normalizes database SQL and records them in the static aggregator under lock. A
 * StatsFlushTask drains that aggregator every rotationIntervalMs and sends the per-provider top
 * summaries stamped with a slot timestamp. Items passed to submit take the same decoding in trace
 * mode, where each entry is written to the trace log instead of being aggregated. The paused flag,
 * aggregator and lock are static, so all instances share them.
 */
package com.fenvetra.ee.agent.appagent.services.transactionmonitor;

import com.fenvetra.ee.agent.appagent.kernel.ControllerClient;
import com.fenvetra.ee.agent.appagent.kernel.config.ControllerResponseProcessor;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.common.CallNode;
import com.fenvetra.ee.agent.appagent.services.snapshot.ExitCallMapPool;
import com.fenvetra.ee.agent.appagent.services.snapshot.ExitCallThresholds;
import com.fenvetra.ee.agent.appagent.services.snapshot.SnapshotSettings2;
import com.fenvetra.ee.agent.commonservices.SkewAdjustment;
import com.fenvetra.ee.agent.configuration.AgentConfiguration2;
import com.fenvetra.ee.agent.debug.AgentDebugEventSender;
import com.fenvetra.ee.agent.debug.events.AgentDebugTSSEvent;
import com.fenvetra.ee.agent.util.CollectionPool;
import com.fenvetra.ee.agent.util.ExitPointTypes;
import com.fenvetra.ee.agent.util.LoggerAdapter;
import com.fenvetra.ee.controller.api.dto.transactionmonitor.SnapshotExitCall;
import com.fenvetra.ee.controller.api.dto.transactionmonitor.TopSummaryStatsItem;
import com.fenvetra.ee.controller.api.dto.transactionmonitor.TransactionExitPointType;
import com.fenvetra.ee.rest.ControllerException;
import com.fenvetra.ee.rest.controller.request.ControllerRequest;
import com.fenvetra.ee.util.Clock;
import com.fenvetra.ee.util.DateFormatter;
import com.fenvetra.ee.util.EnumUtil;
import com.fenvetra.ee.util.collections.PooledMap;
import com.fenvetra.ee.util.spi.AgentTimeUnit;
import com.fenvetra.ee.util.spi.ScheduledTask;
import com.fenvetra.ee.util.spi.ServiceResult;
import com.fenvetra.ee.util.sql.SqlNormalizer;
import com.fenvetra.ee.util.string.StringUtils;
import com.fenvetra.util.org.apache.log4j.Logger;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;
import javax.inject.Singleton;

@Singleton
public class TransactionMonitorService2 implements EventSink {
    private static final Logger logger = Logger.getLogger( "" );
    private final AgentConfiguration2 configuration;
    private Buffer<Object> queue;
    private ScheduledTask pollTask;
    private ScheduledTask snapshotTask;
    /**
     * Shared pause flag read by enqueue and by both periodic tasks; it is volatile, so a change
     * from suspend or resume reaches the timer threads without locking.
     */
    private static volatile boolean paused = false;
    /**
     * One aggregator fed by every instance; each access to it in this class happens inside
     * synchronized(lock).
     */
    private static final StatsAggregator aggregator = new DefaultStatsAggregator();
    /**
     * Start of the current aggregation period, replaced under lock at the moment the aggregator is
     * drained.
     */
    private long lastFlushTime;
    /**
     * Created lazily for the first database detail and reused for every later normalization.
     */
    private SqlNormalizer queryNormalizer;
    /**
     * Read only in the constructor, so a change affects only buffers created afterwards.
     */
    private static int queueCapacity = 2048;
    /**
     * Upper bound on items processed per drain tick; it is read once at the start of each
     * drainQueue call, so a change takes effect on the next tick.
     */
    public static volatile int maxDrainPerCycle = 50;
    /**
     * Guards the aggregator and lastFlushTime.
     */
    private static final Object lock = new Object();
    private static final String[] messages = new String[]{"", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", ""};
    /**
     * Serves as both the base of the first-run offset and the repeat period of the stats flush
     * task.
     */
    public static int rotationIntervalMs = 300000;
    /**
     * Serves as both the initial delay and the delay between drain runs.
     */
    public static int timerPeriodMs = 100;
    public static final String encodedTag = "";
    public static final String encodedLabel = "";

    @Inject
    public TransactionMonitorService2(AgentConfiguration2 configuration) {
        // The buffer must exist before the drain task is scheduled, since the first tick polls it.
        this.queue = new BoundedBuffer<Object>( queueCapacity, new LoggerAdapter( logger ), (EventSink)this );
        this.configuration = configuration;
        // With a fixed delay, the next run starts timerPeriodMs after the previous one finishes,
        // so a slow drain pushes later ticks back rather than stacking them.
        this.pollTask = configuration.getTimerService().scheduleWithFixedDelay( new DrainTask( (TransactionMonitorService2)this ), (long) timerPeriodMs, (long) timerPeriodMs, AgentTimeUnit.MILLISECONDS );
        logger.info( messages[23] + timerPeriodMs + messages[22] );
        scheduleSnapshotTask();
        // The flush task's first run is at least 60000 ms away, because the minute remainder is at
        // most 4, so this value is set before that run reads it.
        this.lastFlushTime = Clock.currentTimeMillis();
    }

    private void scheduleSnapshotTask() {
        // start the first run so that later runs fall on five-minute boundaries
        int minutesIntoWindow = DateFormatter.getMinuteOfHour( Clock.currentTimeMillis() ) % 5;
        // Example: at minute 13 the remainder is 3, so the delay is 300000 − 180000 = 120000 ms
        // and the first run lands near minute 15. Seconds already elapsed in the current minute
        // are not subtracted.
        long initialDelay = (long)( rotationIntervalMs - minutesIntoWindow * 60 * 1000 );
        // At a fixed rate, runs are spaced from their scheduled starts rather than from
        // completion, which keeps them on the same five-minute grid.
        this.snapshotTask = this.configuration.getSchedulerService().scheduleAtFixedRate( new StatsFlushTask( (TransactionMonitorService2)this ), initialDelay, (long) rotationIntervalMs, AgentTimeUnit.MILLISECONDS );
        logger.info( messages[18] + rotationIntervalMs / 60000 + messages[19] );
    }

    public void enqueue(Object[] payload) {
        // Payloads arriving while paused are dropped, not held; a null payload is ignored.
        if( !paused && payload != null ) {
            this.queue.offer( payload );
        }
    }

    public static void suspend() {
        paused = true;
    }

    public static void resume() {
        paused = false;
    }

    /**
     * Besides pausing, this discards everything aggregated so far: the drained map is not kept, so
     * those statistics are never sent.
     */
    public static void suspendAndFlush() {
        paused = true;
        synchronized( lock ) {
            aggregator.drain();
        }
    }

    /**
     * Has the same effect as resume.
     */
    public static void resumeCollection() {
        paused = false;
    }

    /**
     * traceContext selects the path: false, from the drain task, records into the aggregator, and
     * true, from submit, writes one trace line per entry.
     */
    private void processItem(Object item, boolean traceContext, String traceMessage) {
        try {
            if (traceContext && null != traceMessage) {
                logger.trace( traceMessage );
            }
            // the first element is a tag telling how the remaining elements are laid out
            Object[] arr = (Object[]) item;
            String tag = (String) arr[0];
            // Snapshot layout: index 1 holds the call-tree node list, and indexes 2 to 5 hold four
            // nested exit-call maps keyed twice by string. Any of these may be null and is then
            // skipped.
            if( tag == messages[24] ) {
                List<CallNode> callTree = (List<CallNode>) arr[1];
                Map<String, Map<String, SnapshotExitCall>> exitCalls = (Map<String, Map<String, SnapshotExitCall>>) arr[2];
                Map<String, Map<String, SnapshotExitCall>> backendDetails = (Map<String, Map<String, SnapshotExitCall>>) arr[3];
                Map<String, Map<String, SnapshotExitCall>> customDetails = (Map<String, Map<String, SnapshotExitCall>>) arr[4];
                Map<String, Map<String, SnapshotExitCall>> serviceEndpointDetails = (Map<String, Map<String, SnapshotExitCall>>) arr[5];
                if( callTree != null ) {
                    for( final CallNode node : callTree ) {
                        // A null owner id allows database nodes to be SQL-normalized.
                        recordTransactionEntry( node, (String) null, traceContext );
                    }
                }
                if( exitCalls != null ) {
                    processExitCallMap( exitCalls, (String) null, traceContext );
                }
                if( backendDetails != null ) {
                    processExitCallMap( backendDetails, (String) null, traceContext );
                }
                if( customDetails != null ) {
                    processExitCallMap( customDetails, (String) null, traceContext );
                }
                if( serviceEndpointDetails != null ) {
                    processExitCallMap( serviceEndpointDetails, (String) null, traceContext );
                }
                return;
            }
            if( tag == messages[25] ) {
                // pairs of correlation id and exit call array follow the tag
                int idx = 1;
                // Example: [tag, "c1", callsA, "c2", callsB] processes callsA with owner c1 and
                // then callsB with owner c2. Because the owner is non-null on this path, no SQL
                // normalization happens.
                while( idx < arr.length ) {
                    String correlationId = (String) arr[idx];
                    SnapshotExitCall[] exitCalls = (SnapshotExitCall[]) arr[idx + 1];
                    if( exitCalls != null ) {
                        for( SnapshotExitCall sec : exitCalls ) {
                            recordExitCall( sec, (String) correlationId, traceContext );
                        }
                    }
                    idx += 2;
                }
            }
        } catch( Throwable t ) {
            // Any failure in decoding or recording, including a cast error from an unexpected
            // layout, is logged here, so the rest of the batch still runs.
            logger.error( messages[26], t );
        }
    }

    /**
     * Records every exit call in each inner map, then returns each inner map and finally the outer
     * map to the collection pool when they came from it.
     */
    private void processExitCallMap(Map<String, Map<String, SnapshotExitCall>> detailMap, String correlationId, boolean traceContext) {
        Iterator keys = detailMap.keySet().iterator();

        while( keys.hasNext() ) {
            String key = (String) keys.next();
            Map<String, SnapshotExitCall> inner = (Map) detailMap.get( key );
            if( null != inner ) {
                for( SnapshotExitCall sec : inner.values() ) {
                    recordExitCall( sec, correlationId, traceContext );
                }
            }
            // The inner map is released only after its values have been read, because a released
            // map is handed back to the pool.
            flushSnapshotExitCalls( inner );
        }
        flushNestedExitCalls( detailMap );
    }

    private void flushSnapshotExitCalls(Map<String, SnapshotExitCall> inner) {
        if( ExitCallMapPool.isPooled( inner ) ) {
            CollectionPool.release( (PooledMap) (Object) inner );
        }
    }

    private void flushNestedExitCalls(Map<String, Map<String, SnapshotExitCall>> detailMap) {
        if( ExitCallMapPool.isPooledNested( detailMap ) ) {
            CollectionPool.release( (PooledMap) (Object) detailMap );
        }
    }

    /**
     * The ternary binds after the &&: a non-null database type is compared against
     * databaseMinTimeMs, and anything else, null included, against defaultMinTimeMs. A time equal
     * to the limit passes.
     */
    private boolean exceedsThreshold(TransactionExitPointType type, int maxTimeMs) {
        return type != null && ExitPointTypes.isDatabaseExitPoint( type ) ? maxTimeMs >= ExitCallThresholds.databaseMinTimeMs : maxTimeMs >= ExitCallThresholds.defaultMinTimeMs;
    }

    private void recordExitCall(SnapshotExitCall exitCall, String ownerGuid, boolean traceContext) {
        // Custom activities, and calls whose slowest time is under the threshold, are ignored.
        if( exitCall.isCustomActivity() || !exceedsThreshold( exitCall.getType(), exitCall.getMaxTimeTakenInMs() ) ) {
            return;
        } else {
            String metricName = exitCall.getToComponentId();
            String rawDetail = exitCall.getDetailString();
            if( StringUtils.isNullOrEmpty( rawDetail ) ) {
                return;
            } else {
                String normalizedDetail = rawDetail;
                // Normalization applies only when there is no owner id, the exit point is a
                // database one, and either the call carries the given property or normalization is
                // forced globally.
                if( ownerGuid == null && exitCall.getType() != null && ExitPointTypes.isDatabaseExitPoint( exitCall.getType() ) && (exitCall.containsProperty( messages[21], messages[20] ) || SnapshotSettings2.forceSqlNormalization) ) {
                    normalizedDetail = normalizeDetail( rawDetail );
                }

                int count = exitCall.getCount();
                int sum = exitCall.getTimeTakenInMillis();
                int max = exitCall.getMaxTimeTakenInMs();
                int min = exitCall.getMinTimeTakenInMs();
                // Falls back to the type's display name when no exit point name is set.
                String exitName = exitCall.getExitPointName() == null ? EnumUtil.displayName( exitCall.getType(), exitCall.getType() ) : exitCall.getExitPointName();
                // Outside trace mode the totals go to the shared aggregator, and the method ends
                // there.
                if( !traceContext ) {
                    synchronized( lock ) {
                        aggregator.record( metricName, exitName, ownerGuid, count, sum, max, min, normalizedDetail );
                    }
                    return;
                }
                int nodeId = (int) AgentContext.transactionRegistry().getNodeProperties().getComponentID();
                // The average is integer division of total by count; for example, 95 ms over 3
                // calls gives 31.
                logTransactionSummary( metricName, normalizedDetail, count, sum, max, min, sum / count, exitName, nodeId );
            }
        }
    }

    /**
     * One SqlNormalizer is reused by resetting its SQL on every call, including right after
     * construction.
     */
    private String normalizeDetail(String rawDetail) {
        if( queryNormalizer == null ) {
            queryNormalizer = new SqlNormalizer( rawDetail );
        }
        queryNormalizer.setSql( rawDetail );
        return queryNormalizer.getNormalizedSql();
    }

    private void recordTransactionEntry(CallNode node, String ownerGuid, boolean traceContext) {
        // Falls back to the category when the node has no name.
        String metricName = node.getName() == null ? node.getCategory() : node.getName();
        String exitName = node.resolveName();
        String rawDetail = node.getDetailString();
        if( node.isExcluded() || StringUtils.isNullOrEmpty( rawDetail ) )
        {
            return;
        }
        String normalizedDetail = rawDetail;
        // Unlike exit calls, database nodes are normalized without any property check or global
        // switch.
        if( ownerGuid == null && node.getExitPointType() != null && ExitPointTypes.isDatabaseExitPoint( node.getExitPointType() ) ) {
            normalizedDetail = normalizeDetail( rawDetail );
        }

        // Each node counts as one call with its duration as the total; -1 fills both the min and
        // max positions.
        int count = 1;
        int duration = node.getDuration();
        int min = -1;
        int max = -1;
        // The threshold is tested against the node's own duration.
        if( !exceedsThreshold( node.getExitPointType(), duration ) ) {
            return;
        } else {
            if( !traceContext ) {
                synchronized( lock ) {
                    aggregator.record( metricName, exitName, ownerGuid, count, duration, min, max, normalizedDetail );
                }
                return;
            }
            int nodeId = (int) AgentContext.transactionRegistry().getNodeProperties().getComponentID();
            // With a count of 1, the average equals the duration.
            logTransactionSummary( metricName, normalizedDetail, count, duration, min, max, duration / count, exitName, nodeId );
        }
    }

    private void drainQueue() {
        // Example: with 50 items per tick and a 100 ms delay, at most 500 items per second are
        // processed; the rest wait in the buffer.
        int limit = maxDrainPerCycle;
        Object item;
        // Stops early when poll returns null, meaning the buffer is empty.
        while( limit > 0 && (item = this.queue.poll()) != null ) {
            processItem( item, false, (String) null );
            limit--;
        }
    }

    @Override
    public void submit(Object item, String traceMessage) {
        // Items here are processed at once in trace mode, never queued or aggregated.
        processItem( item, true, traceMessage );
    }

    private void logTransactionSummary(String metricName, String detail, int count, int sum, int max, int min, int avg, String exitName, int nodeId) {
        StringBuilder sb = new StringBuilder();
        // Builds one line that alternates fixed labels from messages with the detail, exit name,
        // total, max, min, count, average, node id and metric name.
        sb.append( "" ).append( messages[7] ).append( detail ).append( messages[1] ).append( exitName ).append( messages[2] ).append( sum ).append( messages[8] ).append( max ).append( messages[5] ).append( min ).append( messages[0] ).append( count ).append( messages[6] ).append( avg ).append( messages[9] ).append( nodeId ).append( messages[3] ).append( metricName ).append( messages[4] );
        logger.trace( messages[10] + sb.toString() + "" );
    }

    private void flushAggregatedStats() {
        // Captured before the lock replaces lastFlushTime, so it is the start of the period being
        // drained.
        long aggregationPeriodStart = this.lastFlushTime;
        Map aggregated;

        synchronized( lock ) {
            // Draining and resetting the timestamp together under lock means anything recorded
            // after this point belongs to the next period.
            aggregated = aggregator.drain();
            this.lastFlushTime = Clock.currentTimeMillis();
        }

        SkewAdjustment skewAdjustment = AgentContext.transactionRegistry().getNodeProperties().getSkewHandler().getSkewAdjustment();
        // Shifts the period start by the skew offset: forward when the clock is behind, backward
        // otherwise.
        if( skewAdjustment.hasSkew ) {
            if( skewAdjustment.clockBehind ) {
                aggregationPeriodStart += skewAdjustment.offset;
            } else {
                aggregationPeriodStart -= skewAdjustment.offset;
            }
        }

        // align the period start to a five-minute slot
        int calendarMinutes = DateFormatter.getMinuteOfHour( aggregationPeriodStart );
        // Example: minute 13 gives 13 − 3 = 10, so the slot timestamp is built for minute 10 of
        // that hour.
        int alignedMinutes = calendarMinutes - calendarMinutes % 5;
        long slotTimestamp = DateFormatter.atMinute( aggregationPeriodStart, alignedMinutes );
        // A null or empty drain sends nothing.
        if( aggregated != null && !aggregated.isEmpty() ) {
            sendStats( aggregated, slotTimestamp );
        }
    }

    /**
     * Collects the top summaries from each provider stamped with the slot, sends them in one
     * request, and reports problems only through the log; no exception leaves this method.
     */
    private void sendStats(Map<String, TopSummaryProvider> aggregated, long slotTimestamp) {
        try {
            LoggerAdapter logAdapter = new LoggerAdapter( logger );
            ControllerRequest request = ControllerClient.getInstance().createTopSummaryStatsRequest( logAdapter, AgentContext.transactionRegistry().getNodeProperties().getControllerHost(), AgentContext.transactionRegistry().getNodeProperties().getControllerPort(), AgentContext.transactionRegistry().getNodeProperties().getMachineID() );
            ArrayList allStats = new ArrayList();
            Iterator providerIds = aggregated.keySet().iterator();

            while( providerIds.hasNext() ) {
                String providerId = (String) providerIds.next();
                // Each provider contributes its own list for the same slot, and all of them go
                // into one flat collection.
                allStats.addAll( ((TopSummaryProvider) aggregated.get( providerId )).getTopSummaries( slotTimestamp ) );
            }

            if( logger.isDebugEnabled() ) {
                logTopSummaryStats( allStats );
            }

            if( AgentDebugEventSender.hasTSSListeners ) {
                AgentDebugEventSender.getInstance().onEvent( new AgentDebugTSSEvent( messages[12], allStats ) );
            }

            request.setItems( (Collection) allStats );
            request.setNodeId( AgentContext.transactionRegistry().getNodeProperties().getNodeIDString() );
            ServiceResult serviceResult = request.send();
            // A failed send returns before any response is inspected.
            if( serviceResult.isFailed() ) {
                logger.warn( messages[15] + serviceResult.getFailureMessage() );
                return;
            }

            ControllerRequest response = ControllerClient.getInstance().toResponse( serviceResult, logAdapter );
            // Responses that need handling are passed to the response processor together with the
            // original request.
            if( response.requiresHandling() ) {
                ControllerResponseProcessor.process( messages[13], request, response );
            }

            if( !response.isSuccessful() ) {
                logger.warn( messages[14] + response.getStatusMessage() );
            }
        } catch( ControllerException ce ) {
            logger.error( messages[11], ce );
        } catch( Throwable t ) {
            logger.error( messages[16], t );
        }
    }

    private void logTopSummaryStats(Collection<TopSummaryStatsItem> stats) {
        logger.debug( messages[17] );
        for( TopSummaryStatsItem tssi : stats ) {
            logger.debug( tssi.toString() );
        }
    }

    /**
     * These package-level accessors let DrainTask and StatsFlushTask read the pause flag and
     * logger and reach the private drain and flush methods.
     */
    static boolean isPaused() {
        return paused;
    }

    static void drainOf(TransactionMonitorService2 instance) {
        instance.drainQueue();
    }

    static Logger getLogger() {
        return logger;
    }

    static void flushStatsOf(TransactionMonitorService2 instance) {
        instance.flushAggregatedStats();
    }

}
