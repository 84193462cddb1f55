package com.fenvetra.ee.agent.appagent.services.transactionmonitor.common;

import java.util.Map;

public class PropertyHandler {
    public void apply(Map arg0) {
    }
}
