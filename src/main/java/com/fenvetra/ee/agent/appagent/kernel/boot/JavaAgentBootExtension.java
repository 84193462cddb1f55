package com.fenvetra.ee.agent.appagent.kernel.boot;

/**
 * The agent's boot-time extension point: gives code loaded before or apart from the kernel the
 * services the boot side offers, such as reporting an event to the controller.
 */
public class JavaAgentBootExtension {
    private static final JavaAgentBootExtension INSTANCE = new JavaAgentBootExtension();

    private final BootServiceProvider bootServiceProvider = new BootServiceProvider();

    public static JavaAgentBootExtension getInstance() {
        return INSTANCE;
    }

    public BootServiceProvider getBootServiceProvider() {
        return bootServiceProvider;
    }
}
