package com.fenvetra.ee.agent.commonservices;

public class CommonServices {
    public Object getErrorReporter() {
        return null;
    }
}
