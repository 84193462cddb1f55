package com.fenvetra.ee.agent.appagent.services.transactionmonitor;

import com.fenvetra.util.org.apache.log4j.Logger;

public class NamedExitCallNode {
    public Object resolveName(Logger arg0) {
        return null;
    }
}
