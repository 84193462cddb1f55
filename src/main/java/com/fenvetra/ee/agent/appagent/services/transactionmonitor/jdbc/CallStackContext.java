package com.fenvetra.ee.agent.appagent.services.transactionmonitor.jdbc;

import com.fenvetra.ee.agent.appagent.services.bciengine.spi.BciEngine;

/**
 * The JDBC debug state: when the JDBC debug settings are on, the JDBC appliers hand over the bytecode engine
 * their rules were installed with, and the JDBC transaction monitor turns the debug rules on.
 */
final class CallStackContext {

    private static volatile BciEngine bciEngine;
    private static volatile boolean debugRulesEnabled;

    private CallStackContext() {
    }

    /** Turns the JDBC debug rules on for the rules installed with the given engine. */
    static void enableDebugRules(BciEngine engine) {
        bciEngine = engine;
        debugRulesEnabled = true;
    }

    /** Keeps the engine the JDBC rules were installed with. */
    static void setBciEngine(BciEngine engine) {
        bciEngine = engine;
    }
}
