package com.fenvetra.ee.agent.appagent.services.transactionmonitor.common;

import com.fenvetra.ee.agent.appagent.services.transactionmonitor.BaseTransactionService;

/**
 * Exit point handler of outgoing web socket calls.
 */
public class WebSocketExitPointHandler extends BaseTransactionService {

    @Override
    protected String getName() {
        return "WEBSOCKET";
    }
}
