/*
 * Collects hotspot method registrations and pending method ids, then periodically pushes them into
 * the bytecode engine and a delta tracker. The registration calls fill registeredMethods,
 * genericMethods and methodSignatures and raise methodCount; shouldFlush turns that count and the
 * time since lastFlushTime into a flush decision. After scheduleFlush starts it, run fires at a
 * fixed rate, flushing when due and then retransforming any classes buffered by addQueuedClass. A
 * flush applies both registries to the instrumenter inside a begin/commit pair, feeds the delta
 * tracker, and hands the pending ids to a FlushRunnable scheduled 120 seconds later.
 */
package com.fenvetra.ee.agent.appagent.services.snapshot.hspot;

import com.fenvetra.ee.agent.appagent.boot.hotspot.HotspotDirectory;
import com.fenvetra.ee.agent.appagent.entrypoint.bciengine.FastInterceptorClassRegistryBoot;
import com.fenvetra.ee.agent.appagent.kernel.AgentContext2;
import com.fenvetra.ee.agent.appagent.services.bciengine.BciEngineException;
import com.fenvetra.ee.agent.appagent.services.bciengine.BciInstrumentationController;
import com.fenvetra.ee.agent.appagent.services.bciengine.spi.BciEngine;
import com.fenvetra.ee.agent.appagent.services.bciengine.spi.InterceptorRule;
import com.fenvetra.ee.agent.appagent.services.bciengine.spi.MethodMatcher;
import com.fenvetra.ee.agent.appagent.services.snapshot.TimingInterceptor;
import com.fenvetra.ee.agent.configuration.AgentConfiguration2;
import com.fenvetra.ee.util.collections.CollectionUtils;
import com.fenvetra.ee.util.javaspecific.JavaSpecificMap;
import com.fenvetra.ee.util.javaspecific.PeriodicTask;
import com.fenvetra.ee.util.spi.ScheduledTask;
import com.fenvetra.ee.util.spi.TaskScheduler;
import com.fenvetra.ee.util.spi.AgentTimeUnit;
import com.fenvetra.ee.util.string.StringUtils;
import com.fenvetra.ee.util.Clock;
import com.fenvetra.util.org.apache.log4j.Logger;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import javax.inject.Inject;
import javax.inject.Singleton;

@Singleton
public class HotspotSnapshotManager implements PeriodicTask
{
    /**
     * Set in the static block at the end of the class, and shared with FlushRunnable and
     * HotspotEventListener through getLogger.
     */
    private static final Logger log;
    private final BciEngine engine;
    private final BciInstrumentationController instrumenter;
    /**
     * Receives copies of both registries, the signature map and the pending ids on each flush
     * whose commitDelta gets true.
     */
    private final MethodDeltaTracker deltaTracker;

    private final CallGraphBuilder hotspotStore;
    /**
     * Filled by addPendingId; commitDelta passes these ids to deltaTracker before doFlush copies
     * and clears them for a FlushRunnable.
     */
    private final Set<Long> pendingMethodIds = CollectionUtils.newSet(new Long[0]);

    /**
     * Registry built with false; registerMethod adds to it and addPendingMethod removes from it.
     */
    private final MethodRegistry registeredMethods;

    /**
     * Registry built with true and filled only by registerGenericMethods.
     */
    private final MethodRegistry genericMethods;
    /**
     * Maps a class name to the method names recorded by addPendingMethod; a pair held here makes
     * isRegistered true, so registerMethod and registerGenericMethods skip it.
     */
    private final JavaSpecificMap<String, Set<String>> methodSignatures;

    /**
     * Non-null only while the periodic run is scheduled; read and written only under lock.
     */
    private ScheduledTask flushFuture;
    private final Object lock;
    /**
     * Start of the current flush window; it is set at construction, by scheduleFlush, and by each
     * flush that passes its check.
     */
    private long lastFlushTime;
    /**
     * Changes since the last flush; shouldFlush compares it with DiagSessions.MAX_CHANGES and
     * doFlush resets it to 0.
     */
    private int methodCount;
    private boolean active;
    /**
     * Declared volatile, so a value set on one thread is seen by readers on other threads; only
     * isPaused reads it here.
     */
    private volatile boolean paused;

    private final TaskScheduler scheduler;
    /**
     * Buffered class names
     */
    private final Set<String> pendingClasses;

    /**
     * Rules already added to the engine's registry, kept so that registerInterceptor adds each
     * equal rule only once; equality comes from InterceptorRule's equals and hashCode.
     */
    private final Set<InterceptorRule> registeredInterceptors;

    /**
     * The manager starts inactive and unpaused, with lastFlushTime at the current time; the
     * BciInstrumentationController is built with false and shares this class's logger.
     */
    @Inject
    public HotspotSnapshotManager(BciEngine engine,
                                  CallGraphBuilder hstore,
                                  AgentConfiguration2 config)
    {
        this.methodSignatures = new JavaSpecificMap<String, Set<String>>();
        this.flushFuture = null;
        this.lock = new Object();
        this.lastFlushTime = Clock.currentTimeMillis();
        this.methodCount = 0;
        this.active = false;
        this.paused = false;
        this.pendingClasses = new HashSet<String>();
        this.registeredInterceptors = new HashSet<InterceptorRule>();
        this.engine = engine;
        this.instrumenter = new BciInstrumentationController(log, engine, false);
        this.deltaTracker = new MethodDeltaTracker(hstore);
        this.hotspotStore = hstore;
        this.scheduler = config.getTaskScheduler();

	    // Both registries share hstore; only the first argument differs, and it is true for the
	    // generic one.
	    this.genericMethods = new MethodRegistry(true, hstore, null);
	    this.registeredMethods = new MethodRegistry(false, hstore, null);

        // register the interceptors
        FastInterceptorClassRegistryBoot.bindFastInterceptorInstance(new HotspotInterceptor());
        // Both interceptor instances are bound in the fast registry at construction, before
        // registerInterceptor can add any rule that names TimingInterceptor.
        FastInterceptorClassRegistryBoot.bindFastInterceptorInstance(new TimingInterceptor());
    }

    /**
     * Returns true only when the pair is absent from methodSignatures and newly added to
     * registeredMethods. The HotspotDirectory call happens whenever the pair is absent from
     * methodSignatures, even if the registry already holds it. Each true result adds one to
     * methodCount but does not flush by itself.
     */
    public boolean registerMethod(String name, String method, boolean isGeneric, String signature)
    {
        if(!isRegistered(name, method)) {
            HotspotDirectory.registerHotspotMethod(name, method, isGeneric, signature);
            if(!registeredMethods.contains(name, method) &&
                    this.registeredMethods.add(name, method)) {
                log.info(MESSAGES[2] + name + MESSAGES[4] + method + MESSAGES[0] + (isGeneric ? MESSAGES[1] : MESSAGES[3]) + MESSAGES[5]);
                this.methodCount++;
                return true;
            }
        }
        return false;
    }

    /**
     * Signatures line up with methods by position and are used only when their list has exactly as
     * many entries; for example, 3 methods with 2 signatures gives every method a null signature,
     * while a fqSignature list of 3 still applies.
     */
    public void registerMethods(String cname, List<String> methods, boolean isGeneric, List<String> signature, List<String> fqSignature)
    {
        Iterator<String> sigit = (signature != null && signature.size() == methods.size()) ? signature.iterator() : null;
        Iterator<String> fqSigit = (fqSignature != null && fqSignature.size() == methods.size()) ? fqSignature.iterator(): null;

        for(String method : methods) {
            String sig = (sigit != null) ? sigit.next() : null;
            String fqSig = (fqSigit != null) ? fqSigit.next() : null;
            boolean wasRegistered = this.registerMethod(cname, method, isGeneric, sig);
            // Fully qualified signatures are defined even when registerMethod returned false.
            if(fqSig != null)
                this.defineSignatures(cname, method, fqSig);

            if(wasRegistered && log.isDebugEnabled())
                log.debug(MESSAGES[16] + cname + "" + method + (isGeneric ? MESSAGES[17] : MESSAGES[18]));
        }
    }

    /**
     * Strips one character from each end when the string starts and ends with the enclosing
     * markers, splits it into entries, and splits each entry into parts; only entries with exactly
     * two parts are parsed as longs and sent to HotspotDirectory.
     */
    private void defineSignatures(String cname, String method, String fqSignature) {
        try {
        	if(fqSignature.startsWith("") && fqSignature.endsWith("")) {
        		fqSignature = fqSignature.substring(1, fqSignature.length() - 1);
        	}
            String[] sigs = fqSignature.split("");
            for(int i = 0; i < sigs.length; ++i) {
                String[] idpair = sigs[i].split("");
                if(idpair.length == 2) {
                    HotspotDirectory.defineMethodSignature(cname, method, Long.parseLong(idpair[0]), Long.parseLong(idpair[1]));
                }
            }
        }
        catch(Throwable t) {
            // Any failure, including a NumberFormatException on a non-numeric part, is logged and
            // stops the remaining entries; pairs defined before it stay defined.
            log.error(MESSAGES[15], t);
        }
    }

    /**
     * For each method absent from both methodSignatures and genericMethods, registers it with
     * HotspotDirectory and counts it when add succeeds; unlike registerMethod it returns nothing
     * and never consults registeredMethods.
     */
    public void registerGenericMethods(String cname, List<String> methods, boolean isSingleton, List<String> signature)
    {
        for(String method : methods)
        {
            if(!isRegistered(cname, method) && !this.genericMethods.contains(cname, method))
            {
                HotspotDirectory.registerGenericClassHotspotMethod(cname, method, isSingleton);
                if(!genericMethods.contains(cname, method) &&
                        genericMethods.add(cname, method))
                {
                    log.info(MESSAGES[22] + cname + MESSAGES[23] + method + MESSAGES[19] + (isSingleton ? MESSAGES[20] : MESSAGES[24]) + MESSAGES[21]);
                    this.methodCount++;
                }
            }
        }
    }

    /**
     * Records method names for a class and removes each name from registeredMethods; every name
     * actually removed counts as a change and may trigger a flush at once.
     */
    public void addPendingMethod(String cname, String method)
    {
        Set<String> methods = this.methodSignatures.get(cname);
        // When putIfAbsent returns a set that is already stored, that set is used and s is
        // discarded.
        if (methods == null) {
            Set<String> s = CollectionUtils.newSet(new String[0]);
            methods = methodSignatures.putIfAbsent(cname, s);
            if (methods == null) {
                methods = s;
            }
        }

        // The method string may hold several names, and each piece from StringUtils.splitToArray
        // is handled on its own.
        String[] methodArray = StringUtils.splitToArray(method);
        for (String m : methodArray)
        {
            methods.add(m);
            if(this.registeredMethods.remove(cname, m))
            {
                log.warn(MESSAGES[26] + cname + "" + m);
                this.methodCount++;
                // Calls flush rather than doFlush with force, so the flush still goes through
                // shouldFlush a second time.
                if(shouldFlush())
                    this.flush(true);
            }
        }
    }

    /**
     * Only the signature map is cleared; the registries, the count and the ids stay, and
     * isRegistered becomes false for every pair again.
     */
    public void clearSignatures() {
        this.methodSignatures.clear();
    }

    /**
     * Readiness belongs to the engine; doFlush, addQueuedClass and addQueuedClasses all depend on
     * it.
     */
    public boolean isReady()
    {
        return this.engine.isReady();
    }

    /**
     * Scheduled by scheduleFlush at a fixed rate; flush(true) still does nothing unless
     * shouldFlush holds, but drainQueue runs on every tick.
     */
    @Override
    public void run()
    {
        // flush current contents to instrumenter 
        this.flush(true);
        // flush class work queue
        this.drainQueue();
    }

    /**
     * Does nothing while a task is already scheduled; the time-based flush interval is measured
     * from the lastFlushTime set here.
     */
    public void scheduleFlush() {
        synchronized(this.lock) {
            if(this.flushFuture == null) {
                this.lastFlushTime = Clock.currentTimeMillis();
                this.flushFuture = this.scheduler.scheduleAtFixedRate(this,
                        DiagSessions.FLUSH_INTERVAL_MS, DiagSessions.FLUSH_INTERVAL_MS, AgentTimeUnit.MILLISECONDS);
                if(log.isDebugEnabled())
                    log.debug(MESSAGES[6]);
            }
        }
    }

    /**
     * Clears the field after cancelling so that a later scheduleFlush can start a new task.
     */
    public void cancelFlush() {
        synchronized(this.lock) {
            if(this.flushFuture != null) {
                this.flushFuture.cancel(false);
                this.flushFuture = null;
                if(log.isDebugEnabled())
                    log.debug(MESSAGES[25]);
            }
        }
    }

    /******************* Commit Snapshot Data to BCI Engine **********************/

    synchronized void flush(boolean forceCollection) {
        // forceCollection only controls commitDelta; the flush itself still waits for shouldFlush.
        doFlush(forceCollection, false);
    }

    /**
     * force skips the shouldFlush check, and flush always passes false. The method runs under this
     * object's monitor, so flushes do not overlap one another.
     */
    synchronized void doFlush(boolean forceCollection, boolean force)
    {
        if(!force && !shouldFlush())
            return;

        // The count and window are reset before any engine work, so they stay reset even if a
        // BciEngineException occurs below, and the next flush waits for new changes.
        this.methodCount = 0;
        this.lastFlushTime = Clock.currentTimeMillis();
        if (log.isDebugEnabled())
        {
            log.info(MESSAGES[10] + this.methodCount + "");
            this.registeredMethods.dump(MESSAGES[9]);
            this.genericMethods.dump(MESSAGES[11]);
        }

        try
        {
	        // The instrumenter is driven only when the agent context is initialized or the engine
	        // is ready; commitDelta runs in either case.
	        if (AgentContext2.getInstance().isInitialized() || this.isReady()) {
                // begin, both applyTo calls and commit form one batch; an exception from any of
                // them skips commitDelta and the id handoff.
                this.instrumenter.begin();
                this.registeredMethods.applyTo(this.instrumenter);
                this.genericMethods.applyTo(this.instrumenter);
                this.instrumenter.commit();
            }
            // Runs before the ids are cleared below, so deltaTracker.addMethodIds still sees them.
            this.commitDelta(forceCollection);

            // Ids stay pending while the engine is not ready and are retried on a later flush.
            // Example: ids {5, 9} are copied, the field is emptied, and a FlushRunnable receives
            // {5, 9} 120 seconds later.
            if(this.pendingMethodIds.size() > 0 && this.isReady()) {
                Set<Long> mids = new HashSet<Long>(this.pendingMethodIds);
                this.pendingMethodIds.clear();
                this.scheduler.schedule(new FlushRunnable(this, mids), 120L, AgentTimeUnit.SECONDS);
            }
        }
        catch(BciEngineException bciex)
        {
            bciex.logError(log, this.getClass().getSimpleName() + MESSAGES[8]);
        }
    }

    /**
     * With always set to false nothing happens. Otherwise, when prepare succeeds, both registries,
     * every non-empty signature set and the pending ids are copied into deltaTracker; a failed
     * prepare is only logged.
     */
    void commitDelta(boolean always)
    {
        if (always) {
            if (this.deltaTracker.prepare()) {
                this.registeredMethods.copyTo(this.deltaTracker);
                this.genericMethods.copyTo(this.deltaTracker);

                for (String classname : this.methodSignatures.keySet()) {
                    Set<String> methods = this.methodSignatures.get(classname);
                    if (methods.size() > 0) {
                        deltaTracker.addMethods(classname, methods.toArray(new String[methods.size()]));
                    }
                }

                this.deltaTracker.addMethodIds(this.pendingMethodIds);
            }
            else
                log.error(MESSAGES[7]);
        }
    }

    /**
     * Looks only at methodSignatures and not at either registry.
     */
    private boolean isRegistered(String cname, String mname)
    {
        Map<String,Set<String>> reg = this.methodSignatures;
        return containsEntry(reg, cname, mname);
    }

    private boolean containsEntry(Map<String,Set<String>> map, String cname, String mname)
    {
        // A class with no entry in the map counts as absent.
        Set methods = map.get(cname);
        return (methods != null && methods.contains(mname));
    }

    /**
     * Gives the seconds left until the time-based flush, then the remaining change budget.
     * Example: lastFlushTime + FLUSH_INTERVAL_MS minus now = 12500 ms gives 12 by integer
     * division; the value goes negative once the flush is overdue, and the budget goes negative
     * once methodCount passes MAX_CHANGES.
     */
    String describeState()
    {
        return ((this.lastFlushTime + DiagSessions.FLUSH_INTERVAL_MS)-Clock.currentTimeMillis())/1000L +
                MESSAGES[27] +
                (DiagSessions.MAX_CHANGES-this.methodCount) +
                MESSAGES[28];
    }

    /**
     * Whether we should flush in-memory stats. Flush when we surpass a time interval
     * since last flush, or when we surpass max. count
     */
    boolean shouldFlush()
    {
        // With no changes there is never a flush, however long ago the last one was. With changes,
        // either the interval passing or methodCount reaching MAX_CHANGES is enough; for example,
        // 1 change after the interval triggers a flush, and so do MAX_CHANGES changes inside it.
        if(this.methodCount > 0)
            return Clock.currentTimeMillis() > this.lastFlushTime + DiagSessions.FLUSH_INTERVAL_MS ||
                   this.methodCount >= DiagSessions.MAX_CHANGES;
        else
            return false;
    }

    /**
     * Not counted in methodCount, so adding ids alone never makes shouldFlush true.
     */
    public void addPendingId(Long id) {
        this.pendingMethodIds.add(id);
    }

    /**
     * active is only stored and returned; no logic in this class branches on it.
     */
    public void setActive(boolean b) {
        this.active = b;
    }

    public boolean isPaused() {
        return this.paused;
    }

    public void setPaused(boolean paused) {
        this.paused = paused;
    }

    public boolean isActive() {
        return this.active;
    }

    /**
     * Builds a one-method TimingInterceptor rule and adds it to the engine's registry only if this
     * manager has not already added an equal rule.
     */
    public void registerInterceptor(String cname, String mname) {
        MethodMatcher matcher = new MethodMatcher(cname, new String[]{mname});
        InterceptorRule irule = new InterceptorRule(matcher, TimingInterceptor.class);
        if(!this.registeredInterceptors.contains(irule)) {
            this.registeredInterceptors.add(irule);
            this.engine.getRuleRegistry().addRule(irule);
            if(log.isDebugEnabled())
                log.debug(MESSAGES[13] + cname + MESSAGES[14] + mname + "");
        }
    }

    /**
     * Class names are dropped, not buffered, while the engine is not ready.
     */
    public void addQueuedClass(String cname) {
        if(isReady()) {
            synchronized(this.pendingClasses) {
                this.pendingClasses.add(cname);
            }
        }
    }

    public void addQueuedClasses(Collection<String> cnames) {
        if(isReady()) {
            synchronized(this.pendingClasses) {
                this.pendingClasses.addAll(cnames);
            }
        }
    }

    /**
     * Copies and clears the set under its own lock, then retransforms outside that lock, so
     * callers of addQueuedClass do not wait on the engine. A failed retransform is logged, and its
     * classes are not queued again.
     */
    private void drainQueue() {
        List<String> list;
        synchronized(this.pendingClasses) {
            list = new ArrayList<String>(this.pendingClasses.size());
            list.addAll(this.pendingClasses);
            this.pendingClasses.clear();
        }
        if(list.size() > 0) {
            String[] candidates = list.toArray(new String[list.size()]);
            try {
                this.engine.retransform(candidates);
            }
            catch(BciEngineException bciex) {
                bciex.logError(log, getClass().getSimpleName() + MESSAGES[12]);
            }
        }
    }

    /**
     * Static accessors that let FlushRunnable and HotspotEventListener reach the logger and a
     * given manager's store.
     */
    static Logger getLogger() {
        return log;
    }

    static CallGraphBuilder getHotspotStore(HotspotSnapshotManager manager) {
        return manager.hotspotStore;
    }

    /**
     * Holds the 29 message pieces used by the log calls above, filled once by the static block.
     */
    private static final String[] MESSAGES;
    static
    {
        String[] table = new String[29];
        String[] target = table;
        int index = 0;
        String text = "";
        int state = -1;

        // Each pass xors text with the five-character key cycling by position and stores the
        // result at index, then moves to the next entry. state starts at -1, so the default case
        // fills index 0, case n fills index n + 1, and case 27 fills index 28 and ends the loop.
        while(true) {
            int current = state;
            char chars[] = text.toCharArray();
            for(int pos = 0; pos < chars.length; pos++) {
                char ch = chars[pos];
                // xor with a rotating five-character key
                chars[pos] = (char)(ch ^ "L\022i#\002".charAt(pos % 5));
            }
            text = (new String(chars)).intern();
            switch(current) {
            default:
                target[index] = text;
                target = table;
                index = 1;
                text = "";
                state = 0;
                continue;
            case 0:
                target[index] = text;
                target = table;
                index = 2;
                text = "";
                state = 1;
                continue;
            case 1:
                target[index] = text;
                target = table;
                index = 3;
                text = "";
                state = 2;
                continue;
            case 2:
                target[index] = text;
                target = table;
                index = 4;
                text = "";
                state = 3;
                continue;
            case 3:
                target[index] = text;
                target = table;
                index = 5;
                text = "";
                state = 4;
                continue;
            case 4:
                target[index] = text;
                target = table;
                index = 6;
                text = "";
                state = 5;
                continue;
            case 5:
                target[index] = text;
                target = table;
                index = 7;
                text = "";
                state = 6;
                continue;
            case 6:
                target[index] = text;
                target = table;
                index = 8;
                text = "";
                state = 7;
                continue;
            case 7:
                target[index] = text;
                target = table;
                index = 9;
                text = "";
                state = 8;
                continue;
            case 8:
                target[index] = text;
                target = table;
                index = 10;
                text = "";
                state = 9;
                continue;
            case 9:
                target[index] = text;
                target = table;
                index = 11;
                text = "";
                state = 10;
                continue;
            case 10:
                target[index] = text;
                target = table;
                index = 12;
                text = "";
                state = 11;
                continue;
            case 11:
                target[index] = text;
                target = table;
                index = 13;
                text = "";
                state = 12;
                continue;
            case 12:
                target[index] = text;
                target = table;
                index = 14;
                text = "";
                state = 13;
                continue;
            case 13:
                target[index] = text;
                target = table;
                index = 15;
                text = "";
                state = 14;
                continue;
            case 14:
                target[index] = text;
                target = table;
                index = 16;
                text = "";
                state = 15;
                continue;
            case 15:
                target[index] = text;
                target = table;
                index = 17;
                text = "";
                state = 16;
                continue;
            case 16:
                target[index] = text;
                target = table;
                index = 18;
                text = "";
                state = 17;
                continue;
            case 17:
                target[index] = text;
                target = table;
                index = 19;
                text = "";
                state = 18;
                continue;
            case 18:
                target[index] = text;
                target = table;
                index = 20;
                text = "";
                state = 19;
                continue;
            case 19:
                target[index] = text;
                target = table;
                index = 21;
                text = "";
                state = 20;
                continue;
            case 20:
                target[index] = text;
                target = table;
                index = 22;
                text = "";
                state = 21;
                continue;
            case 21:
                target[index] = text;
                target = table;
                index = 23;
                text = "";
                state = 22;
                continue;
            case 22:
                target[index] = text;
                target = table;
                index = 24;
                text = "";
                state = 23;
                continue;
            case 23:
                target[index] = text;
                target = table;
                index = 25;
                text = "";
                state = 24;
                continue;
            case 24:
                target[index] = text;
                target = table;
                index = 26;
                text = "";
                state = 25;
                continue;
            case 25:
                target[index] = text;
                target = table;
                index = 27;
                text = "";
                state = 26;
                continue;
            case 26:
                target[index] = text;
                target = table;
                index = 28;
                text = "";
                state = 27;
                continue;
            case 27:
                target[index] = text;
                break;
            }
            break;
        }
        MESSAGES = table;

        // The logger name is derived with the same key, here picked by a switch on the position
        // modulo 5 instead of by charAt.
        text = "";
        char chars[] = text.toCharArray();
        for(int pos = 0; pos < chars.length; pos++) {
            char ch = chars[pos];
            char keyChar;

            switch(pos % 5) {
			case 0:
				keyChar = 'L';
				break;

			case 1:
				keyChar = '\022';
				break;

			case 2:
				keyChar = 'i';
				break;

			case 3:
				keyChar = '#';
				break;

			default:
				keyChar = '\002';
				break;
            }
            chars[pos] = (char)(ch ^ keyChar);
        }
        text = (new String(chars)).intern();
        // log is set during class initialization, which finishes before the constructor passes it
        // to BciInstrumentationController.
        log = Logger.getLogger(text);
    }
}
