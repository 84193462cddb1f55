package com.fenvetra.ee.agent.appagent.services.transactionmonitor.common;

import com.appdynamics.instrumentation.sdk.template.AExit;

/**
 * Call state of an exit call made through an instrumentation SDK exit template. Whether the exit call is
 * identified when the call begins (tracked from the start) or only when it ends is decided by the template.
 */
public class AgentConfig extends CallNode {
    private final boolean trackOnBegin;

    public AgentConfig(AbstractExitCallInterceptor interceptor, int interceptorKey, ExitCallUserContext userContext,
                       boolean trackOnBegin, AExit exit) {
        super(interceptor);
        this.trackOnBegin = trackOnBegin;
    }

    /** True when the exit call is identified as it begins; false when the template identifies it on end. */
    public boolean shouldTrack() {
        return trackOnBegin;
    }
}
