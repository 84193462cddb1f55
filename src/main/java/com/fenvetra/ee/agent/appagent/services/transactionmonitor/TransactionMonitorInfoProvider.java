/*
 * Exposes the transaction monitor's settings and a few live counters through an MBean-style
 * interface. Most getters pass straight through to the AgentRuntime given at construction, so they
 * reflect its state at the moment of the call. The class keeps its own started and continuing
 * totals and, only while detail mode is on, a per-transaction count map that is created lazily on
 * the first increment. setDetailMode(false) and resetCounts both empty that map, and
 * getCountsByTransaction renders it as text. The in-flight count and names are only available when
 * the runtime is a TransactionMonitor; otherwise they come back as 0 or an empty string.
 */
package com.fenvetra.ee.agent.appagent.services.transactionmonitor;

import com.fenvetra.ee.agent.appagent.kernel.spi.KernelServiceBase;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.common.TransactionMonitor;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.nonboot.spi.AgentRuntime;
import com.fenvetra.ee.agent.util.MutableInt;
import com.fenvetra.ee.util.javaspecific.JavaSpecificMap;
import com.fenvetra.util.org.apache.log4j.Logger;

import java.util.Map;
import java.util.concurrent.ConcurrentMap;

public class TransactionMonitorInfoProvider  extends KernelServiceBase implements TransactionMonitorInfoProviderMBean,
  ServiceProvider {

	protected String getMBeanTypeName() {
		// STRINGS is declared further down, but as a static final array it is filled during class
		// initialisation, before any instance can call this method.
		return STRINGS[0];
	}

	// volatile so that updates are visible across threads; the increments themselves are not atomic.
	private volatile int numStartedTransactions;
	private volatile int numContinuingTransactions;
	/**
	 * Gates incrementTranCount and getCountsByTransaction; while it is false, no per-transaction
	 * counts are collected.
	 */
	private volatile boolean detailMode;

	/**
	 * Null until incrementTranCount first runs in detail mode. Being volatile lets the
	 * double-checked creation publish the new map to other threads.
	 */
	private volatile ConcurrentMap<String, MutableInt> mapOfCountsByTransaction;

	/**
	 * Final and set only in the constructor; every configuration getter below reads through it and
	 * caches nothing.
	 */
	private final AgentRuntime transactionMonitor;

	TransactionMonitorInfoProvider(Logger logger, AgentRuntime transactionMonitor) {
		super(logger);
		this.transactionMonitor = transactionMonitor;
	}

	@Override
	public void incrementNumberOfStartedTransactions(int number){
		// The caller's number is added as given, so a batch of several starts can be recorded in
		// one call. int arithmetic wraps past Integer.MAX_VALUE.
		numStartedTransactions = numStartedTransactions + number;
	}

	@Override
	public void incrementNumberOfContinuingTransactions(int number){
		numContinuingTransactions = numContinuingTransactions + number;
	}


	/* (non-Javadoc)
	 * @see com.fenvetra.ee.agent.appagent.services.transactionmonitor.TransactionMonitorInfoProviderMBean#isDisabled()
	 */
	@Override
	public boolean isDisabled() {
		// This getter and the similar ones that follow delegate one-for-one, so a change in the
		// runtime is visible on the next read.
		return transactionMonitor.isDisabled();
	}
	
	/* (non-Javadoc)
	 * @see com.fenvetra.ee.agent.appagent.services.transactionmonitor.TransactionMonitorInfoProviderMBean#isPaused()
	 */
	@Override
	public boolean isPaused() {
		return transactionMonitor.isPaused();
	}

	
	/* (non-Javadoc)
	 * @see com.fenvetra.ee.agent.appagent.services.transactionmonitor.TransactionMonitorInfoProviderMBean#isBTLockdownInEffect()
	 */
	@Override
	public boolean isBTLockdownInEffect() {
		return transactionMonitor.isBTLockdownInEffect();
	}

	/* (non-Javadoc)
	 * @see com.fenvetra.ee.agent.appagent.services.transactionmonitor.TransactionMonitorInfoProviderMBean#isEnableOnReceiveCorrelation()
	 */
	@Override
	public boolean isEnableOnReceiveCorrelation() {
		return transactionMonitor.isEnableOnReceiveCorrelation();
	}
	
	/* (non-Javadoc)
	 * @see com.fenvetra.ee.agent.appagent.services.transactionmonitor.TransactionMonitorInfoProviderMBean#isEnableCompletionListenerCorrelation()
	 */
	@Override
	public boolean isEnableCompletionListenerCorrelation() {
		return transactionMonitor.isEnableCompletionListenerCorrelation();
	}
	
	/* (non-Javadoc)
	 * @see com.fenvetra.ee.agent.appagent.services.transactionmonitor.TransactionMonitorInfoProviderMBean#isCollectUserDataSync()
	 */
	@Override
	public boolean isCollectUserDataSync() {
		return transactionMonitor.isCollectUserDataSync();
	}

	/* (non-Javadoc)
	 * @see com.fenvetra.ee.agent.appagent.services.transactionmonitor.TransactionMonitorInfoProviderMBean#isEnableDefaultHTTPErrorCode()
	 */
	@Override
	public boolean isEnableDefaultHTTPErrorCode() {
		return transactionMonitor.isEnableDefaultHTTPErrorCode();
	}
	
	/* (non-Javadoc)
	 * @see com.fenvetra.ee.agent.appagent.services.transactionmonitor.TransactionMonitorInfoProviderMBean#isCaptureErrorURLs()
	 */
	@Override
	public boolean isCaptureErrorURLs() {
		return transactionMonitor.isCaptureErrorURLs();
	}

	/* (non-Javadoc)
	 * @see com.fenvetra.ee.agent.appagent.services.transactionmonitor.TransactionMonitorInfoProviderMBean#isBTCPUMonitoringEnabled()
	 */
	@Override
	public boolean isBTCPUMonitoringEnabled() {
		return transactionMonitor.isBTCPUMonitoringEnabled();
	}

	/* (non-Javadoc)
	 * @see com.fenvetra.ee.agent.appagent.services.transactionmonitor.TransactionMonitorInfoProviderMBean#getMinLoadForDiagnosticSessionEvaluation()
	 */
	@Override
	public int getMinLoadForDiagnosticSessionEvaluation() {
		return transactionMonitor.getMinLoadForDiagnosticSessionEvaluation();
	}

  /* (non-Javadoc)
   * @see com.fenvetra.ee.agent.appagent.services.transactionmonitor.TransactionMonitorInfoProviderMBean#getMinSlowRequestCaptureTime()
   */
	@Override
	public int getMinSlowRequestCaptureTime() {
		return transactionMonitor.getMinSlowRequestCaptureTime();
	}
	
	/* (non-Javadoc)
	 * @see com.fenvetra.ee.agent.appagent.services.transactionmonitor.TransactionMonitorInfoProviderMBean#isFallBackToWebServiceUri()
	 */
	@Override
	public boolean isFallBackToWebServiceUri() {
		return transactionMonitor.isFallBackToWebServiceUri();
	}

	@Override
	public boolean isUseOldServletSplitOnGetParameterRule() {
		return transactionMonitor.isUseOldServletSplitOnGetParameterRule();
	}
	
	@Override
	public int getMaxDataGatherer() {
		return transactionMonitor.getMaxDataGatherer();
	}
	
	@Override
	public int getMaxDataLengthPerGatherer() {
		return transactionMonitor.getMaxDataLengthPerGatherer();
	}
	
	@Override
	public int getMaxDataPointsPerGatherer() {
		return transactionMonitor.getMaxDataPointsPerGatherer();
	}
	
	@Override
	public int getMaxPreparedStatementGlobalCacheSize() {
		return transactionMonitor.getMaxPreparedStatementGlobalCacheSize();
	}

	@Override
	public int getMinARTToCaptureBTCPU() {
		return transactionMonitor.getMinARTToCaptureBTCPU();
	}

	@Override
	public int getHttpBackendResolutionFirstNSegments() {
		return transactionMonitor.getHttpBackendResolutionFirstNSegments();
	}

	@Override
	public int getHttpBackendResolutionLastNSegments() {
		return transactionMonitor.getHttpBackendResolutionLastNSegments();
	}

	@Override
	public int getNumberOfInflightTransactions() {
		// Falls back to 0 when the runtime is some other AgentRuntime implementation, because only
		// TransactionMonitor exposes the in-flight tracker.
		return    (transactionMonitor instanceof TransactionMonitor
				? ((TransactionMonitor)transactionMonitor).getInflightTransactionTracker().getCount()
		:	0);
	}

	@Override
	public int getMaxDiscoveredBackends() {
		return transactionMonitor.getMaxDiscoveredBackends();
	}
	
	@Override
	public boolean isEnableEueCorrelationForPartialSnapshot() {
		return transactionMonitor.isEnableEueCorrelationForPartialSnapshot();
	}
	
	@Override
	public int getMaxLogMessagesPerSnapshot() {
		return transactionMonitor.getMaxLogMessagesPerSnapshot();
	}

	@Override
	public boolean isCorrelationSplitDisabled() {
		return transactionMonitor.isCorrelationSplitDisabled();
	}


	@Override
	public boolean isAxis2TransportCorrelationEnabled() {
		return transactionMonitor.isAxis2TransportCorrelationEnabled();
	}

	@Override
	public boolean isIgnoreExitCallOnReEntry() {
		return transactionMonitor.isIgnoreExitCallOnReEntry();
	}

	@Override
	public boolean isPoolableHashMapEnabled() {
		return transactionMonitor.isPoolableHashMapEnabled();
	}

	@Override
	public boolean isSaveAllExitCalls() { return transactionMonitor.isSaveAllExitCalls(); }

	@Override
	public int getMaxDeferredExitCallCount() {
		return transactionMonitor.getMaxDeferredExitCallCount();
	}

	@Override
	public boolean isEnableSoapHeaderCorrelation() {
		return transactionMonitor.isEnableSoapHeaderCorrelation();
	}

	@Override
	public boolean isEnableXmlIdentification() {
		return transactionMonitor.isEnableXmlIdentification();
	}

	@Override
	public boolean isEnableJsonIdentification() {
		return transactionMonitor.isEnableJsonIdentification();
	}

	@Override
	public boolean isGroupUnmonitoredBackends() {
		return transactionMonitor.isGroupUnmonitoredBackends();
	}

	@Override
	public long getDeleteOrphanedCRCsAfter() {
		return transactionMonitor.getDeleteOrphanedCRCsAfter();
	}

	@Override
	public boolean isLocalOnlySQLCache() {
		return transactionMonitor.isLocalOnlySQLCache();
	}

	@Override
	public boolean isSpringIntegrationEntryPointDetectionEnabled() {
		return transactionMonitor.isSpringIntegrationEntryPointDetectionEnabled();
	}

	@Override
	public int getMaxMetricNameLength() {
		return transactionMonitor.getMaxMetricNameLength();
	}

	@Override
	public boolean isNumMaxCorrelationHeaderSizeWarningsHit() {
		return transactionMonitor.isNumMaxCorrelationHeaderSizeWarningsHit();
	}
	
	@Override
	public int getMaxCorrelationHeaderSize() {
		return transactionMonitor.getMaxCorrelationHeaderSize();
	}
	
	@Override
	public boolean isDevMode() {
		return transactionMonitor.isDevMode();
	}
	
	@Override
	public int getCurrentServiceEndPoints() {
		return transactionMonitor.getCurrentServiceEndPoints();
	}

	@Override
	public boolean isPercentileMetricsEnabled() {
		return transactionMonitor.isPercentileMetricsEnabled();
	}

	@Override
	public int getTransactionLimit() {
		return transactionMonitor.getTransactionLimit();
	}

	@Override
	public void setDetailMode(boolean detailMode) {
		// The flag is written before the map is cleared, so increments that see false stop adding.
		// The map object itself is kept, and when detail mode is switched back on it starts empty.
		this.detailMode = detailMode;
		if (!detailMode && mapOfCountsByTransaction != null)
		{
			mapOfCountsByTransaction.clear();
		}
	}

	@Override
	public boolean isDetailMode() {
		return detailMode;
	}

	@Override
	public int getNumberOfStartedTransactions() {
		return numStartedTransactions;
	}

	@Override
	public int getNumberOfContinuingTransactions() {
		return numContinuingTransactions;
	}

	@Override
	public String getInflightTransactionNames() {
		final StringBuilder sb = new StringBuilder();
		// Names are joined with a newline and no trailing separator, so {"a","b"} yields "a\nb". A
		// non-TransactionMonitor runtime, a null array or an empty array all yield "".
		if (transactionMonitor instanceof TransactionMonitor)
		{
			String[] inflightArr = ((TransactionMonitor)transactionMonitor).getInflightTransactionTracker().getTransactionNames();
			if (inflightArr != null && inflightArr.length > 0)
			{
				for (String inflightTxName : inflightArr)
				{
					if (sb.length() > 0)
					{
						sb.append("\n");
					}
					sb.append(inflightTxName);
				}
			}
		}
		return sb.toString();
	}

	@Override
	public void incrementTranCount(String transactionName) {
		// Outside detail mode this is a no-op, so names passed in during that time are never
		// counted.
		if (this.detailMode)
		{
			// Double-checked creation: the unsynchronised check skips the lock once the map
			// exists, and the second check inside the lock stops two threads from both creating a
			// map.
			if (this.mapOfCountsByTransaction == null)
			{
				synchronized (this)
				{
					if (this.mapOfCountsByTransaction == null)
					{
						this.mapOfCountsByTransaction = new JavaSpecificMap<String, MutableInt>();
					}
				}
			}

			MutableInt counter = mapOfCountsByTransaction.get(transactionName);
			if (counter == null)
			{
				counter = new MutableInt(0);
				// If two threads both see "X" missing, each creates a counter, but only one wins
				// putIfAbsent. The loser adopts the winner's counter, so both increments land on
				// the single mapped entry.
				MutableInt counterTemp = mapOfCountsByTransaction.putIfAbsent(transactionName, counter);
				if (counterTemp != null)
				{
					counter = counterTemp;
				}
			}
			counter.increment();
		}
	}

	@Override
	public String getCountsByTransaction() {
		final StringBuilder sb = new StringBuilder();
		// With detail mode off, the fixed message in STRINGS[1] is returned instead of any counts.
		if (!detailMode)
		{
			sb.append(STRINGS[1]);
			return sb.toString();
		}

		// Detail mode can be on before any transaction has been counted; the map is still null
		// then, and the result is "".
		if (mapOfCountsByTransaction != null)
		{
			for(Map.Entry<String,MutableInt> entry : mapOfCountsByTransaction.entrySet())
			{
				String txnName = entry.getKey();
				MutableInt val = entry.getValue();
				if (sb.length() > 0)
				{
					sb.append('\n');
				}
				// Each entry is formatted with the pattern in STRINGS[2], using the name and the
				// count. Lines follow the map's iteration order, separated by '\n'.
				sb.append(String.format(STRINGS[2], txnName, val.getValue()));
			}
		}

		return sb.toString();
	}

	@Override
	public void resetCounts() {

		// Leaves detail mode as it is; only the map contents and the two totals are reset.
		if (this.mapOfCountsByTransaction != null)
		{
			this.mapOfCountsByTransaction.clear();
		}

		this.numContinuingTransactions = 0;
		this.numStartedTransactions = 0;
	}

	/**
	 * Index 0 is the MBean type name, 1 is the reply used when detail mode is off, and 2 is a
	 * format pattern that takes a name and a count.
	 */
	private static final String[] STRINGS = { decode(""), decode(""), decode("") };

	// strings are stored XOR-masked with a five-character repeating mask
	private static String decode(String encoded) {
		char[] chars = encoded.toCharArray();
		for (int i = 0; i < chars.length; i++) {
			int mask;
			// Same five-position scheme with different values: index 6 gives 6 % 5 = 1 and mask
			// 24.
			switch (i % 5) {
				case 0:
					mask = 11;
					break;
				case 1:
					mask = 24;
					break;
				case 2:
					mask = 99;
					break;
				case 3:
					mask = 65;
					break;
				default:
					mask = 7;
					break;
			}
			chars[i] = (char) (chars[i] ^ mask);
		}
		return new String(chars).intern();
	}

}
