package com.fenvetra.ee.agent.util;

/**
 * The kernel's naming configuration as handed to the agent's error handler (the name is the one the kernel
 * bridge uses). It gives, by name, the settings that the handler may read.
 */
public interface transactionNamingConfig {

    /** The setting of the name; null if it is not set. */
    String getSetting(String name);
}
