/*
 * An interface that declares no methods, so it can serve only as a type.
 */
package com.fenvetra.ee.agent.appagent.services.transactionmonitor;

public interface ServiceProvider {
}
