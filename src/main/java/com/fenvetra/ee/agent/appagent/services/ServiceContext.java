package com.fenvetra.ee.agent.appagent.services;

/**
 * The services context a transaction state holds while the transaction runs; taken from and given back to
 * a pool.
 */
public interface ServiceContext {

    /** Whether the context can serve the next transaction of the thread as it is (else a fresh one is taken). */
    boolean isReusable();
}
