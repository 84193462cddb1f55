/*
 * Begin and end points for an external call. Each beginCall form, whether given a string or a map,
 * returns null, and endCall does nothing.
 */
package com.fenvetra.ee.agent.appagent.services.transactionmonitor.common;

import java.util.Map;

public class ExternalCallTracker {
    public String beginCall(String arg0, String arg1, boolean arg2) {
        return null;
    }

    public String beginCall(Map arg0, String arg1, boolean arg2) {
        return null;
    }

    public String beginCallWithHeaders(Map arg0, String arg1, boolean arg2) {
        return null;
    }

    public void endCall(boolean arg0, String arg1) {
    }
}
