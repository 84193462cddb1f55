package com.fenvetra.ee.agent.appagent.services.bciengine;

import com.fenvetra.ee.agent.appagent.kernel.spi.IConfigManager;
import com.fenvetra.ee.agent.appagent.services.bciengine.spi.BciEngine;
import com.fenvetra.ee.rest.controller.request.NodeConfiguration;

public class BaseRuleProvider {
    public void applyRequestConfig(NodeConfiguration arg0) {
    }

    public void attachConfigListener(IConfigManager arg0) {
    }

    public void onRequestAccepted(NodeConfiguration arg0) {
    }

    public void initialize(BciEngine arg0) {
    }

    public void shutdown() {
    }
}
