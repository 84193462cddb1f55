package com.fenvetra.ee.agent.appagent.services.objectmonitor.memory.instancecount;

import com.fenvetra.ee.agent.appagent.services.objectmonitor.memory.MemoryRecord;

import java.util.Collection;

/**
 * Counts the instances of the configured classes and gives the counts as memory records.
 */
public abstract class FastModeInterceptor {
    /** False if instances cannot be counted in this JVM. */
    public abstract boolean isAvailable();

    public abstract void setConfiguration(ConfigurationHolder configuration);

    /** Starts counting; false if counting could not start. */
    public abstract boolean start();

    public abstract void stop();

    /** One record for each configured class, with the number of its instances counted so far. */
    public abstract Collection<MemoryRecord> getRecords();
}
