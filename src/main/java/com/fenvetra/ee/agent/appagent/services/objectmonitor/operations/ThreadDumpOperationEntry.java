/*
 * Tracks a thread dump operation: the number of dumps asked for, a thread-safe count of the dumps
 * taken, and a completed flag kept apart from the inherited done flag.
 */
package com.fenvetra.ee.agent.appagent.services.objectmonitor.operations;

import java.util.concurrent.atomic.AtomicInteger;

/**
 * A thread dump operation: takes a number of dumps, one per interval, then completes.
 */
public class ThreadDumpOperationEntry extends OperationEntry {
	private final int dumpCount;
	private final AtomicInteger dumpsTaken = new AtomicInteger();
	private volatile boolean completed;

	public ThreadDumpOperationEntry(OperationInfo.OperationType type, long operationId, int dumpCount) {
		super(type, operationId);
		this.dumpCount = dumpCount;
	}

	/**
	 * Active means the base entry is not done; the completed flag has no effect on it.
	 */
	public boolean isActive() {
		return !isDone();
	}

	public boolean isCompleted() {
		return completed;
	}

	public void setCompleted(boolean completed) {
		this.completed = completed;
	}

	public int getDumpCount() {
		return dumpCount;
	}

	public int getDumpsTaken() {
		return dumpsTaken.get();
	}

	public void incrementDumpsTaken() {
		dumpsTaken.incrementAndGet();
	}
}
