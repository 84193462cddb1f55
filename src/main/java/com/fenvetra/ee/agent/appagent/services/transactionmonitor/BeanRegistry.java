package com.fenvetra.ee.agent.appagent.services.transactionmonitor;

import com.fenvetra.ee.controller.api.dto.transactionmonitor.transactiondefinition.TransactionMatchPointConfig;

public class BeanRegistry {
    public BeanRegistry() {
    }

    public BeanRegistry(PhpEntryPoint arg0) {
    }

    public void addBean(String arg0) {
    }

    public void applyEndpointDefinitions(Object arg0) {
    }

    public void refresh() {
    }

    public void setMatchPointConfig(TransactionMatchPointConfig arg0) {
    }

    public void updateConfig(TransactionMatchPointConfig arg0) {
    }
}
