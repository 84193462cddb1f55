/*
 * A class with no fields, methods or constructors of its own.
 */
package com.fenvetra.ee.agent.appagent.services.transactionmonitor;

public class TransientOperationConstants$SESSION_TYPE {
}
