package com.fenvetra.ee.agent.appagent.services.transactionmonitor;

import com.fenvetra.ee.agent.appagent.kernel.bootimpl.FastInterceptorClassRegistry.Id;

/**
 * Class responsible for intercepting OOTB exit calls. It extends the {@link CustomExitPointInterceptor} otherwise both
 * have most of their functionality similar.
 */
public class OotbCustomExitPointInterceptor extends CustomExitPointInterceptor {

    private static final String[] labels = {"", ""};
    private static final String OOTB_TYPE_ID = "";
    private static final String OOTB_TYPE_NAME = "";
    private static final int interceptorId = Id.CustomOOTBExitPointInterceptor.ordinal();

    @Override
    public String getExitPointName() {
        // first try the value that got correlated in the current vm
        final CustomExitPointContext callState = (CustomExitPointContext) AgentContext.getRuntime().getCurrentExitCallContext();
        if (callState != null) return callState.getExitPointRefId();
        // otherwise fall back to the inherited name
        else return super.getExitPointName();
    }

    @Override
    public String getName() {
        return labels[1];
    }

    @Override
    public String getDescription() {
        return labels[0];
    }

    @Override
    public int getInterceptorId() {
        return interceptorId;
    }

    @Override
    public int getPriority() {
        return 6001;
    }

}
