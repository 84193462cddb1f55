/*
 * Carries one agent snapshot's URL, HTTP session id and parameters until applyToSegment runs.
 * applyToSegment copies them onto the request segment and then hands the segment, tracker and
 * snapshot to AgentProxyService.markPartialCallGraphIfDelayed.
 */
package com.appdynamics.ee.agent.proxy;

import appdynamics.pb.PHPAgentProtobufs;

import com.fenvetra.ee.agent.appagent.services.transactionmonitor.common.ComponentInfo;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.common.RequestSummary;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.common.TransactionTracker;
import com.fenvetra.ee.controller.api.dto.NameValuePair;
import com.fenvetra.ee.controller.api.dto.transactionmonitor.RequestSegmentData;

import java.util.List;

/**
 * Puts the HTTP request data of a PHP/Node agent's snapshot into the request segment sent to the controller.
 */
class SnapshotSendTask implements ComponentInfo {
    private final AgentProxyService service;
    private final TransactionTracker tracker;
    private final PHPAgentProtobufs.Snapshot snapshot;
    private final String url;
    private final String sessionId;
    private final PHPAgentProtobufs.HTTPRequestData httpData;
    private final List<NameValuePair> parameters;

    SnapshotSendTask(AgentProxyService service, TransactionTracker tracker, PHPAgentProtobufs.Snapshot snapshot,
                     String url, String sessionId, PHPAgentProtobufs.HTTPRequestData httpData,
                     List<NameValuePair> parameters) {
        this.service = service;
        this.tracker = tracker;
        this.snapshot = snapshot;
        this.url = url;
        this.sessionId = sessionId;
        this.httpData = httpData;
        this.parameters = parameters;
    }

    @Override
    public void applyToSegment(RequestSummary currentTxnData, RequestSegmentData segment) {
        // Each call overwrites these segment fields, so applying the task twice leaves the same
        // values.
        segment.setURL(url);
        segment.setHttpSessionID(sessionId);
        // The parameter list must not be null; it is copied into an array sized to the list, so an
        // empty list gives an empty array.
        segment.setHttpParameters(parameters.toArray(new NameValuePair[parameters.size()]));
        AgentProxyService.markPartialCallGraphIfDelayed(segment, tracker, snapshot);
    }
}
