/*
 * Exposes a class-info getter, typed as a transaction context, that returns null.
 */
package com.fenvetra.ee.agent.appagent.services.bciengine.spi;

public class AgentConfig {
    public TransactionContext getClassInfo() {
        return null;
    }
}
