package com.fenvetra.ee.agent.appagent.services.transactionmonitor;

public class ExitCallFilterFactory {
    public static String getInstance() {
        return null;
    }

    public static Object create() {
        return null;
    }

    public static Object getExitCallFilter() {
        return null;
    }
}
