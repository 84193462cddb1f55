/*
 * Keeps the statement class names from the service configuration and turns them into interceptor
 * rules on the BCI engine. configure stores the names, start creates the instrumentation
 * controller, and reapplyRules rebuilds the hook and statement rules from the current names and
 * installs them, while stop takes them off. reapplyRules does nothing until start has run, so
 * configure alone installs nothing.
 */
package com.fenvetra.ee.agent.appagent.services.transactionmonitor.jdbc;

import com.fenvetra.ee.agent.appagent.kernel.spi.IConfigManager;
import com.fenvetra.ee.agent.appagent.kernel.spi.data.ConfigData;
import com.fenvetra.ee.agent.appagent.services.bciengine.BciInstrumentationController;
import com.fenvetra.ee.agent.appagent.services.bciengine.spi.BciEngine;
import com.fenvetra.ee.agent.appagent.services.bciengine.spi.InterceptorRule;
import com.fenvetra.ee.agent.appagent.services.snapshot.SnapshotContext2;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.nonboot.spi.JdbcApplier;
import com.fenvetra.ee.util.string.StringConversions;
import com.fenvetra.util.org.apache.log4j.Logger;

import java.util.Collections;
import java.util.LinkedHashSet;
import java.util.Set;

/**
 * Installs the statement rules on the statement classes the service configuration names besides the
 * driver classes the other JDBC appliers cover: their executions, and the SQL text and parameters handed to
 * them. The classes are the comma-separated names of the {@value #STATEMENT_CLASSES_PROPERTY} property.
 */
class StatementRuleApplier implements JdbcApplier {

    static final String STATEMENT_CLASSES_PROPERTY = "jdbc-statement-classes";

    private static final Logger logger = Logger.getLogger(StatementRuleApplier.class.getName());

    private final RuleFactory ruleFactory = new RuleFactory();
    /**
     * Replaced as a whole on each configure, and volatile so that a later reapplyRules on another
     * thread reads the newest set.
     */
    private volatile Set<String> statementClasses = Collections.emptySet();
    /**
     * Null until start; reapplyRules and stop check for that.
     */
    private BciInstrumentationController rules;

    @Override
    public void configure(ConfigData config, IConfigManager configManager) {
        statementClasses = StringConversions.toSet(config.getProperties().get(STATEMENT_CLASSES_PROPERTY));
        // Drops an empty name so that no rule is built for a blank class name.
        statementClasses.remove("");
    }

    @Override
    public void start(BciEngine bciEngine, SnapshotContext2 snapshotContext) {
        rules = new BciInstrumentationController(logger, bciEngine);
    }

    @Override
    public void reapplyRules() {
        if (rules == null) {
            return;
        }
        // The LinkedHashSet drops a rule equal to one already added and keeps the hook rules ahead
        // of the statement rules.
        Set<InterceptorRule> statementRules = new LinkedHashSet<InterceptorRule>();
        statementRules.addAll(ruleFactory.createHookRules(statementClasses));
        statementRules.addAll(ruleFactory.createStatementRules(statementClasses));
        // Clearing first makes the new set replace what the last call installed instead of adding
        // to it.
        rules.clearRules();
        for (InterceptorRule rule : statementRules) {
            rules.addRule(rule);
        }
        rules.applyRules();
    }

    @Override
    public void stop() {
        if (rules != null) {
            // Applying the emptied set takes the installed rules off; the controller is kept, so a
            // later reapplyRules installs them again.
            rules.clearRules();
            rules.applyRules();
        }
    }
}
