package com.fenvetra.ee.agent.appagent.services.transactionmonitor.common;

public class CpmLimitController {
    public void setCpmLimit(int arg0) {
    }
}
