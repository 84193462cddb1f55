package com.fenvetra.ee.agent.appagent.services.bciengine;

import com.fenvetra.ee.agent.appagent.kernel.spi.IConfigManager;
import com.fenvetra.ee.agent.appagent.services.bciengine.spi.InstrumentationEngine;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.instrumentation.TransactionInstrumenter;
import com.fenvetra.ee.agent.configuration.AgentConfiguration2;

import java.lang.instrument.Instrumentation;

/**
 * The bytecode engine of the kernel: it holds the configuration, the JVM's instrumentation, the
 * source of the rules added while the agent runs, and the configuration manager.
 */
public class BciEngine {
    private final AgentConfiguration2 configuration;
    private final Instrumentation instrumentation;
    private final TransactionInstrumenter instrumenter;
    private final IConfigManager configManager;
    private final InstrumentationEngine engine;

    public BciEngine(AgentConfiguration2 configuration, Instrumentation instrumentation,
            TransactionInstrumenter instrumenter, IConfigManager configManager) {
        this.configuration = configuration;
        this.instrumentation = instrumentation;
        this.instrumenter = instrumenter;
        this.configManager = configManager;
        this.engine = new InstrumentationEngine(instrumentation);
    }

    /** The engine that rewrites the classes the rules select. */
    public InstrumentationEngine getInstrumentationEngine() {
        return engine;
    }
}
