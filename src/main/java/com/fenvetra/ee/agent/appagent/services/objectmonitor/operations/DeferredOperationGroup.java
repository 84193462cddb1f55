package com.fenvetra.ee.agent.appagent.services.objectmonitor.operations;

/**
 * The operations put off until the object monitor can run them.
 */
public class DeferredOperationGroup extends OperationGroup {
}
