package com.fenvetra.ee.agent.appagent.services.objectmonitor.operations;

/**
 * The operations that wait for their turn to run.
 */
public class PendingOperationGroup extends OperationGroup {
}
