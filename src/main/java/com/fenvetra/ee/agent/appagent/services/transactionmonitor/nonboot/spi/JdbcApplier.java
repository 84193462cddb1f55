package com.fenvetra.ee.agent.appagent.services.transactionmonitor.nonboot.spi;

import com.fenvetra.ee.agent.appagent.kernel.spi.IConfigManager;
import com.fenvetra.ee.agent.appagent.kernel.spi.data.ConfigData;
import com.fenvetra.ee.agent.appagent.services.bciengine.spi.BciEngine;
import com.fenvetra.ee.agent.appagent.services.snapshot.SnapshotContext2;

/**
 * Installs the JDBC interception rules. The JDBC service drives an applier as initialize (the configuration),
 * attach (the bytecode engine and snapshot context) and activate (install the rules); the appliers
 * themselves are written as configure and start.
 */
public interface JdbcApplier {
    void configure(ConfigData arg0, IConfigManager arg1);

    void start(BciEngine arg0, SnapshotContext2 arg1);

    /** Removes what the applier installed; an applier that keeps nothing of its own has nothing to undo. */
    default void stop() {
    }

    /** Installs the rules again from the current configuration; appliers that install them at start need not. */
    default void reapplyRules() {
    }

    default void servicePropertyChanged(String arg0, String arg1, String arg2) {
    }

    default void initialize(ConfigData configData, IConfigManager configManager) {
        configure(configData, configManager);
    }

    default void attach(BciEngine bciEngine, SnapshotContext2 snapshotContext) {
        start(bciEngine, snapshotContext);
    }

    default void activate() {
        reapplyRules();
    }
}
