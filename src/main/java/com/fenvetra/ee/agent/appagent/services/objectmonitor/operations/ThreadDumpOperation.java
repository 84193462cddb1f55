package com.fenvetra.ee.agent.appagent.services.objectmonitor.operations;

/**
 * What a thread dump writer needs of the operation it serves: dumps taken so far and the limit.
 */
public interface ThreadDumpOperation {
	void countDump();

	int getDumpCount();

	int getDumpLimit();

	void setDone(boolean done);
}
