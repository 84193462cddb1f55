package com.fenvetra.ee.agent.appagent.services.transactionmonitor.common.exitcall;

import com.fenvetra.ee.agent.util.NonNullLong;
import com.fenvetra.ee.controller.api.constants.EntityType;
import com.fenvetra.ee.rest.controller.request.AppAgentExitCallInfo;
import com.fenvetra.ee.rest.controller.request.NodeConfiguration;
import com.fenvetra.util.org.apache.log4j.Logger;

import java.util.HashSet;
import java.util.Map;
import java.util.Set;

/**
 * One way of resolving the exit calls of the cache from the controller's node configuration.
 */
public abstract class ExitCallResolver {
    protected final ExitCallCache exitCallCache;

    public ExitCallResolver(ExitCallCache exitCallCache) {
        this.exitCallCache = exitCallCache;
    }

    public abstract boolean canResolve(NodeConfiguration nodeConfiguration);

    protected abstract Logger getLogger();

    public abstract String getName();

    public abstract ResolutionResult resolve(NodeConfiguration nodeConfiguration);

    /** Records that the backend id resolves under the parent id (another application's when appToApp is set). */
    protected void addMapping(ExitCallMappings mappings, NonNullLong parentId, NonNullLong backendId, boolean appToApp) {
        mappings.addMapping(parentId, backendId, appToApp);
    }

    /**
     * Marks the mappings complete when the controller answered with its full backend resolution map, so that
     * the cache takes their backend ids as the only ones completed.
     */
    protected void applyMappings(NodeConfiguration nodeConfiguration, ExitCallMappings mappings) {
        AppAgentExitCallInfo exitCallInfo = nodeConfiguration.getAppAgentExitCallInfo();
        mappings.setComplete(exitCallInfo != null && exitCallInfo.isFullBackendResolutionMapResponse());
        if (getLogger().isDebugEnabled()) {
            getLogger().debug(getName() + " resolved " + mappings.getResolvedExitCalls().size()
                    + " exit calls, complete=" + mappings.isComplete());
        }
    }

    /** The backend ids the controller lists under the backend entity type, which it could not resolve yet. */
    protected Set<Long> collectUnresolvedBackendIds(NodeConfiguration nodeConfiguration) {
        Set<Long> ids = new HashSet<Long>();
        Map<String, Set<Long>> tierIdsByName = nodeConfiguration.getTierIdsByName();
        if (tierIdsByName != null) {
            Set<Long> backendIds = tierIdsByName.get(EntityType.BACKEND.toString());
            if (backendIds != null) {
                ids.addAll(backendIds);
            }
        }
        return ids;
    }
}
