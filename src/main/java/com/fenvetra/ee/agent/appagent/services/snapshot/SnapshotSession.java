/*
 * Holds the limits and running counters for one transaction's snapshot session and decides whether
 * a given request may be captured. The active and pending counts rise and fall together through
 * incrementCounts and decrementCounts. The check count rises only in shouldSnapshot when check
 * limiting is on. isWithinLimits compares these counts and the session's age against the
 * configured maxima. resetCounts clears the active and check counts but leaves the pending count,
 * which the manager uses to end the session.
 */
package com.fenvetra.ee.agent.appagent.services.snapshot;

import com.fenvetra.ee.agent.appagent.services.transactionmonitor.AgentContext;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.common.RequestHandler;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.common.ThresholdCompareResult;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.instrumentation.DynamicRulesManager_Factory;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.nonboot.spi.BusinessTransaction2;
import com.fenvetra.ee.controller.api.dto.transactionmonitor.SnapshotPolicy;
import com.fenvetra.ee.util.Clock;
import com.fenvetra.ee.util.DateFormatter;
import com.fenvetra.ee.util.javaspecific.AtomicCounter;
import com.fenvetra.ee.util.spi.Counter;
import com.fenvetra.util.org.apache.log4j.Logger;

public class SnapshotSession implements SnapshotListener
{
	//  Instance variables
	private SnapshotPolicy policy;
	private BusinessTransaction2 transaction;
	private long transactionId;
	/**
	 * Clock time at construction. Both the duration check here and the manager's expiry measure
	 * age from it.
	 */
	private long referenceTime;
	/**
	 * Duration limit in milliseconds.
	 */
	private int durationLimit;
	private int maxActive;
	private int maxChecks;
	private String guid;
	private int maxPending;
	private boolean checkLimited;
	private Counter activeCount =  new AtomicCounter();
	private Counter pendingCount = new AtomicCounter();
	private Counter checkCount = new AtomicCounter();
	private String diagSessionGuid;

	private static final String[] strings = {
		decode(""), decode(""), decode(""), decode(""), decode(""),
		decode(""), decode(""), decode(""), decode(""), decode(""),
		decode(""), decode(""), decode(""), decode("")
	};

	private static final Logger logger = Logger.getLogger(decode(""));

	// Strings are stored XOR-encoded and decoded at class load.
	private static String decode(String encoded)
	{
		char[] chars = encoded.toCharArray();
		for (int i = 0; i < chars.length; i++) {
			int key;
			switch (i % 5) {
				case 0:
					key = 31;
					break;
				case 1:
					key = 8;
					break;
				case 2:
					key = 62;
					break;
				case 3:
					key = 97;
					break;
				default:
					key = 13;
					break;
			}
			chars[i] = (char) (chars[i] ^ key);
		}
		return new String(chars).intern();
	}

	public SnapshotSession(SnapshotPolicy policy, BusinessTransaction2 transaction, boolean checkLimited, String diagSessionGuid)
	{
		this.policy = policy;
		this.transaction = transaction;
		this.transactionId = transaction.getId();
		this.checkLimited = checkLimited;
		this.diagSessionGuid = diagSessionGuid;
		referenceTime = Clock.currentTimeMillis();
	}

	public SnapshotPolicy getPolicy()
	{
		return policy;
	}

	public void setPolicy(SnapshotPolicy policy)
	{
		this.policy = policy;
	}

	public long getTransactionId()
	{
		return transactionId;
	}

	public void setTransactionId(long transactionId)
	{
		this.transactionId = transactionId;
	}
	
	public int getMaxActive() {
		return maxActive;
	}

	public void setMaxActive(int maxActive) {
		this.maxActive = maxActive;
	}

	public int getDurationLimit() {
		return durationLimit;
	}

	public void setDurationLimit(int durationLimit) {
		this.durationLimit = durationLimit;
	}

	public int getActiveCount()
	{
		return activeCount.get();
	}

	public int getPendingCount()
	{
		return pendingCount.get();
	}

	public int getMaxPending()
	{
		return maxPending;
	}

	public void setMaxPending(int maxPending)
	{
		this.maxPending = maxPending;
	}

	public void incrementCounts()
	{
		pendingCount.increment();
		activeCount.increment();
	}

	public void decrementCounts()
	{
		pendingCount.decrement();
		activeCount.decrement();
	}

	public boolean isCheckLimited()
	{
		return checkLimited;
	}

	public void setCheckLimited(boolean checkLimited)
	{
		this.checkLimited = checkLimited;
	}

	public long getReferenceTime()
	{
		return referenceTime;
	}

	public void setReferenceTime(long referenceTime)
	{
		this.referenceTime = referenceTime;
	}

	/**
	 * Leaves pendingCount untouched, so pending work keeps accumulating across resets.
	 */
	public void resetCounts()
	{
		activeCount.set(0);
		checkCount.set(0);
	}

	public int getMaxChecks()
	{
		return maxChecks;
	}

	public void setMaxChecks(int maxChecks)
	{
		this.maxChecks = maxChecks;
	}

	public int getCheckCount()
	{
		return checkCount.get();
	}

	/**
	 * Checks the limits in a fixed order: active, pending, checks, then age. The first limit that
	 * is hit returns false. For example, with maxActive 3 and three active, it fails at once. The
	 * check limit applies only when check limiting is on and maxChecks is nonzero, so a maxChecks
	 * of 0 means the check count is unlimited.
	 */
	public boolean isWithinLimits()
	{        
		if (activeCount.get()>=maxActive) {
			if (logger.isDebugEnabled()) {
				logger.debug(strings[8]+activeCount+""+maxActive);
			}
			return false;
		}
		if (pendingCount.get()>=maxPending) {
			if (logger.isDebugEnabled()) {
				logger.debug(strings[10]+pendingCount.get()+""+maxPending);
			}
			return false;
		}
		if (checkLimited && maxChecks != 0)
		{
			if (checkCount.get()>=maxChecks) {
				if (logger.isDebugEnabled()) {
					logger.debug(strings[9]+checkCount.get()+""+maxChecks);
				}
				return false;
			}
		}
		if ((Clock.currentTimeMillis()-referenceTime)>=durationLimit) {
			if (logger.isDebugEnabled()) {
				logger.debug(strings[4]+DateFormatter.format(referenceTime)+strings[5]+durationLimit+strings[7]+DateFormatter.format(Clock.currentTimeMillis()));
			}
			return false;
		}
		if (logger.isDebugEnabled()) {
    		logger.debug(strings[6]+activeCount+strings[11]+pendingCount+""+maxChecks);
    	}
		return true;
	}

	public String getGuid() {
		return guid;
	}

	public void setGuid(String guid) {
		this.guid = guid;
	}

	/**
	 * With check limiting on, every call counts as a check, even one that then fails the
	 * threshold. A rejected request has its pending and active counts decremented once, reversing
	 * one incrementCounts.
	 */
	@Override public boolean shouldSnapshot(int frameCount, boolean force) {
		if (checkLimited) {
			if (logger.isDebugEnabled()) {
				logger.debug(strings[2]+transactionId+strings[3]+checkCount);
			}
			checkCount.increment();
			// Check to see if we've hit the required threshold.
			if (meetsThreshold(frameCount,force)) {
				if (logger.isDebugEnabled()) {
					logger.debug(strings[1]);
				}
			} else {
				if (logger.isDebugEnabled()) {
					logger.debug(strings[0]);
				}
				decrementCounts();
				return false;
			}
		} else {
			// Without check limiting, every request is accepted.
			return true;
		}
		return true;
	}

	/**
	 * A forced request always passes. Otherwise any comparator result other than below-threshold
	 * counts as meeting it.
	 */
	private boolean meetsThreshold(int frameCount, boolean force) {
		if (force) {
			return true;
		}
		RequestHandler result = AgentContext.getInstance().getThresholdComparator().compare(transaction, frameCount);
		return result.getResult() != ThresholdCompareResult.Result.BELOW_THRESHOLD;
	}

	/** {@inheritDoc} */
	@Override
	public boolean equals(Object o)
	{
		if (this == o) return true;
		if (o == null || getClass() != o.getClass()) return false;

		SnapshotSession that = (SnapshotSession) o;

		if (transactionId != that.transactionId) return false;
		// Compares policies by reference, not by equals.
		if (policy != that.policy) return false;

		return true;
	}

	public String getDiagSessionGuid() {
		return diagSessionGuid;
	}

	public void setDiagSessionGuid(String diagSessionGuid) {
		this.diagSessionGuid = diagSessionGuid;
	}

	public BusinessTransaction2 getBusinessTransaction() {
		return transaction;
	}

	/** {@inheritDoc} */
	@Override
	public int hashCode()
	{
		int guard = DynamicRulesManager_Factory.flowCounter;
		int result = policy != null ? policy.hashCode() : 0;
		// Folds the 64-bit id into an int by XOR-ing its high and low halves, in the same way as
		// Long.hashCode. Equal sessions share the same policy reference and id, so they hash
		// alike.
		result = 31 * result + (int) (transactionId ^ (transactionId >>> 32));
		if (guard != 0) {
			DynamicRulesManager_Factory.flowFlag ^= 1;
		}
		return result;
	}

	/** {@inheritDoc} */
	@Override
	public String toString()
	{
		// Shows only the policy and transaction id, the two fields that equals compares.
		return strings[12] + policy +
				strings[13] + transactionId +
				"";
	}
}
