package com.fenvetra.ee.agent.appagent.services.transactionmonitor.common;

public class CorrelationHeaderBuilder {
    public CorrelationHeaderBuilder() {
    }

    public CorrelationHeaderBuilder(String arg0) {
    }

    public CorrelationHeaderBuilder(StringBuilder arg0) {
    }

    public String build() {
        return null;
    }

    public String get(String arg0) {
        return null;
    }

    public String getValue(String arg0) {
        return null;
    }

    public void put(String arg0, String arg1) {
    }

    public void put(String arg0, StringBuilder arg1) {
    }

    public Object toHeaderString() {
        return null;
    }
    public Object toMap() {
        return null;
    }
}
