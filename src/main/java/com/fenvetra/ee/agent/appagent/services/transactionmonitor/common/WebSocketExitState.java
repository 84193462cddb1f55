package com.fenvetra.ee.agent.appagent.services.transactionmonitor.common;

public class WebSocketExitState extends CallNode {
    public WebSocketExitState() {
    }

    public WebSocketExitState(WebSocketExitInterceptor arg0, Object arg1) {
    }

    public boolean recordHeapStart() {
        return false;
    }
}
