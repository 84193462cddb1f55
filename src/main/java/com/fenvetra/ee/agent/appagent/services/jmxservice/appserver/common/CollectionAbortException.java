package com.fenvetra.ee.agent.appagent.services.jmxservice.appserver.common;

public class CollectionAbortException extends Exception {
    public CollectionAbortException(String message) {
        super(message);
    }
}
