/*
 * Controls heap allocation counting by turning heap-count settings into a mode of the AHeapCounter
 * and into an interceptor rule that matches that mode. Settings are read from ConfigurationHolder
 * when attach runs, on the first startMonitoring call, and whenever an observed object calls
 * update. setSettings applies only settings that differ from the current ones, and it calls reset
 * when the counter's mode moves. If AHeapCounter cannot be loaded at construction, the unsupported
 * flag makes startMonitoring, setSettings, registerTracer and createRule return early, and makes
 * getMode and isCountingInInterceptors report null and false.
 */
package com.fenvetra.ee.agent.appagent.services.transactionmonitor;

import com.fenvetra.ee.agent.appagent.boot.heapcount.AHeapCounter;
import com.fenvetra.ee.agent.appagent.boot.heapcount.AHeapCounter.Mode;
import com.fenvetra.ee.agent.appagent.entrypoint.bciengine.FastInterceptorClassRegistryBoot;
import com.fenvetra.ee.agent.appagent.services.bciengine.spi.ArgumentsCondition;
import com.fenvetra.ee.agent.appagent.services.bciengine.spi.ArgumentsMatcher;
import com.fenvetra.ee.agent.appagent.services.bciengine.spi.BciEngine;
import com.fenvetra.ee.agent.appagent.services.bciengine.spi.InterceptorRule;
import com.fenvetra.ee.agent.appagent.services.bciengine.spi.MatcherFactory;
import com.fenvetra.ee.agent.appagent.services.bciengine.spi.MatcherSpec;
import com.fenvetra.ee.agent.appagent.services.bciengine.spi.MethodMatcher;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.nonboot.spi.AgentRuntime;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.nonboot.spi.AllocationTracer;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.nonboot.spi.HeapCountControl;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.nonboot.spi.HeapCountSettings;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.nonboot.spi.IHeapCountingControlAttributes.HeapAllocationState;
import com.fenvetra.ee.agent.configuration.AgentConfiguration;
import com.fenvetra.ee.util.ObjectUtils;
import com.fenvetra.ee.util.reflect.ReflectionUtil;
import com.fenvetra.ee.util.spi.AgentTimeUnit;
import com.fenvetra.ee.util.spi.ScheduledTask;
import com.fenvetra.ee.util.string.StringUtils;
import com.fenvetra.util.org.apache.log4j.Logger;

import java.util.Collection;
import java.util.Observable;
import java.util.Observer;

public class HeapCountMonitorService extends AbstractTransactionMonitorService implements Observer, HeapCountControl {

    private static final String label = decode("");
    final static Logger logger = Logger.getLogger(label);

    private static final String[] interceptorNames = new String[]{
            decode("")
    };

    /**
     * Set on the first startMonitoring call and never cleared here, so the activation logic in
     * that method runs only once per instance.
     */
    private boolean checked;
    /**
     * Poll period in seconds, used as both the initial delay and the repeat period of the
     * scheduled PollTask.
     */
    private long interval = 30;
    private ScheduledTask scheduledTask; // only changed if checked
    /**
     * Counter names parsed from the settings; they stay null until some settings carry non-null
     * names, and a non-empty list turns state FAST into Mode.SLOW.
     */
    private Collection<String> names;
    /**
     * Volatile so getTracer sees a tracer registered on another thread; registerTracer lets it
     * hold at most one tracer at a time.
     */
    private volatile AllocationTracer tracer;
    /**
     * True when AHeapCounter failed to load in the constructor; because it is final, support is
     * decided once per instance.
     */
    private final boolean unsupported;

    /**
     * Read by isActive and replaced by attach, startMonitoring and setSettings; volatile so other
     * threads see each replacement.
     */
    private volatile HeapCountSettings currentSettings = CountingSettings.DEFAULT_SETTINGS;

    /**
     * State NONE makes isActive return false; this is installed when counting is switched off or
     * the service is misconfigured.
     */
    private static final HeapCountSettings disabledSettings =
            new CountingSettings(HeapAllocationState.NONE.getStringRepresentation(), false, null);

    public HeapCountMonitorService(AgentRuntime agentRuntime) {
        super(agentRuntime);
        boolean error = false;
        // Catching Throwable covers linkage errors as well as exceptions, so a missing
        // heap-counter class only marks the service unsupported and does not fail construction.
        try {
            // checks whether supported or not
            ReflectionUtil.ensureLoadable(AHeapCounter.class);
        } catch (Throwable e) {
            error = true;
            logger.info(String.format(messages[3], e));
        }
        this.unsupported = error;
    }

    @Override
    public void attach(BciEngine bciEngine) {
        // Settings are fetched before the superclass attach runs, so anything it does already sees
        // the configured state and not the default.
        currentSettings = fetchSettings();
        super.attach(bciEngine);
    }

    private void setNames(String namesString) {
        Collection<String> tmpNames = null;
        if (namesString != null) {
            tmpNames = StringUtils.splitToList(namesString, "");
        }
        this.names = tmpNames;
    }

    @Override
    protected void startMonitoring() {
        // Without a usable counter, monitoring never starts and the checked flag stays unset.
        if (unsupported) {
            return;
        }

        if (!checked) {
            checked = true;
            if (isActive()) {
                // When misconfigured, the service falls back to the disabled settings without
                // applying them to the counter and without scheduling a poll.
                if (isMisconfigured()) {
                    logger.warn(messages[6]);

                    // disable settings
                    currentSettings = disabledSettings;
                    return;
                }
                // Re-reads the configuration and applies it; isActive is tested again afterwards
                // because the fresh settings may carry state NONE.
                setSettings(fetchSettings());
                if (isActive()) {
                    logger.info(messages[4]);
                    // Schedules only when no task exists, so a second poller is never started;
                    // with interval 30 the first poll runs 30 seconds later and then every 30
                    // seconds.
                    if (scheduledTask == null) {
                        scheduledTask = AgentConfiguration.getScheduler()
                                .schedule(new PollTask(this), interval, interval, AgentTimeUnit.SECONDS);
                    }
                }
            } else {
                // Inactive path: any poller is stopped, then the disabled settings are pushed into
                // the counter, which resets it to Mode.OFF if it is in another mode.
                if (scheduledTask != null) {
                    scheduledTask.cancel(false);
                    scheduledTask = null;
                }

                currentSettings = disabledSettings;
                applySettings(currentSettings);
                logger.info(messages[5]);
            }
        }
    }

    @Override
    public void update(Observable o, Object arg) {
        // Every notification triggers a full re-read of the configuration; the observable and its
        // argument are ignored.
        HeapCountSettings newSettings = fetchSettings();
        setSettings(newSettings);
    }

    @Override
    public void setSettings(HeapCountSettings newSettings) {
        // Settings equal to the current ones are ignored, so repeated notifications with unchanged
        // configuration cost only a comparison.
        if (!unsupported && !ObjectUtils.equalsNullSafe(this.currentSettings, newSettings)) {
            // The mode is captured before applying so that a move can be detected; reset runs only
            // when the mode changes, for example from FAST to TRACE, and not when only the names
            // or the interceptor-counting flag change.
            Mode oldMode = AHeapCounter.currentHeapCounter.getCurrentMode();
            applySettings(newSettings);
            // Stored only after applySettings, because applySettings compares the new names
            // against those in the still-current settings.
            this.currentSettings = newSettings;
            if (oldMode != AHeapCounter.currentHeapCounter.getCurrentMode()) {
                reset();
            }
        }
    }

    @Override
    public void registerTracer(AllocationTracer tracer) {
        // Only the first tracer is registered; later calls are ignored until unregisterTracer
        // releases it.
        if (!unsupported && this.tracer == null) {
            this.tracer = tracer;
            AHeapCounter.registerAllocationTracer(tracer);
        }
    }

    @Override
    public void unregisterTracer(AllocationTracer tracer) {
        // The comparison is by identity, so only the tracer currently held is deregistered and any
        // other instance is ignored.
        if (this.tracer == tracer) {
            AHeapCounter.deregisterAllocationTracer(tracer);
            this.tracer = null;
        }
    }

    @Override
    public AllocationTracer getTracer() {
        return tracer;
    }

    @Override
    public boolean isCountingInInterceptors() {
        return !unsupported && AHeapCounter.currentHeapCounter.isCountAllocationsInInterceptors();
    }

    @Override
    public Mode getMode() {
        return unsupported ? null : AHeapCounter.currentHeapCounter.getCurrentMode();
    }

    private void applySettings(HeapCountSettings newSettings) {

        // first of all, check and set new object counter names
        boolean reset = false;
        String newNames = newSettings.getNames();
        // Names are replaced only when they differ and the new value is non-null; null new names
        // keep the old list, and a replacement forces a counter reset even if the mode stays the
        // same.
        if (!StringUtils.isEqual(newNames, currentSettings.getNames())) {
            if (newNames != null) {
                reset = true;
                setNames(newNames);
            }
        }

        Mode mode = null;
        // State FAST with a non-empty names list gives Mode.SLOW, FAST with no names gives
        // Mode.FAST, TRACER gives Mode.TRACE, and any other state, NONE included, gives Mode.OFF.
        switch(newSettings.getState()) {
            // names to count require the slow mode
            case FAST:
            if (names != null && names.size() > 0){
                mode = Mode.SLOW;
            } else {
                mode = Mode.FAST;
            }
                break;
            case TRACER:
                mode = Mode.TRACE;
                break;
             // mode is off if it is neither FastMode, nor Tracer mode
            default:
                mode = Mode.OFF;
        }

        // AHeapCounter.reset runs only when the names were replaced, the mode differs from the
        // counter's, or the counts-allocations flag differs, so identical settings leave the
        // counter untouched.
        if (reset || mode != AHeapCounter.currentHeapCounter.getCurrentMode()
                || newSettings.countsAllocations() != AHeapCounter.currentHeapCounter.isCountAllocationsInInterceptors()) {
            AHeapCounter.reset(mode, names, newSettings.countsAllocations());
        }
    }

    @Override
    protected String[] getInterceptorNames() {
        return interceptorNames;
    }

    @Override
    protected InterceptorRule createRule() {
        if (!unsupported) {
            MatcherSpec matcher = MatcherFactory.createMatcher(new ArgumentsMatcher(messages[0], messages[1], new String[0]));
            ArgumentsCondition condition = new ArgumentsCondition(matcher);
            MethodMatcher methodMatcher = new MethodMatcher(messages[2], condition);

            Class richClass;
            // The interceptor follows the counter's current mode, not currentSettings: FAST uses
            // FastModeInterceptor, SLOW and TRACE both use TraceModeInterceptor, and OFF produces
            // no class, so null is returned.
            switch(AHeapCounter.currentHeapCounter.getCurrentMode()) {
                case FAST:
                    richClass = FastModeInterceptor.class;
                    break;
                case SLOW:
                    richClass = TraceModeInterceptor.class;
                    break;
                case TRACE:
                    richClass = TraceModeInterceptor.class;
                    break;
                default:
                    richClass = null;
            }

            return richClass != null ? new InterceptorRule(methodMatcher, richClass): null;
        }

        return null;
    }

    @Override
    protected Logger getLogger() {
        return logger;
    }

    @Override
    protected boolean isActive() {
        // Any state other than NONE counts as active, so DEFAULT_SETTINGS decides the answer until
        // settings are first fetched.
        return currentSettings.getState() != HeapAllocationState.NONE;
    }

    private HeapCountSettings fetchSettings() {
        return ConfigurationHolder.getHeapCountSettings();
    }

    // strings are kept XOR-encoded with a five-character key
    private static String decode(String encoded) {
        // Works on the fresh copy from toCharArray and interns the result, so equal strings share
        // one instance.
        char[] chars = encoded.toCharArray();
        for (int index = 0; index < chars.length; index++) {
            int key;
            switch (index % 5) {
                case 0:
                    key = 47;
                    break;
                case 1:
                    key = 120;
                    break;
                case 2:
                    key = 86;
                    break;
                case 3:
                    key = 108;
                    break;
                default:
                    key = 37;
                    break;
            }
            chars[index] = (char) (chars[index] ^ key);
        }
        return new String(chars).intern();
    }

    /**
     * Declared after the static fields that call decode, but it is filled before the constructor
     * or any instance method reads it, since class initialization completes first.
     */
    private static final String[] messages = new String[]{decode(""),
            decode(""),
            decode(""),
            decode(""),
            decode(""),
            decode(""),
            decode("")
    };

    static {
        // Runs once at class initialization and binds one instance of each interceptor class with
        // the boot registry; createRule later refers to FastModeInterceptor or
        // TraceModeInterceptor by class.
        FastInterceptorClassRegistryBoot.bindFastInterceptorInstance(new FastModeInterceptor());
        FastInterceptorClassRegistryBoot.bindFastInterceptorInstance(new TraceModeInterceptor());
        FastInterceptorClassRegistryBoot.bindFastInterceptorInstance(new OffModeInterceptor());
    }
}
