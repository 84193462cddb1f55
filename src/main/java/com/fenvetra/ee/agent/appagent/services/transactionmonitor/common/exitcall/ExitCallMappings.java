package com.fenvetra.ee.agent.appagent.services.transactionmonitor.common.exitcall;

import com.fenvetra.ee.agent.appagent.services.transactionmonitor.common.ExitCallInfo;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.common.ExitCallResult;
import com.fenvetra.ee.agent.util.NonNullLong;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

/**
 * What one resolution from the controller's answer tells the exit call cache: the target of each exit call
 * resolved, and for each backend id the context (parent id, whether the call goes to another application)
 * of the snapshots that name it. The cache replaces its rule and snapshot mappings with these.
 */
public class ExitCallMappings {
    private final Map<ExitCallInfo, Object> targetsByExitCall = new HashMap<ExitCallInfo, Object>();
    private final Set<ExitCallInfo> resolvedExitCalls = new HashSet<ExitCallInfo>();
    private final Map<NonNullLong, ExitCallContext> contextMappings = new HashMap<NonNullLong, ExitCallContext>();
    private final Set<Long> backendIds = new HashSet<Long>();
    private boolean complete;

    /** Whether the backend ids hold every id the controller knows, so that the others are no longer completed. */
    public boolean isComplete() {
        return complete;
    }

    public void setComplete(boolean complete) {
        this.complete = complete;
    }

    public Set<Long> getBackendIds() {
        return backendIds;
    }

    /** Snapshot contexts by backend id. */
    public Map<NonNullLong, ExitCallContext> getContextMappings() {
        return contextMappings;
    }

    /** The calls resolved here; the cache drops them from its resolved calls, as the rules now answer them. */
    public Set<ExitCallInfo> getRemovedCalls() {
        return resolvedExitCalls;
    }

    public Set<ExitCallInfo> getResolvedExitCalls() {
        return resolvedExitCalls;
    }

    /** The resolved calls' targets, which become the cache's rules. */
    @SuppressWarnings({"unchecked", "rawtypes"})
    public Map<ExitCallInfo, ExitCallResult> getRuleMappings() {
        return (Map) targetsByExitCall;
    }

    public Map<ExitCallInfo, Object> getTargetsByExitCall() {
        return targetsByExitCall;
    }

    /** Records that the backend id resolves under the parent id. */
    public void addMapping(NonNullLong parentId, NonNullLong backendId, boolean appToApp) {
        contextMappings.put(backendId, new ExitCallContext(parentId, appToApp));
        backendIds.add(backendId.getValue());
    }
}
