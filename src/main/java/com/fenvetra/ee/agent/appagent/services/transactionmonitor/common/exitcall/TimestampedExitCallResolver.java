package com.fenvetra.ee.agent.appagent.services.transactionmonitor.common.exitcall;

import com.fenvetra.ee.rest.controller.request.NodeConfiguration;

/**
 * A resolver whose requests carry the time of the last answer it applied, so that the controller only
 * answers with what changed since. Subclasses put the time into the request and take it from the answer.
 */
public abstract class TimestampedExitCallResolver extends ExitCallResolver {

    public TimestampedExitCallResolver(ExitCallCache exitCallCache) {
        super(exitCallCache);
    }

    /** Puts the time of the last answer into the request. */
    public void assignStartTime(NodeConfiguration nodeConfiguration) {
    }

    /** Takes the time of the answer from the configuration received. */
    public void updateTimestamp(NodeConfiguration nodeConfiguration) {
    }
}
