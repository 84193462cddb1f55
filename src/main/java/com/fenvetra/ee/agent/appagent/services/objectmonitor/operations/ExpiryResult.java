package com.fenvetra.ee.agent.appagent.services.objectmonitor.operations;

import java.util.Set;

/**
 * What a sweep over the running operations found: the time until the next one expires and
 * the objects whose operations completed.
 */
public class ExpiryResult {
	private final long closestToExpire;
	private final Set completedObjectIds;

	public ExpiryResult(long closestToExpire, Set completedObjectIds) {
		this.closestToExpire = closestToExpire;
		this.completedObjectIds = completedObjectIds;
	}

	public long getClosestToExpire() {
		return closestToExpire;
	}

	public Set getCompletedObjectIds() {
		return completedObjectIds;
	}
}
