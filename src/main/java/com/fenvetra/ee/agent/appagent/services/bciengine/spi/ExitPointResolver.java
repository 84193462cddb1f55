package com.fenvetra.ee.agent.appagent.services.bciengine.spi;

import com.fenvetra.ee.agent.appagent.services.bciengine.ResolvedPoint;

public class ExitPointResolver {
    public ResolvedPoint resolve(int arg0) {
        return null;
    }
}
