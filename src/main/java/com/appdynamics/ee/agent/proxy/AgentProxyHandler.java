/*
 * Six of the methods take a one-way report from an agent and return nothing. The other two answer
 * requests: getConfig returns raw bytes for a config request, and processBTInfoRequest returns a
 * typed protobuf response.
 */
package com.appdynamics.ee.agent.proxy;

import appdynamics.pb.PHPAgentProtobufs;

/**
 * Handles the messages and requests that the proxy receives from its agents.
 */
public interface AgentProxyHandler {
    void processCustomMetric(PHPAgentProtobufs.CustomMetric metricReport);

    void processBTDetails(PHPAgentProtobufs.BTDetails btDetails);

    void processSelfBackendReResolution(PHPAgentProtobufs.SelfReResolution reResolution);

    void processProcSnapshot(PHPAgentProtobufs.ProcessSnapshot protoSnapshot);

    void processAppException(PHPAgentProtobufs.ExceptionInfo exceptionInfo);

    void processInstanceTrackingData(PHPAgentProtobufs.InstanceTrackingInfo itInfo);

    byte[] getConfig(PHPAgentProtobufs.ConfigRequest req);

    PHPAgentProtobufs.BTInfoResponse processBTInfoRequest(PHPAgentProtobufs.BTInfoRequest btInfoReq);
}
