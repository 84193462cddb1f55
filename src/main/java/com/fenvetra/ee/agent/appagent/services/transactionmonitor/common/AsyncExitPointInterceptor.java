package com.fenvetra.ee.agent.appagent.services.transactionmonitor.common;

public class AsyncExitPointInterceptor {
    public void onMethodBeginTracked(Object arg0, Object arg1, String arg2, String arg3, int arg4) {
    }
}
