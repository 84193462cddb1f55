package com.fenvetra.ee.agent.appagent.services.transactionmonitor;

import java.util.Map;

public class ExitCallState {
    public static com.fenvetra.ee.agent.appagent.services.transactionmonitor.ExitCallState EMPTY;

    public Map getData() {
        return null;
    }

    public boolean isActive() {
        return false;
    }

    public boolean logEvent(Object arg0, String arg1, String arg2, Object[] arg3, Throwable arg4, Object arg5, int arg6) {
        return false;
    }

    public void addData(String arg0, Object arg1) {
    }

    public void addEvent(String arg0, int arg1) {
    }
}
