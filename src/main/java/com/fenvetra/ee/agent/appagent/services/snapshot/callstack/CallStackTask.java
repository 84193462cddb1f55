/*
 * Drains queued call stack snapshots into a CallGraphBuilder each time the periodic task runs, and
 * hands the resulting graph to a CallGraphGenerator session. The constructor seeds the builder
 * with an initial snapshot and then registers the task with the AgentRegistry. Each run feeds
 * snapshots to the builder and submits a partial graph once its element count passes
 * SnapshotSettings2.maxElementCount. It completes the builder and finishes the session when the
 * queue is empty and shouldStop() holds. cancel() makes shouldStop() true, while detachSession()
 * makes later runs return at once; the CallTracer hears of errors and of the end of each run that
 * gets past the session check.
 */
package com.fenvetra.ee.agent.appagent.services.snapshot.callstack;

import com.fenvetra.ee.agent.appagent.services.snapshot.Snapshot;
import com.fenvetra.ee.agent.appagent.services.snapshot.SnapshotSettings2;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.instrumentation.DynamicRulesManager_Factory;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.nonboot.spi.TransactionContext2;
import com.fenvetra.ee.agent.util.AgentRegistry;
import com.fenvetra.ee.agent.util.AgentTaskListener;
import com.fenvetra.ee.util.collections.CollectionUtils;
import com.fenvetra.ee.util.javaspecific.PeriodicTask;
import com.fenvetra.util.org.apache.log4j.Logger;

import java.lang.ref.WeakReference;
import java.util.concurrent.BlockingQueue;

/**
 * A worker class that builds the call graph from the queued call stack snapshots.
 */
public class CallStackTask implements PeriodicTask, AgentTaskListener {
    private static final Logger log;

    /**
     * Weakly held transaction context; once it is cleared or no longer active, shouldStop()
     * reports true.
     */
    private final WeakReference<TransactionContext2> sessionRef;
    private final CallTracer listener;
    /**
     * Not final because detachSession() sets it to null, after which run() does nothing.
     */
    private CallGraphGenerator session;
    private final BlockingQueue<CallStackSnapshot> queue;
    private final CallGraphBuilder collector;
    /**
     * Volatile so that a cancel() from another thread is seen by the next shouldStop() call inside
     * run().
     */
    private volatile boolean stopped = false;
    /**
     * Captured once in the constructor, so these debug messages ignore later log level changes;
     * trace logging is rechecked on every run.
     */
    private final boolean debugEnabled;

    public CallStackTask(BlockingQueue<CallStackSnapshot> queue, CallStackSnapshot initSnapshot,
                         CallStackOptions options, Snapshot.CpuTimeCapture cpuTimeCapture, CallGraphGenerator currSession,
                         CallTracer callback, WeakReference<TransactionContext2> sessionRef) {
        this.collector = new CallGraphBuilder(options, cpuTimeCapture, initSnapshot, callback, currSession);
        debugEnabled = log.isDebugEnabled();
        session = currSession;
        this.sessionRef = sessionRef;
        this.queue = queue;
        listener = callback;

        if (debugEnabled) {
            log.debug(String.format(messages[3], this, currSession));
        }

        // Registration comes last, after every field has been assigned.
        AgentRegistry.getInstance().register(this);
    }

    @Override
    public void run() {
        // When zero, a null poll ends the drain loop; when nonzero, the loop stops after a single
        // addSnapshot call per run.
        int flip = DynamicRulesManager_Factory.controlFlag;
        if (log.isTraceEnabled()) {
            log.trace(String.format(messages[8], toString()));
        }

        // Read once so the rest of the run uses one session even if detachSession() clears the
        // field meanwhile; this return sits outside the try, so onFinish() is not called for it.
        CallGraphGenerator currSession = session;
        if (currSession == null || currSession.isCompleted()) {
            return;
        }

        try {
            // A finished builder starts a new build only when snapshots are waiting; with an empty
            // queue and shouldStop() true it finishes the session instead.
            if (collector.isFinished()) {
                if (queue.isEmpty() && shouldStop()) {
                    log.warn(String.format(messages[10], this));
                    currSession.finish();
                    return;
                }
                
                // Nothing queued to process
                if (CollectionUtils.size(queue) == 0) {
                    if (this.debugEnabled) {
                        log.debug(String.format(messages[11], this));
                    }
                    return;
                }

                collector.build();
            }

            if (log.isTraceEnabled()) {
                log.trace(String.format(messages[5], toString()));
            }

            //Popping snapshots out of the queue
            while (!queue.isEmpty()) {
                CallStackSnapshot snapshot = queue.poll();
                if (snapshot == null && flip == 0) {
                    break;
                }

                // A true result ends the run at once, skipping the threshold submit and the
                // completion check, though onFinish() still runs.
                if (collector.addSnapshot(snapshot)) {
                    if (this.debugEnabled) {
                        log.debug(String.format(messages[4], this));
                    }
                    return;
                }

                if (flip != 0) {
                    break;
                }
            }
            // Submit the half-done call graph to the session
            if (isOverThreshold()) {
                if (this.debugEnabled) {
                    log.debug(String.format(messages[9], this));
                }

                // Submitted with true here, while the catch block submits the graph with false.
                currSession.submit(collector.getCallGraph(), true);
            }

            //This is the last call
            if (queue.isEmpty() && shouldStop()) {
                if (this.debugEnabled) {
                    log.debug(String.format(messages[7], this));
                }
                collector.complete();
                currSession.finish();
            }
        } catch (Throwable t) {
            log.warn(String.format(messages[6], this, queue.size()), t);
            listener.onError(t);

            currSession.submit(collector.getCallGraph(), false);
            queue.clear();
        } finally {
            // Runs on every path past the session check, whether the run returns early, completes
            // or fails.
            listener.onFinish();
        }
    }

    /**
     * Checks in order the cancel flag, a cleared weak reference, then an inactive context; the
     * last two also log a warning.
     */
    private boolean shouldStop() {
        if (stopped) {
            return true;
        }

        TransactionContext2 session = sessionRef.get();

        if (session == null) {
            log.warn(String.format(messages[13], this));
            return true;
        }

        if (!session.isActive()) {
            log.warn(String.format(messages[12], this, session));
            return true;
        }
        return false;
    }

    /**
     * Marks this task as stopped.
     */
    protected void cancel() {
        if (debugEnabled) {
            log.debug(String.format(messages[0], this));
        }

        stopped = true;
    }

    /** Detaches the session, so no further work is done for it */
    protected void detachSession() {
        session = null;
    }

    /**
     * Checks whether the call graph holds more elements than the allowed maximum.
     *
     * @return true if the element count is over the maximum
     */
    protected boolean isOverThreshold() {
        // The comparison is strict: with a maximum of 1000, a graph of 1000 elements is not over,
        // while 1001 is.
        return collector.getCallGraph().getTotalElementCount() > SnapshotSettings2.maxElementCount;
    }

    @Override
    public boolean supportsAsync() {
        return true;
    }

    @Override
    public String describe() {
        // Gives the session-specific message while a session is attached, and a fixed message
        // after detachSession().
        return (session != null) ? String.format(messages[2], session.toString()) : messages[1];
    }

    /**
     * Log message formats picked by index; the numbered comments mark each index used in the calls
     * above.
     */
    private static final String[] messages = new String[]{
            //0
            decode(""),
            //1
            decode(""),
            //2
            decode(""),
            //3
            decode(""),
            //4
            decode(""),
            //5
            decode(""),
            //6
            decode(""),
            //7
            decode(""),
            //8
            decode(""),
            //9
            decode(""),
            //10
            decode(""),
            //11
            decode(""),
            //12
            decode(""),
            //13
            decode("")
    };

    static {
        // Runs after messages is built, since static initializers run in textual order.
        log = Logger.getLogger(decode(""));
    }

    // XOR-decodes an obfuscated string constant
    private static String decode(String value) {
        // The key cycles through five values by index modulo 5, e.g. index 7 gives 7 % 5 = 2 and
        // key 20; XOR with the same key undoes itself, and the result is interned.
        char[] chars = value.toCharArray();
        for (int index = 0; index < chars.length; index++) {
            int key;
            switch (index % 5) {
                case 0:
                    key = 10;
                    break;
                case 1:
                    key = 36;
                    break;
                case 2:
                    key = 20;
                    break;
                case 3:
                    key = 54;
                    break;
                default:
                    key = 112;
                    break;
            }
            chars[index] = (char) (chars[index] ^ key);
        }
        return new String(chars).intern();
    }
}
