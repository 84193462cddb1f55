/*
 * Declares no fields or methods, so instances carry no state.
 */
package com.fenvetra.ee.agent.appagent.services.transactionmonitor.common.exitcall.generic;

public class AGenericTypeCurrentExitCall {
}
