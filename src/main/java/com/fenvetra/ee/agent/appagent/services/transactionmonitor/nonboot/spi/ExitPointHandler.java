/*
 * Contract for a handler of one exit point type: it can be switched on or off, given its exit
 * point settings and a flag, initialized from the agent configuration, started with the bytecode
 * engine and snapshot context, and reset.
 */
package com.fenvetra.ee.agent.appagent.services.transactionmonitor.nonboot.spi;

import com.fenvetra.ee.agent.appagent.kernel.spi.IConfigManager;
import com.fenvetra.ee.agent.appagent.kernel.spi.data.ConfigData;
import com.fenvetra.ee.agent.appagent.services.bciengine.spi.BciEngine;
import com.fenvetra.ee.agent.appagent.services.snapshot.SnapshotContext2;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.config.ExitPointConfig;

public interface ExitPointHandler {
    boolean isEnabled();

    void configure(ExitPointConfig arg0, boolean arg1);

    void init(ConfigData arg0, IConfigManager arg1);

    void reset();

    void setEnabled(boolean arg0);

    void start(BciEngine arg0, SnapshotContext2 arg1);

}
