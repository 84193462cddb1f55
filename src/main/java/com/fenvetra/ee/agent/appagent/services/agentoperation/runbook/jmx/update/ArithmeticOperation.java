package com.fenvetra.ee.agent.appagent.services.agentoperation.runbook.jmx.update;

/**
 * Marks the classes that do checked arithmetic on one boxed primitive type.
 */
public interface ArithmeticOperation {
}
