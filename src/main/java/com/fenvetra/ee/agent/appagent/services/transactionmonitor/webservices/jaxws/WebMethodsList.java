package com.fenvetra.ee.agent.appagent.services.transactionmonitor.webservices.jaxws;

/**
 * A list of JAX-WS web method names, which either names the methods to monitor or the ones to
 * leave out.
 */
public class WebMethodsList {

    public enum ListType {
        INCLUDE, EXCLUDE
    }
}
