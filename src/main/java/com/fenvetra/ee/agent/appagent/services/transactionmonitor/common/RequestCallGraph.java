package com.fenvetra.ee.agent.appagent.services.transactionmonitor.common;

/**
 * The call graph of a request as the transaction monitor traces it: a root node that starts with the request
 * and is finished, once, when the request completes.
 */
public class RequestCallGraph {
    private final CallNode rootNode = new CallNode((AbstractExitCallInterceptor) null);

    public CallNode getRootNode() {
        return rootNode;
    }

    /** Stops the root node's clock; later calls keep the first duration. */
    public void finish() {
        synchronized (rootNode) {
            if (!rootNode.isComplete()) {
                rootNode.computeDuration();
                rootNode.setComplete(true);
            }
        }
    }
}
