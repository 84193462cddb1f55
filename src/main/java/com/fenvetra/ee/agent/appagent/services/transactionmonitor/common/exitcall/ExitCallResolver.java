package com.fenvetra.ee.agent.appagent.services.transactionmonitor.common.exitcall;

import com.fenvetra.ee.agent.util.NonNullLong;
import com.fenvetra.ee.rest.controller.request.NodeConfiguration;
import com.fenvetra.util.org.apache.log4j.Logger;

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
}
