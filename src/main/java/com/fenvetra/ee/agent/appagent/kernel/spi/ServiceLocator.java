/*
 * Finds a kernel service by the class type it is given.
 */
package com.fenvetra.ee.agent.appagent.kernel.spi;

public interface ServiceLocator {
    Service getByType(Class type);
}
