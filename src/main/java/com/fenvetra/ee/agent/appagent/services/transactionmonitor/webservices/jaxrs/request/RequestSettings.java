package com.fenvetra.ee.agent.appagent.services.transactionmonitor.webservices.jaxrs.request;

/**
 * Settings of JAX-RS transaction naming.
 */
public class RequestSettings {
}
