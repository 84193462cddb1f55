package com.fenvetra.ee.agent.appagent.services.bciengine;

public class InterceptorGuard {
    public static boolean isActive() {
        return false;
    }
}
