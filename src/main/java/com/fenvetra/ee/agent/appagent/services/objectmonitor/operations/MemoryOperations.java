package com.fenvetra.ee.agent.appagent.services.objectmonitor.operations;

import com.fenvetra.ee.util.memory.MemorySizeAgent;

/**
 * Told by the memory monitor when it sizes or counts a tracked object, so that running
 * operations on that object can follow.
 */
public interface MemoryOperations {
	void beginSizing(long objectId, MemorySizeAgent agent);

	void endSizing(long objectId, long size, MemorySizeAgent agent);

	boolean shouldMeasureCollection(long objectId, int size, MemorySizeAgent agent);

	void endCounting(long objectId, MemorySizeAgent agent);
}
