/*
 * Applies interceptor add and remove requests, delivered as transient operation events, to a BCI
 * instrumentation controller. start creates the controller, handleEvent applies all of one event's
 * operations between beginUpdate and commitUpdate, and stop clears every rule and commits. The
 * calls must come in that order: the controller field is null until start and is set back to null
 * by stop. Each rule installed here carries an InterceptorRuleData probe, and removal relies on
 * that probe to match a rule by class and method name.
 */
package com.fenvetra.ee.agent.appagent.services.transactionmonitor;

import com.fenvetra.ee.agent.appagent.entrypoint.bciengine.AMethodInterceptor;
import com.fenvetra.ee.agent.appagent.services.bciengine.BciEngineException;
import com.fenvetra.ee.agent.appagent.services.bciengine.BciInstrumentationController;
import com.fenvetra.ee.agent.appagent.services.bciengine.spi.BciEngine;
import com.fenvetra.ee.agent.appagent.services.bciengine.spi.ClassMatcher;
import com.fenvetra.ee.agent.appagent.services.bciengine.spi.InterceptorRule;
import com.fenvetra.ee.agent.appagent.services.bciengine.spi.MethodMatcher;
import com.fenvetra.ee.controller.api.constants.TransientOperationConstants;
import com.fenvetra.ee.controller.api.dto.transientoperations.ITransientOperationParameters;
import com.fenvetra.ee.controller.api.dto.transientoperations.InstrumentationOperation;
import com.fenvetra.ee.events.TransientOperationData;
import com.fenvetra.ee.util.dtobootimpl.StringMatchBootType;
import com.fenvetra.ee.util.dtobootimpl.StringMatcher;
import com.fenvetra.util.org.apache.log4j.Logger;

import java.util.Set;
import java.util.concurrent.atomic.AtomicReference;

import javax.inject.Inject;
import javax.inject.Singleton;

@Singleton
public class InterceptorRuleManager {

    private Logger log = Logger.getLogger(InterceptorRuleManager.STRINGS[9]);

    private BciInstrumentationController instrumenter;

    private AtomicReference<TransientOperationData> currentEvent = new AtomicReference<TransientOperationData>(null);

    public static final String DEFAULT_KEY;

    private AgentInfoProvider config;

    /**
     * Cached once in start, so it stays false before start and ignores log level changes made
     * later.
     */
    private boolean debugEnabled;

    private static final String[] STRINGS;

    // The string table is stored masked and decoded once when the class is loaded.
    static {
        DEFAULT_KEY = unmask("");
        STRINGS = new String[] {
                unmask(""), unmask(""), unmask(""), unmask(""), unmask(""), unmask(""),
                unmask(""), unmask(""), unmask(""), unmask(""), unmask("")
        };
    }

    /**
     * XORs each character with a key that cycles every five positions; for example, index 6 uses
     * the key for 6 % 5 = 1, which is 47. The result is interned, so equal decoded strings share
     * one instance.
     */
    private static String unmask(String masked) {
        char[] chars = masked.toCharArray();
        for (int index = 0; index < chars.length; index++) {
            int key;
            switch (index % 5) {
                case 0:
                    key = 29;
                    break;
                case 1:
                    key = 47;
                    break;
                case 2:
                    key = 125;
                    break;
                case 3:
                    key = 83;
                    break;
                default:
                    key = 54;
                    break;
            }
            chars[index] = (char) (chars[index] ^ key);
        }
        return new String(chars).intern();
    }

    @Inject
    public InterceptorRuleManager(AgentInfoProvider config) {
        this.config = config;

    }

    /**
     * Each call builds a fresh controller and replaces any earlier one; the thread name is not
     * used.
     */
    public void start(String threadName, BciEngine instrumentationService) {
        debugEnabled = log.isDebugEnabled();
        if (debugEnabled) {
            log.debug(STRINGS[0]);
        }

        instrumenter = new BciInstrumentationController(log, instrumentationService);

    }

    /**
     * Must follow start, because it dereferences the controller. A failed commit is only logged at
     * info level, and the controller is dropped either way.
     */
    public void stop() {
        if (debugEnabled) {
            log.debug(STRINGS[7]);
        }

        instrumenter.clearRules();
        try {
            instrumenter.commitUpdate();
        } catch (BciEngineException e) {
            log.info(STRINGS[8], e);
        }

        instrumenter = null;
    }

    /**
     * Only events whose operation equals the uninstrumented-interceptor constant are handled; any
     * other event is ignored.
     */
    public void handleEvent(TransientOperationData ev) {
        if (ev.getOperation().equals(TransientOperationConstants.OPERATIONS.UNINSTRUMENTED_INTERCEPTOR_OPERATION.name())) {

            ITransientOperationParameters[] nvpList = ev.getNvpList();

            try {
                instrumenter.beginUpdate();

                // Each parameter is dispatched on its operation type to one of two interceptor
                // classes or to removal. A type that matches none of the three strings is skipped
                // without any message.
                for (ITransientOperationParameters param : nvpList) {
                    // A parameter that is not an InstrumentationOperation throws
                    // ClassCastException here, which the catch below does not handle.
                    InstrumentationOperation op = (InstrumentationOperation) param;
                    if (op.getOperationType().equals(STRINGS[5])) {
                        addInterceptor(op, UninstrumentedClassInterceptor.class, ev);
                    }

                    else if (op.getOperationType().equals(STRINGS[4])) {
                        removeInterceptor(op);
                    }

                    else if (op.getOperationType().equals(STRINGS[2])) {
                        addInterceptor(op, ExitMarkerInterceptor.class, ev);
                    }

                }

                instrumenter.commitUpdate();

            } catch (BciEngineException e) {
                // A BciEngineException raised inside the loop skips commitUpdate for the whole
                // batch and is only logged.
                log.info(STRINGS[3], e);

            }

        }

    }

    /**
     * Uninstalls only the first installed rule whose probe matches both the class and the method
     * name, so any further matching rules stay installed.
     */
    private void removeInterceptor(InstrumentationOperation op) {
        if (debugEnabled) {
            log.debug(String.format(STRINGS[1], op.getClassName(), op.getMethodName()));
        }

        // The raw Set cast lets the set returned by the controller be iterated as rules.
        Set<InterceptorRule> currentRules = (Set<InterceptorRule>) (Set) instrumenter.getInstalledRules();
        for (InterceptorRule rule : currentRules) {
            // Assumes every installed rule carries an InterceptorRuleData probe; any other probe
            // type throws ClassCastException.
            InterceptorRuleData data = (InterceptorRuleData)rule.getProbe();
            if ((data.getClassName().equals(op.getClassName())) && (data.getMethodName().equals(op.getMethodName()))) {
                instrumenter.uninstallRule(rule);
                break;
            }
        }


    }

    /**
     * The class name is passed to MethodMatcher as given, and the method name must match exactly.
     * The probe records the event's op id together with the pause flag.
     */
    private void addInterceptor(InstrumentationOperation op, Class<? extends AMethodInterceptor> interceptorClass, TransientOperationData ev) {
        if (debugEnabled) {
            log.debug(String.format(STRINGS[10], op.getClassName(), op.getMethodName()));
        }

        MethodMatcher methodMatcher = new MethodMatcher(op.getClassName(),
                new StringMatcher(StringMatchBootType.EQUALS,
                        op.getMethodName()));

        // The casts only adapt the matcher and the interceptor class to the InterceptorRule
        // constructor's parameter types.
        InterceptorRule ir = new InterceptorRule((ClassMatcher) methodMatcher,
                (Class) interceptorClass);

        InterceptorRuleData data = new InterceptorRuleData(op.getClassName(), op.getMethodName(), op.isShouldPause(), ev.getOpId());

        ir.setProbe(data);

        instrumenter.installRule(ir);
    }


    /**
     * Null returns false instead of throwing.
     */
    public boolean hasMarkerPrefix(String arg) {
        return (arg != null) && (arg.startsWith(STRINGS[6]));
    }


    public AgentInfoProvider getConfig() {
        return config;
    }
}
