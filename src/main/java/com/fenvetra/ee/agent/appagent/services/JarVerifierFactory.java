package com.fenvetra.ee.agent.appagent.services;

/**
 * Makes the verifiers that check the signatures of plugin jars before they are loaded. Verification is on
 * unless the system property {@link #DISABLE_PROPERTY} is "true".
 */
public class JarVerifierFactory {
    public static final String DISABLE_PROPERTY = "agent.plugin.jar.verification.disabled";

    public JarVerifier createVerifier() {
        return new JarVerifier(Boolean.getBoolean(DISABLE_PROPERTY));
    }
}
