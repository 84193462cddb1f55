package com.fenvetra.ee.agent.appagent.services.transactionmonitor.webservices.jaxrs.request;

/**
 * Fixed text in a JAX-RS transaction name.
 */
public class LiteralSegment extends RequestSegment {

    public LiteralSegment(String literal) {
        super(literal);
    }
}
