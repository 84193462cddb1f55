/*
 * Entry points for setting up instrumentation. initialize takes the BCI engine, snapshot context,
 * match point config and service endpoint rules, and applyConfig takes config data with its
 * manager. instrument and retransformClasses act on classes. Every method body here is empty and
 * getRuleManager returns null, so the order of calls has no effect.
 */
package com.fenvetra.ee.agent.appagent.services.transactionmonitor.common;

import com.fenvetra.ee.agent.appagent.kernel.spi.IConfigManager;
import com.fenvetra.ee.agent.appagent.kernel.spi.data.ConfigData;
import com.fenvetra.ee.agent.appagent.services.bciengine.spi.BciEngine;
import com.fenvetra.ee.agent.appagent.services.snapshot.SnapshotContext2;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.serviceendpoints.ServiceEndpointRules;
import com.fenvetra.ee.controller.api.dto.transactionmonitor.transactiondefinition.TransactionMatchPointConfig;

import com.fenvetra.ee.agent.appagent.services.agentdiagnostics.safety.ClassRetransformTracker;

public class InstrumentationService {
    public void applyConfig(ConfigData arg0, IConfigManager arg1) {
    }

    public void initialize(BciEngine arg0, SnapshotContext2 arg1, TransactionMatchPointConfig arg2, ServiceEndpointRules arg3) {
    }

    public void instrument() {
    }
    public Object getRuleManager() {
        return null;
    }

    public void retransformClasses(ClassRetransformTracker arg0, String[] arg1) {
    }

}
