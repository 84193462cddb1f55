package com.fenvetra.ee.agent.appagent.services.bciengine.spi;

/** Which methods of a matched class a rule takes; this base takes them all. */
public class MatchCriteria {
    public boolean matchesMethod(String methodName) {
        return true;
    }
}
