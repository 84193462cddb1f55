package com.fenvetra.ee.agent.appagent.entrypoint.bciengine;

public class BaseMethodInterceptorDelegatorBoot {
    public static boolean isDisabled() {
        return false;
    }

    public static void disable() {
    }

    public static void enable() {
    }

    public static void setAgentDisabled(boolean arg0) {
    }
}
