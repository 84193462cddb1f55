package com.fenvetra.ee.agent.appagent.services.objectmonitor.operations;

/**
 * Base of the operations the object monitor and thread dump handler carry out for the controller.
 */
public abstract class OperationBase {
}
