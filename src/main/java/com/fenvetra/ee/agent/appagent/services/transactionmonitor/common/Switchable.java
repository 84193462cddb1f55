package com.fenvetra.ee.agent.appagent.services.transactionmonitor.common;

import com.fenvetra.ee.agent.util.AgentComponent;

public interface Switchable extends AgentComponent {
    public boolean isEnabled();

    public void setEnabled(boolean enabled);
}
