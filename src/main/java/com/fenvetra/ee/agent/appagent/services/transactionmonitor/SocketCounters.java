/*
 * Declares callbacks for changes to configuration, data, descriptors, instrumentation and service
 * properties. It also gives access to the current TransactionMatchRules and declares reset and
 * shutdown. None of these methods has a default.
 */
package com.fenvetra.ee.agent.appagent.services.transactionmonitor;

import com.fenvetra.ee.agent.appagent.kernel.spi.IConfigManager;
import com.fenvetra.ee.agent.appagent.kernel.spi.data.ConfigData;
import com.fenvetra.ee.agent.appagent.services.bciengine.spi.BciEngine;

public interface SocketCounters {
    TransactionMatchRules getConfiguration();

    void onConfigChanged(ConfigData arg0, IConfigManager arg1);

    void onDataChanged(ConfigData arg0);

    void onDescriptorUpdate(TransactionMatchRules arg0, BciEngine arg1);

    void onInstrumentationChanged(BciEngine arg0, boolean arg1);

    void onServicePropertyChanged(String arg0, String arg1, String arg2);

    void reset();

    void shutdown();
}
