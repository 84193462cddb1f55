/*
 * Collection count and time together with a MemoryUsage reading.
 */
package com.fenvetra.ee.agent.appagent.kernel.spi;

import java.lang.management.MemoryUsage;

public interface MemoryStats {
    long getCollectionCount();

    long getCollectionTime();

    MemoryUsage getMemoryUsage();
}
