package com.fenvetra.ee.agent.appagent.services.bciengine.spi;

/**
 * Narrows the classes a class matcher takes: a class the matcher would take is left out when a filter
 * excludes it.
 */
public interface ClassMatchFilter {
    /** @param className the dotted name of the class */
    boolean excludes(String className);
}
