package com.fenvetra.ee.agent.appagent.services.transactionmonitor.serviceendpoints;

/**
 * The transaction monitor's view of its service endpoints.
 */
public interface ServiceEndpointService {

    int getEndpointCount();
}
