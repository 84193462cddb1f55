package com.fenvetra.ee.agent.appagent.services.bciengine.spi;

/**
 * Decides which methods of which classes a rule instruments.
 */
public interface RuleMatcher {
    /** @param className the dotted name of the class */
    boolean matchesClass(String className);

    /** @param descriptor the JVM descriptor of the method */
    boolean matchesMethod(String methodName, String descriptor);
}
