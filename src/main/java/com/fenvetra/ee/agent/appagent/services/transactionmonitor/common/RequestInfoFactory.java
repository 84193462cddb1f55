package com.fenvetra.ee.agent.appagent.services.transactionmonitor.common;

import com.fenvetra.ee.agent.appagent.services.transactionmonitor.nonboot.spi.RequestInfo;

/**
 * Makes the request info of the transactions that the application demarcates through the agent API: no
 * interceptor (the usual request info) started them, so they share one marker of their own.
 */
final class RequestInfoFactory {
    private RequestInfoFactory() {
    }

    static RequestInfo create() {
        return new RequestInfo() {
        };
    }
}
