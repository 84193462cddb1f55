/*
 * Safety component that reacts to instrumentation events by recording, once per transform, which
 * class and method each rule touched, and counting those records as violations. Events arrive
 * through handleEvent with a rule identifier. Each new record is checked against a
 * ViolationLimiter and, while under the limit, passed to a ClassCounter, which schedules periodic
 * retransformation of the counted classes. reloadRules walks every transform in the
 * instrumentation service, feeds its stored entries to the rule tracker and registers its class
 * names with the same counter.
 */
package com.fenvetra.ee.agent.appagent.services.agentdiagnostics.safety;

import com.fenvetra.ee.agent.appagent.services.bciengine.BciEngineException;
import com.fenvetra.ee.agent.appagent.services.bciengine.InstrumentationRule;
import com.fenvetra.ee.agent.appagent.services.bciengine.spi.ClassNameUtil;
import com.fenvetra.ee.agent.appagent.services.bciengine.spi.InstrumentationService;
import com.fenvetra.ee.agent.appagent.services.bciengine.spi.InstrumentationTransform;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.AgentContext;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.instrumentation.DynamicRulesManager_Factory;
import com.fenvetra.ee.agent.configuration.AgentConfiguration;
import com.fenvetra.ee.util.collections.CollectionUtil;
import com.fenvetra.ee.util.spi.EventContext;
import com.fenvetra.util.org.apache.log4j.Logger;

import java.util.Iterator;
import java.util.List;

class RuleSafetyGuard extends SafetyComponent {
    private static final Logger logger;
    /**
     * Created in the constructor and kept for the component's lifetime; reset clears it rather
     * than replacing it.
     */
    private ClassCounter statsStore;
    /**
     * Built from the agent's shared services; decides whether each new record still counts as a
     * violation.
     */
    private final ViolationLimiter throttle;
    private static final String[] messages;

    RuleSafetyGuard() {
        this.statsStore = new ClassCounter();
        final EventContext context = AgentConfiguration.getServices();
        this.throttle = new ViolationLimiter(context);
    }

    @Override
    public void handleEvent(final String className, final String methodName, final int ruleId) {
        final boolean flag = DynamicRulesManager_Factory.controlFlag != 0;
        // The rule is looked up by id; an unknown id, or a rule with no transforms, is logged as a
        // warning and the event is dropped.
        final InstrumentationRule rule = this.getRule(ruleId);
        if (rule == null) {
            RuleSafetyGuard.logger.warn(RuleSafetyGuard.messages[0] + ruleId);
            return;
        }
        if (rule.getTransforms() == null || rule.getTransforms().length == 0) {
            RuleSafetyGuard.logger.warn(RuleSafetyGuard.messages[3] + ruleId);
            return;
        }
        final String ruleName = rule.getDescriptor().getName();
        final InstrumentationTransform[] transforms = rule.getTransforms();
        for (int length = transforms.length, i = 0; i < length; ++i) {
            final InstrumentationTransform transform = transforms[i];
            // Each transform keeps its own record set, so one class, method and rule triple can be
            // recorded once per transform; repeats within a transform skip all counting. The
            // lookup uses the normalized class name.
            if (!transform.getState().isRecorded(ClassNameUtil.normalize(className), methodName, ruleName)) {
                transform.getState().record(className, methodName, ruleName, ruleId);
                // Over the limit, the record is still kept but a warning with the current limit is
                // logged and the secondary limit in SafetyConfig is disabled.
                if (!this.throttle.isWithinLimit()) {
                    RuleSafetyGuard.logger.warn(RuleSafetyGuard.messages[2] + this.throttle.getLimit() + RuleSafetyGuard.messages[1]);
                    SafetyConfig.getInstance().disableSecondaryLimit();
                    if (flag) {
                        this.statsStore.recordViolation(className, methodName, ruleName, ruleId);
                        this.throttle.getCounters().getViolationCount().incrementAndGet();
                    }
                }
                else {
                    // Under the limit, ClassCounter stores the rule id for the class and starts
                    // its flush schedule, and the violation count rises by one. Example: a rule
                    // with two transforms, seeing a new class and method while well under the
                    // limit, adds two records and raises the count by two.
                    this.statsStore.recordViolation(className, methodName, ruleName, ruleId);
                    this.throttle.getCounters().getViolationCount().incrementAndGet();
                }
            }
            if (flag) {
                break;
            }
        }
    }

    @Override
    public void reloadRules() {
        final boolean flag = DynamicRulesManager_Factory.controlFlag != 0;
        try {
            // A BciEngineException thrown during the walk ends it and is logged below, so
            // transforms after the failing one are not processed.
            final Iterator iterator = this.getRuleRegistry().getRules().getAllTransforms().iterator();
            while (iterator.hasNext()) {
                final InstrumentationTransform transform = (InstrumentationTransform) iterator.next();
                final String[] classNames = transform.getState().getClassNames();
                final List entries = transform.getState().getEntries();
                // Entries go to the rule tracker even when the transform has no class names.
                this.getRuleTracker().track(entries);
                // Only a non-empty array reaches register, which restarts the counter's flush
                // schedule if it was stopped.
                if (classNames != null && classNames.length > 0) {
                    RuleSafetyGuard.logger.info(RuleSafetyGuard.messages[4] + CollectionUtil.format((Object)classNames));
                    this.statsStore.register(classNames);
                }
                if (flag) {
                    break;
                }
            }
        }
        catch (BciEngineException ex) {
            // messages[5] serves as a format string with the exception as its argument; the
            // exception is also passed for its stack trace.
            RuleSafetyGuard.logger.error(String.format(RuleSafetyGuard.messages[5], ex), ex);
        }
    }

    private InstrumentationService getRuleRegistry() {
        // Rules and transforms come from the agent-wide instrumentation service.
        return AgentContext.getInstance().getInstrumentationService();
    }

    @Override
    public void refresh() {
    }

    @Override
    public void reset() {
        // Stops the counter's flush schedule and clears its counts; the same counter keeps serving
        // later events.
        if (this.statsStore != null) {
            this.statsStore.reset();
        }
    }

    @Override
    public void shutdown() {
    }

    // Decodes the XOR-encoded string constants.
    static {
        final String[] encoded = { "", "", "", "", "", "", "" };
        final String[] decoded = new String[encoded.length];
        for (int n = 0; n < encoded.length; ++n) {
            final char[] charArray = encoded[n].toCharArray();
            for (int length = charArray.length, i = 0; i < length; ++i) {
                final char c = charArray[i];
                char c2 = '\0';
                switch (i % 5) {
                    case 0: {
                        c2 = 'F';
                        break;
                    }
                    case 1: {
                        c2 = '\u0013';
                        break;
                    }
                    case 2: {
                        c2 = 'm';
                        break;
                    }
                    case 3: {
                        c2 = '\u0014';
                        break;
                    }
                    default: {
                        c2 = '~';
                        break;
                    }
                }
                charArray[i] = (char)(c ^ c2);
            }
            decoded[n] = new String(charArray).intern();
        }
        // The first six decoded entries become the log messages and the seventh names the logger.
        final String[] strings = new String[6];
        System.arraycopy(decoded, 0, strings, 0, 6);
        messages = strings;
        logger = Logger.getLogger(decoded[6]);
    }
}
