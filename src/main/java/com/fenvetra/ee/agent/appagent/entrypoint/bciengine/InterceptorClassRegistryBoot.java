package com.fenvetra.ee.agent.appagent.entrypoint.bciengine;

public class InterceptorClassRegistryBoot {
    public static void bindClass(String arg0, Class arg1) {
    }
}
