package com.fenvetra.ee.agent.appagent.services.transactionmonitor.common;

import com.fenvetra.ee.agent.util.AgentComponent;

public interface Switchable extends AgentComponent {
    public boolean isEnabled();

    public void setEnabled(boolean enabled);

    /** Whether the context was let go already: one that is not enabled is held by no transaction. */
    default boolean isReleased() {
        return !isEnabled();
    }
}
