/*
 * Both constructors have empty bodies, so the RequestContext argument is not kept.
 */
package com.fenvetra.ee.agent.appagent.services.transactionmonitor.common;

public class CompletionHandler {
    public CompletionHandler() {
    }

    public CompletionHandler(RequestContext arg0) {
    }
}
