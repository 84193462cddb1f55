package com.fenvetra.ee.agent.commonservices;

/**
 * What hands the common services to the transaction monitors and their guards: the agent's event context.
 */
public interface CommonServiceProvider {
}
