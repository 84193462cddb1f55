/*
 * Counts, per class name, the rule identifiers reported against it and periodically hands the
 * collected class names off for retransformation. recordViolation and register both fill the
 * shared counts map. On first use, each of them also starts a fixed-rate FlushTask that holds that
 * same map. Each run of the task calls back into submitStats with a copy of the entries. The
 * started flag, checked under the instance lock, keeps at most one schedule active until stopFlush
 * or reset clears it; after that, the next recorded or registered name schedules a fresh one.
 */
package com.fenvetra.ee.agent.appagent.services.agentdiagnostics.safety;

import com.fenvetra.ee.agent.appagent.services.transactionmonitor.ServiceLifecycle;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.AgentContext;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.instrumentation.DynamicRulesManager_Factory;
import com.fenvetra.ee.util.collections.CollectionUtil;
import com.fenvetra.ee.util.javaspecific.JavaSpecificMap;
import com.fenvetra.ee.util.javaspecific.LimitedStringSet;
import com.fenvetra.ee.util.spi.AgentTimeUnit;
import com.fenvetra.ee.util.spi.ScheduledTask;
import com.fenvetra.ee.util.spi.TaskScheduler;
import com.fenvetra.ee.agent.appagent.services.bciengine.RetransformException;
import com.fenvetra.ee.agent.configuration.AgentConfiguration;
import com.fenvetra.util.org.apache.log4j.Logger;

class ClassCounter
implements ServiceLifecycle {
    private static final Logger logger;
    /**
     * Keyed by class name. The map instance is only assigned here and never replaced, so the
     * FlushTask built in scheduleFlush keeps seeing every later insert, removal and clear made
     * through this counter.
     */
    private JavaSpecificMap<String, LimitedStringSet<Integer>> counts = new JavaSpecificMap<>();
    /**
     * True while a flush schedule is active; it is set after scheduleFlush returns and cleared by
     * stopFlush, in each case under the instance lock.
     */
    private volatile boolean started = false;
    private ScheduledTask flushFuture;
    private static final int FLUSH_INTERVAL = 10;
    private DiagnosticEventReporter violationReporter = new DiagnosticEventReporter();
    private static final String[] messages;

    ScheduledTask getFlushFuture() {
        return this.flushFuture;
    }

    public JavaSpecificMap<String, LimitedStringSet<Integer>> getCounts() {
        return this.counts;
    }

    /**
     * Adds ruleId to the set for className, creating the set on first use, and reports through
     * violationReporter whenever the set's add returns false. A null className returns at once and
     * does not start the flush schedule.
     */
    void recordViolation(String className, String method, String transactionName, int ruleId) {
        if (className == null) {
            return;
        }
        if (logger.isDebugEnabled()) {
            logger.debug(messages[1] + className + messages[2]);
        }
        LimitedStringSet classCounter = (LimitedStringSet)this.counts.get(className);
        // Get-or-create without a lock: if another thread stores a set between get and
        // putIfAbsent, putIfAbsent hands back that set and the new one is dropped, so concurrent
        // callers add to one shared set.
        if (classCounter == null) {
            LimitedStringSet newCounter = new LimitedStringSet();
            classCounter = (LimitedStringSet)this.counts.putIfAbsent(className, newCounter);
            if (classCounter == null) {
                classCounter = newCounter;
            }
        }
        if (!classCounter.add(ruleId)) {
            if (logger.isDebugEnabled()) {
                logger.debug(messages[3] + className + "" + ruleId + "");
            }
            this.violationReporter.reportError(className, method, transactionName);
        }
        // The check and the assignment happen under one lock, so two threads recording their first
        // violation at once cannot both schedule a flush.
        synchronized (this) {
            if (!this.started) {
                this.scheduleFlush();
                this.started = true;
            }
        }
    }

    /**
     * Seeds counts with an entry for each given class name, marking it with Integer.MAX_VALUE, and
     * starts the flush schedule. A null or empty array returns before anything is scheduled, and
     * names already present are left as they are.
     */
    void register(String ... names) {
        boolean flag = DynamicRulesManager_Factory.controlFlag != 0;
        if (names == null || names.length == 0) {
            return;
        }
        if (logger.isDebugEnabled()) {
            logger.debug(messages[6] + CollectionUtil.format((Object) names) + messages[4]);
        }
        String[] nameArray = names;
        int length = nameArray.length;
        int index = 0;
        while (index < length) {
            String name = nameArray[index];
            if ((name != null || flag) && !this.counts.containsKey(name)) {
                LimitedStringSet freshCounts = new LimitedStringSet();
                LimitedStringSet counts = (LimitedStringSet)this.counts.putIfAbsent(name, freshCounts);
                if (counts == null) {
                    counts = freshCounts;
                }
                // The marker is added to a set that is either fresh or was just created by another
                // thread; an info line is logged when add reports false.
                if (!counts.add(Integer.MAX_VALUE)) {
                    logger.info(messages[5] + name + messages[7]);
                }
            }
            ++index;
            if (flag) {
                break;
            }
        }
        synchronized (this) {
            if (!this.started) {
                this.scheduleFlush();
                this.started = true;
            }
        }
    }

    /**
     * The first run comes 10 seconds after scheduling, then one every 10 seconds; the returned
     * handle is kept so that stopFlush can cancel it.
     */
    private void scheduleFlush() {
        FlushTask task = new FlushTask(this.counts, this);
        logger.info(messages[0]);
        this.flushFuture = this.getScheduler().scheduleAtFixedRate(task, 10L, 10L, AgentTimeUnit.SECONDS);
    }

    /**
     * Overridable hook; by default the scheduler is the agent's shared services object.
     */
    protected TaskScheduler getScheduler() {
        return AgentConfiguration.getServices();
    }

    /**
     * Called from FlushTask with a copy of the counts; passes every class name in it, together
     * with a tracker holding the copy and this counter, to the instrumentation service for
     * retransformation. A RetransformException goes back to the caller. Being synchronized, it
     * cannot overlap stopFlush or another submission.
     */
    protected synchronized void submitStats(JavaSpecificMap<String, LimitedStringSet<Integer>> frozen) throws RetransformException {
        ClassRetransformTracker tracker = new ClassRetransformTracker(frozen, this);
        String[] classes = frozen.keySet().toArray(new String[frozen.size()]);
        AgentContext.getInstance().getInstrumentationService().retransformClasses(tracker, classes);
    }

    public synchronized void stopFlush() {
        if (this.flushFuture != null) {
            // cancel(false) lets a run already under way finish; clearing started below lets the
            // next recordViolation or register schedule again.
            this.flushFuture.cancel(false);
        }
        this.started = false;
    }

    public void forget(String className) {
        // If this empties the map, the next flush run stops the schedule itself.
        this.counts.remove(className);
    }

    @Override
    public void reset() {
        // The schedule is cancelled before the shared map is emptied; the next recorded or
        // registered name starts a new schedule.
        this.stopFlush();
        if (this.counts != null) {
            this.counts.clear();
        }
    }

    @Override
    public void shutdown() {
    }

    // Decodes the XOR-encoded string constants.
    static {
        final String[] encoded = { "", "", "", "", "", "", "", "", "" };
        final String[] decoded = new String[encoded.length];
        for (int n = 0; n < encoded.length; ++n) {
            char[] charArray = encoded[n].toCharArray();
            for (int length = charArray.length, i = 0; i < length; ++i) {
                char c = charArray[i];
                char c2 = '\0';
                switch (i % 5) {
                    case 0: {
                        c2 = '=';
                        break;
                    }
                    case 1: {
                        c2 = 'C';
                        break;
                    }
                    case 2: {
                        c2 = 'G';
                        break;
                    }
                    case 3: {
                        c2 = '>';
                        break;
                    }
                    default: {
                        c2 = 'M';
                        break;
                    }
                }
                charArray[i] = (char)(c ^ c2);
            }
            decoded[n] = new String(charArray).intern();
        }
        // The first eight decoded entries become the log messages and the ninth names the logger.
        final String[] strings = new String[8];
        System.arraycopy(decoded, 0, strings, 0, 8);
        messages = strings;
        logger = Logger.getLogger(decoded[8]);
    }
}
