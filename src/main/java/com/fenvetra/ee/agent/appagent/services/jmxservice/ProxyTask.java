package com.fenvetra.ee.agent.appagent.services.jmxservice;

/**
 * Marks the package-private constructor of {@link GuardedRunnable} that nested callers use.
 */
final class ProxyTask {
	private ProxyTask() {
	}
}
