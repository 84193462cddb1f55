/*
 * Names the three boxed integer types that PrimitiveTypeResolver maps class names to.
 */
package com.fenvetra.ee.agent.appagent.services.agentoperation.runbook.jmx.update;

public enum BoxedPrimitiveType {
    SHORT, INT, LONG
}
