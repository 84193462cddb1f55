package com.fenvetra.ee.agent.appagent.services.transactionmonitor.webservices.jaxrs.request;

/**
 * One part of a JAX-RS transaction name: a request value of some type, read by an optional
 * getter, with an optional index.
 */
public class RequestSegment {

    protected final String type;
    protected final String getter;
    protected final int index;

    public RequestSegment(String type) {
        this(type, null, -1);
    }

    public RequestSegment(String type, String getter) {
        this(type, getter, -1);
    }

    public RequestSegment(String type, String getter, int index) {
        this.type = type;
        this.getter = getter;
        this.index = index;
    }
}
