/*
 * Started by the memory pressure monitor, the thread sleeps before each check. On its way out,
 * whether by success or by interruption, it reports itself finished to that monitor.
 */
package com.fenvetra.ee.agent.appagent.services.jmxservice;

import com.fenvetra.ee.agent.appagent.kernel.spi.IConfigManager;
import com.fenvetra.ee.agent.appagent.kernel.spi.LifeCycleManager;
import com.fenvetra.ee.agent.appagent.kernel.spi.MemoryStats;

import java.lang.management.MemoryUsage;

/**
 * Runs while instrumentation is off because of memory pressure: checks the heap every few
 * seconds and turns instrumentation back on once usage fell below the restart threshold.
 */
class MonitorWorker extends Thread {
	private static final long CHECK_INTERVAL_MILLIS = 10000L;

	private final MemoryPressureMonitor monitor;
	private final LifeCycleManager manager;
	private final MemoryStats memoryStats;
	private final IConfigManager configManager;

	MonitorWorker(MemoryPressureMonitor monitor, LifeCycleManager manager, MemoryStats memoryStats,
			IConfigManager configManager) {
		super("memory-pressure-worker");
		// A daemon thread, so a worker still waiting does not keep the JVM from exiting.
		setDaemon(true);
		this.monitor = monitor;
		this.manager = manager;
		this.memoryStats = memoryStats;
		this.configManager = configManager;
	}

	@Override
	public void run() {
		try {
			while (true) {
				Thread.sleep(CHECK_INTERVAL_MILLIS);
				MemoryUsage usage = memoryStats.getMemoryUsage();
				// A maximum of zero or less, as MemoryUsage reports when the maximum is undefined,
				// skips the check. Otherwise 600 used of 1000 gives 0.6, which is below a restart
				// threshold of 0.7 and so turns instrumentation back on.
				if (usage.getMax() > 0
						&& (float) usage.getUsed() / usage.getMax() < monitor.getRestartThreshold()) {
					manager.enableInstrumentation();
					MemoryPressureMonitor.setAgentDisabled(monitor, false);
					return;
				}
			}
		} catch (InterruptedException e) {
			Thread.currentThread().interrupt();
		} finally {
			monitor.onWorkerFinished(this);
		}
	}
}
