/*
 * Neither constructor stores its arguments, so an AgentSession holds no state.
 */
package com.fenvetra.ee.agent.commonservices;

import com.fenvetra.ee.agent.util.LoggerAdapter;
import com.fenvetra.ee.util.spi.AgentProperties;

public class AgentSession {
    public AgentSession() {
    }

    public AgentSession(LoggerAdapter arg0, int arg1, AgentProperties arg2, SkewHandler arg3) {
    }
}
