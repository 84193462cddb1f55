package com.fenvetra.ee.agent.appagent.services.bciengine.spi;

public class BCIEngineService {
    public ExitPointResolver getExitPointResolver() {
        return null;
    }
}
