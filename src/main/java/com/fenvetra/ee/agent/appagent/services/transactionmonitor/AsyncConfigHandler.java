/*
 * apply accepts asynchronous transaction configs and returns without acting on them.
 */
package com.fenvetra.ee.agent.appagent.services.transactionmonitor;

import com.fenvetra.ee.rest.controller.request.AsyncTransactionConfigs;

public class AsyncConfigHandler {
    public void apply(AsyncTransactionConfigs arg0) {
    }
}
