/*
 * Base for match point registrars. It holds an optional post-attach match point configuration that
 * subclasses read through hasPostAttachConfig and getPostAttachConfig. Here applyInstrumentation,
 * configure and initialize do nothing.
 */
package com.fenvetra.ee.agent.appagent.services.transactionmonitor.common;

import com.fenvetra.ee.agent.appagent.kernel.spi.IConfigManager;
import com.fenvetra.ee.agent.appagent.kernel.spi.data.ConfigData;
import com.fenvetra.ee.agent.appagent.services.bciengine.spi.BciEngine;
import com.fenvetra.ee.agent.appagent.services.snapshot.SnapshotContext2;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.serviceendpoints.ServiceEndpointRules;
import com.fenvetra.ee.controller.api.dto.transactionmonitor.transactiondefinition.TransactionMatchPointConfig;

public class AbstractMatchPointRegistrar {
    /** Match points configured after the agent was attached to a running process, if any. */
    protected volatile TransactionMatchPointConfig postAttachConfig;

    /**
     * A null field means no post-attach configuration. Because the check and getPostAttachConfig
     * read the volatile field separately, a caller should keep the value from one get rather than
     * checking first and then getting.
     */
    protected boolean hasPostAttachConfig() {
        return postAttachConfig != null;
    }

    protected TransactionMatchPointConfig getPostAttachConfig() {
        return postAttachConfig;
    }

    public void applyInstrumentation() {
    }

    public void configure(ConfigData arg0, IConfigManager arg1) {
    }

    public void initialize(BciEngine arg0, SnapshotContext2 arg1, TransactionMatchPointConfig arg2, ServiceEndpointRules arg3) {
    }
}
