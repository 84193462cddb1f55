package com.fenvetra.ee.agent.appagent.services.jmxservice;

/**
 * A piece of JMX work run by {@link GuardedRunnable}, which logs what it throws.
 */
interface TaskErrorHandler {
	void execute() throws Exception;
}
