/*
 * Context of one request: it exposes the request's timing, HTTP request info, ontology,
 * transaction info and snapshot flags, and takes caller frames, a continuing flag, a hotspot
 * capture flag, a snapshot-pending flag and a completion handler. In this class every query
 * returns a fixed value (false, 0 or null), and every other method returns without effect.
 */
package com.fenvetra.ee.agent.appagent.services.transactionmonitor.nonboot.spi;

import com.fenvetra.ee.agent.appagent.services.transactionmonitor.common.TransactionInfo;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.http.request.HttpRequestInfo;
import java.util.List;

import com.fenvetra.ee.agent.appagent.services.transactionmonitor.common.CompletionHandler;

public class RequestContext {
    public boolean getCallGraph() {
        return false;
    }

    public long getElapsedTime() {
        return 0;
    }

    /** The HTTP request of this context: its request info (null when the request is not HTTP). */
    public HttpRequestInfo getHttpRequest() {
        // Delegates to getHttpRequestInfo, so overriding that one method changes what both return.
        return getHttpRequestInfo();
    }

    public HttpRequestInfo getHttpRequestInfo() {
        return null;
    }

    public TransactionOntology getOntology() {
        return null;
    }

    public boolean getSnapshot() {
        return false;
    }

    public long getStartTime() {
        return 0;
    }

    public TransactionInfo getTransactionInfo() {
        return null;
    }

    public boolean isCompleted() {
        return false;
    }

    /**
     * setSnapshotPending keeps nothing here, so this stays false even after
     * setSnapshotPending(true).
     */
    public boolean isSnapshotPending() {
        return false;
    }

    public boolean isSnapshotTaken() {
        return false;
    }

    public Object aQ;

    public Object getCallerTracer() {
        return null;
    }

    public void getCpuTime() {
    }

    public TransactionRequest getRequest() {
        return null;
    }

    public void markEnded() {
    }

    public void setCallerFrames(List arg0) {
    }

    public void setContinuing(boolean arg0) {
    }

    public void setHotspotCapture(boolean arg0) {
    }

    public void setSnapshotPending(boolean arg0) {
    }

    public void stopMonitoring() {
    }
    public void setCompletionHandler(CompletionHandler arg0) {
    }

}
