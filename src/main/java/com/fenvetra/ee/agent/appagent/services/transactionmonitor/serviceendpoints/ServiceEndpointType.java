/*
 * Lists service endpoint kinds, and ASYNC is its only constant.
 */
package com.fenvetra.ee.agent.appagent.services.transactionmonitor.serviceendpoints;

public enum ServiceEndpointType {
    ASYNC
}
