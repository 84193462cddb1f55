/*
 * Registers as a java.util.Observer, so each notification from an observed configuration triggers
 * refresh(). The other entry points (adding a bean, applying endpoint definitions, handling
 * instrumentation, initialization and the match point config setters) accept their arguments and
 * return without keeping them. refresh itself has an empty body.
 */
package com.fenvetra.ee.agent.appagent.services.transactionmonitor;

import com.fenvetra.ee.agent.appagent.kernel.spi.IConfigManager;
import com.fenvetra.ee.agent.appagent.kernel.spi.data.ConfigData;
import com.fenvetra.ee.agent.appagent.services.bciengine.spi.BciEngine;
import com.fenvetra.ee.agent.appagent.services.snapshot.SnapshotContext2;
import com.fenvetra.ee.controller.api.dto.transactionmonitor.transactiondefinition.TransactionMatchPointConfig;

import java.util.Observable;
import java.util.Observer;

public class BeanRegistry implements Observer {
    public BeanRegistry() {
    }

    public BeanRegistry(PhpEntryPoint arg0) {
    }

    public void addBean(String arg0) {
    }

    public void applyEndpointDefinitions(Object arg0) {
    }

    public void handleInstrumentation(BciEngine arg0, SnapshotContext2 arg1, TransactionMatchPointConfig arg2, Object arg3) {
    }

    public void initialize(ConfigData arg0, IConfigManager arg1) {
    }

    public void refresh() {
    }

    public void setMatchPointConfig(TransactionMatchPointConfig arg0) {
    }

    public void updateConfig(TransactionMatchPointConfig arg0) {
    }

    /** The entry point's configuration changed: its rules are applied again. */
    @Override
    public void update(Observable o, Object arg) {
        // Looks at neither the observable nor the argument.
        refresh();
    }
}
