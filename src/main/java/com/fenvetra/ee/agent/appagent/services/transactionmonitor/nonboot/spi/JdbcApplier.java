package com.fenvetra.ee.agent.appagent.services.transactionmonitor.nonboot.spi;

import com.fenvetra.ee.agent.appagent.kernel.spi.IConfigManager;
import com.fenvetra.ee.agent.appagent.kernel.spi.data.ConfigData;
import com.fenvetra.ee.agent.appagent.services.bciengine.spi.BciEngine;
import com.fenvetra.ee.agent.appagent.services.snapshot.SnapshotContext2;

public interface JdbcApplier {
    void configure(ConfigData arg0, IConfigManager arg1);

    void reapplyRules();

    void servicePropertyChanged(String arg0, String arg1, String arg2);

    void start(BciEngine arg0, SnapshotContext2 arg1);

    void stop();

    void activate();

    void attach(BciEngine arg0, SnapshotContext2 arg1);

    void initialize(Object arg0, IConfigManager arg1);
}
