package com.fenvetra.ee.agent.appagent.services.agentdiagnostics.safety;

import com.fenvetra.ee.agent.appagent.entrypoint.bciengine.MethodExecutionEnvironment;
import com.fenvetra.ee.util.javaspecific.LimitedStringSet;

import java.util.ArrayDeque;
import java.util.ArrayList;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Keeps the safety guards of the agent and the state they share: the error flag, resets,
 * flushes, limit changes and the counters dropped with unloaded classes.
 */
public final class SafetyController {
    private static final SafetyController INSTANCE = new SafetyController();
    private static final List<SafetyGuard> guards = new CopyOnWriteArrayList<SafetyGuard>();
    private static final AtomicInteger resets = new AtomicInteger();
    private static final AtomicInteger unloadedCounters = new AtomicInteger();
    private static volatile boolean errorFlag;
    private static volatile long lastFlushTime;
    private final AtomicInteger limitChanges = new AtomicInteger();

    private SafetyController() {
    }

    public static SafetyController getInstance() {
        return INSTANCE;
    }

    public static void register(SafetyGuard guard) {
        guards.add(guard);
    }

    public static void onReset() {
        resets.incrementAndGet();
    }

    public static void resetAll() {
        errorFlag = false;
        resets.incrementAndGet();
    }

    public static void flushAll() {
        lastFlushTime = System.currentTimeMillis();
    }

    public static void clearErrorFlag() {
        errorFlag = false;
    }

    public static void raiseErrorFlag() {
        errorFlag = true;
    }

    public static boolean isErrorFlagRaised() {
        return errorFlag;
    }

    public static void onClassUnloaded(int size, LimitedStringSet<Integer> counters) {
        unloadedCounters.addAndGet(size);
    }

    public void onLimitChanged() {
        limitChanges.incrementAndGet();
    }

    /** How many of the latest safety errors are kept. */
    static final int MAX_KEPT_ERRORS = 100;

    private static final ArrayDeque<SafetyError> recentErrors = new ArrayDeque<SafetyError>();
    private static final ThreadLocal<MethodExecutionEnvironment> lastExecution =
            new ThreadLocal<MethodExecutionEnvironment>();
    private static final AtomicInteger executions = new AtomicInteger();

    /**
     * An error the agent's own code hit while running inside the application: it is kept among the latest
     * ones and raises the error flag, so that the guards report or back off.
     */
    public static void reportSafetyError(String message, String exceptionString, int severity, Class potentialOffenderClass) {
        SafetyError error = new SafetyError(message, exceptionString, severity,
                potentialOffenderClass != null ? potentialOffenderClass.getName() : null, System.currentTimeMillis());
        synchronized (recentErrors) {
            if (recentErrors.size() >= MAX_KEPT_ERRORS) {
                recentErrors.pollFirst();
            }
            recentErrors.addLast(error);
        }
        raiseErrorFlag();
    }

    /** The latest safety errors, oldest first. */
    public static List<SafetyError> getRecentErrors() {
        synchronized (recentErrors) {
            return new ArrayList<SafetyError>(recentErrors);
        }
    }

    /** Notes the instrumented method the current thread runs, for the errors it may cause. */
    public static void recordExecution(MethodExecutionEnvironment env) {
        if (env == null) {
            return;
        }
        lastExecution.set(env);
        executions.incrementAndGet();
    }

    /** The instrumented method the current thread ran last, or null. */
    public static MethodExecutionEnvironment getLastExecution() {
        return lastExecution.get();
    }

    /** One safety error as it was reported. */
    public static final class SafetyError {
        private final String message;
        private final String exception;
        private final int severity;
        private final String offenderClassName;
        private final long timestamp;

        SafetyError(String message, String exception, int severity, String offenderClassName, long timestamp) {
            this.message = message;
            this.exception = exception;
            this.severity = severity;
            this.offenderClassName = offenderClassName;
            this.timestamp = timestamp;
        }

        public String getMessage() {
            return message;
        }

        public String getException() {
            return exception;
        }

        public int getSeverity() {
            return severity;
        }

        public String getOffenderClassName() {
            return offenderClassName;
        }

        public long getTimestamp() {
            return timestamp;
        }
    }
}
