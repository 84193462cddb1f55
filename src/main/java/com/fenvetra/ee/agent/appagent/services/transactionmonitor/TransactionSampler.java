/*
 * Sampling calls keyed by a request context. Here getRequest and registerRequest return null, and
 * record, reset and setLimit keep nothing, so callers must cope with a null sample.
 */
package com.fenvetra.ee.agent.appagent.services.transactionmonitor;

import com.fenvetra.ee.agent.appagent.services.transactionmonitor.common.RequestContext;

import com.fenvetra.ee.agent.appagent.services.transactionmonitor.common.RequestContext;

public class TransactionSampler {
    public RequestSample getRequest(RequestContext arg0) {
        return null;
    }

    public void record(RequestContext arg0) {
    }

    public void reset() {
    }

    public void setLimit(int arg0) {
    }
    public Object registerRequest(RequestContext arg0, RequestSample arg1) {
        return null;
    }
}
