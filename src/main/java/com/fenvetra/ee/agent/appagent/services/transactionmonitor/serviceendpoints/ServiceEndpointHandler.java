package com.fenvetra.ee.agent.appagent.services.transactionmonitor.serviceendpoints;

/**
 * The service endpoint side of timed POJO transactions, registered with the timed transaction interceptor.
 */
public class ServiceEndpointHandler {
}
