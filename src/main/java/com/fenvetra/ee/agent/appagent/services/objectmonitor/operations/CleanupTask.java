/*
 * Runs on the owning tracker's scheduler to expire tracked operation entries, reading the
 * tracker's private state only through its static accessors. Each run sweeps every tracked entry,
 * then either reschedules itself for the nearest remaining deadline or, once no entry still has
 * time left, stops instance counting for the objects whose entries completed in that sweep.
 */
package com.fenvetra.ee.agent.appagent.services.objectmonitor.operations;

import com.fenvetra.ee.agent.appagent.services.transactionmonitor.instrumentation.DynamicRulesManager_Factory;
import com.fenvetra.ee.util.javaspecific.PeriodicTask;
import com.fenvetra.ee.util.spi.AgentTimeUnit;

class CleanupTask implements PeriodicTask {
	/**
	 * Tracker whose entries, scheduler and instance counter each run works on.
	 */
	final OperationTracker owner;
	private static final String traceMessage = decode("");

	// Strings are kept XOR-masked in the class file and unmasked on load.
	private static String decode(String masked) {
		char[] chars = masked.toCharArray();
		for (int index = 0; index < chars.length; index++) {
			int mask;
			switch (index % 5) {
			case 0:
				mask = 77;
				break;
			case 1:
				mask = 96;
				break;
			case 2:
				mask = 96;
				break;
			case 3:
				mask = 88;
				break;
			default:
				mask = 11;
				break;
			}
			chars[index] = (char) (chars[index] ^ mask);
		}
		return new String(chars).intern();
	}

	CleanupTask(OperationTracker operationTracker) {
		owner = operationTracker;
	}

	@Override
	public void run() {
		ExpiryResult result;
		if (OperationTracker.isStopped(owner)) {
			return;
		}
		// A value of 0 or less means no entry still has time left, so there is nothing to wait
		// for.
		long sleepTime = (result = OperationTracker.expireEntriesOf(owner, OperationTracker.getEntriesById(owner).values())).getClosestToExpire();
		if (sleepTime <= 0L) {
			if (OperationTracker.getLogger().isTraceEnabled()) {
				OperationTracker.getLogger().trace(traceMessage);
			}
			OperationTracker.getInstanceCounter(owner).stopCounting(result.getCompletedObjectIds());
			if (DynamicRulesManager_Factory.transactionNamingConfig == 0)
				return;
		}
		// Reschedules this same instance after the shortest remaining timeout, e.g. 3000 ms when
		// the nearest entry has 3 s left.
		OperationTracker.getScheduler(owner).schedule(this, sleepTime, AgentTimeUnit.MILLISECONDS);
	}
}
