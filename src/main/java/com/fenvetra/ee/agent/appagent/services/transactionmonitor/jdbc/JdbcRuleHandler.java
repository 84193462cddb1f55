/*
 * Holds the JDBC monitoring flags in static volatile fields that interceptors read through static
 * getters with no instance. Each instance keeps the configuration, manager, applier and context it
 * was built with, plus its own applier choice. By default tracking and SQL instrumentation are on,
 * while bind capture and the instrumentation request are off.
 */
package com.fenvetra.ee.agent.appagent.services.transactionmonitor.jdbc;

import com.fenvetra.ee.agent.appagent.kernel.spi.IConfigManager;
import com.fenvetra.ee.agent.appagent.kernel.spi.data.ConfigData;

/**
 * The switches of JDBC monitoring: whether JDBC calls are tracked, whether bind values are
 * captured, and which rule applier instruments the driver classes.
 */
public class JdbcRuleHandler {

    private static volatile boolean enabled = true;
    private static volatile boolean captureBindVariables;
    private static volatile boolean sqlInstrumentationEnabled = true;
    private static volatile boolean sqlInstrumentationRequested;

    private final ConfigData configData;
    private final IConfigManager configManager;
    private final JdbcTransactionMonitor applier;
    private final Object context;
    /**
     * Volatile so that a value set through setUseNewApplier on one thread is seen by other
     * threads.
     */
    private volatile boolean useNewApplier;

    public JdbcRuleHandler(ConfigData configData, IConfigManager configManager, JdbcTransactionMonitor applier, Object context) {
        this.configData = configData;
        this.configManager = configManager;
        this.applier = applier;
        this.context = context;
    }

    public static boolean isEnabled() {
        return enabled;
    }

    public static boolean captureBindVariables() {
        return captureBindVariables;
    }

    /**
     * Returns the inverse of the same flag captureBindVariables reads, so callers may ask either
     * way.
     */
    public static boolean isParameterCaptureDisabled() {
        return !captureBindVariables;
    }

    public static boolean isSqlInstrumentationEnabled() {
        return sqlInstrumentationEnabled;
    }

    public static boolean isSqlInstrumentationRequested() {
        return sqlInstrumentationRequested;
    }

    public void setUseNewApplier(boolean useNewApplier) {
        this.useNewApplier = useNewApplier;
    }
}
