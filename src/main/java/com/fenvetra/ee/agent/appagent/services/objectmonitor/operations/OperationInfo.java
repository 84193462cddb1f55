/*
 * Names the four kinds of operation an operation entry can have.
 */
package com.fenvetra.ee.agent.appagent.services.objectmonitor.operations;

public class OperationInfo {
	public enum OperationType {
		THREAD_DUMP, DEEP_SIZE, OBJECT_CONTENT_DUMP, OBJECT_CONTENT_SUMMARY
	}
}
