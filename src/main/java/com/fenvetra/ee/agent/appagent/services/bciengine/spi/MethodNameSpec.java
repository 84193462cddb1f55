package com.fenvetra.ee.agent.appagent.services.bciengine.spi;

public class MethodNameSpec {
    public MethodNameSpec() {
    }

    public MethodNameSpec(String arg0) {
    }
}
