package com.fenvetra.ee.agent.appagent.services.transactionmonitor;

import com.fenvetra.ee.agent.appagent.kernel.spi.IConfigManager;
import com.fenvetra.ee.agent.appagent.kernel.spi.IConfigurationChannel;
import com.fenvetra.ee.agent.appagent.kernel.spi.data.ConfigData;
import com.fenvetra.ee.agent.appagent.services.bciengine.spi.BciEngine;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.nonboot.spi.BusinessTransaction2;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.nonboot.spi.TransactionContext2;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.nonboot.spi.TransactionDefinitionStore;
import com.fenvetra.ee.agent.configuration.AgentConfiguration;
import com.fenvetra.ee.agent.util.BoundedCache;
import com.fenvetra.ee.controller.api.dto.AsyncTransactionConfig;
import com.fenvetra.ee.rest.controller.request.AsyncTransactionConfigs;
import com.fenvetra.ee.util.collections.bounded.BoundsPolicy;
import com.fenvetra.ee.util.javaspecific.LongCounter;
import com.fenvetra.ee.util.javaspecific.PeriodicTask;
import com.fenvetra.ee.util.spi.AgentTimeUnit;
import com.fenvetra.ee.util.spi.ScheduledTask;
import com.fenvetra.ee.util.spi.TaskScheduler;
import com.fenvetra.util.org.apache.log4j.Logger;

import java.util.Collection;
import java.util.HashSet;
import java.util.Set;

/**
 * This class manages 'async transaction' config and data.
 */
public class AsyncTransactionManager implements PeriodicTask {

	private static final Logger LOG;

	/* business transactions looked up by id */
	private BoundedCache<Long, BusinessTransaction2> transactionCache = new BoundedCache<Long, BusinessTransaction2>(
			2500, BoundsPolicy.WARN_IF_BOUND_EXCEEDED,
			messages[6], messages[5]);

	/**
	 * registry of the currently loaded async transaction configs
	 */
	private AsyncTransactionConfigRegistry configRegistry;

	/**
	 * handle to the scheduled run of this task, used to cancel it when the
	 * task is rescheduled
	 */
	private volatile ScheduledTask scheduledTask;

	/**
	 * timers keyed by the transaction key of their transaction context
	 */
	private final BoundedCache<String, SyncTransactionTimer> backendCache = new BoundedCache<String, SyncTransactionTimer>(
			500, BoundsPolicy.SILENT_FAIL_BOUND_EXCEEDED,
			messages[3],
			messages[4]);

	private volatile TaskScheduler scheduler;

	/**
	 * the period this task was last scheduled with
	 */
	private final LongCounter stamp = new LongCounter();

	/**
	 * the instrumentation engine the configs are applied with
	 */
	private volatile BciEngine bciContext;
	private volatile boolean scheduled;
	private IConfigurationChannel configChannel;

	public AsyncTransactionManager(IConfigurationChannel configChannel) {
		this.configChannel = configChannel;
	}

	public void init(ConfigData kernelContext, IConfigManager controller,
			BciEngine bciContext1) {
		configRegistry = new AsyncTransactionConfigRegistry();
		bciContext = bciContext1;

		AsyncTransactionConfigs configs = AgentContext.getInstance().getAsyncTransactionConfigs();
		if (configs != null) {
			loadConfigs(configs);
		}
	}

	public void close() {
		if (bciContext != null) {
			configRegistry.updateConfigs(null, bciContext);
			bciContext = null;
		}
	}

	public AsyncTransactionConfig getConfig(long id) {
		return configRegistry.getConfig(id);
	}

	/**
	 * returns async configs that are 'in scope' for this transaction
	 * 
	 * @param id
	 *            the id of the business transaction being executed
	 */
	public Set<AsyncTransactionConfig> getConfigsForTransaction(final long id) {
		Set<AsyncTransactionConfig> asyncSet = null;
		BusinessTransaction2 bt = findTransaction(id);
		if (bt != null) {
			long[] configIds = bt.getAsyncConfigIds();
			if (configIds != null && configIds.length > 0) {
				asyncSet = new HashSet<AsyncTransactionConfig>(configIds.length);
				for (long configId : configIds) {
					AsyncTransactionConfig c = getConfig(configId);
					if (c != null) {
						asyncSet.add(c);
					}
				}
			}
		}

		return asyncSet;
	}

	private BusinessTransaction2 findTransaction(long id) {
		BusinessTransaction2 bt = null;

		TransactionDefinitionStore store = AgentContext.getInstance()
				.getTransactionDefinitionStore();
		if (store != null) {
			bt = store.getTransaction(id);
			if (bt == null) {
				// the store doesn't know about this transaction, use our
				// cache
				bt = transactionCache.get(id);
				if (bt == null) {
					// not cached yet, search the store's transactions
					for (BusinessTransaction2 _bt : store.getTransactions()) {
						if (_bt.getId() == id) {
							bt = _bt;
							// populate our cache if someone else doesn't beat
							// us to it
							BusinessTransaction2 _bt2 = transactionCache
									.putIfAbsent(id, bt);
							if (_bt2 == null) {
								break;
							}
							bt = _bt2;
							break;
						}
					}
				}
			}
		}
		return bt;
	}

	/**
	 * returns whether the business transaction of the given context has any
	 * async configs in scope
	 */
	public boolean hasAsyncConfig(TransactionContext2 tc3) {
		boolean hasConfigs = false;
		if (tc3 != null) {
			BusinessTransaction2 tc2 = tc3.getBusinessTransaction();
			Set<AsyncTransactionConfig> configs = getConfigsForTransaction(tc2
					.getId());
			hasConfigs = configs != null && configs.size() > 0;
		}
		return hasConfigs;
	}

	/**
	 * sets the new config into our registry for this manager, and re-configures
	 * our instrumenter to account for our new configs
	 */
	public void loadConfigs(AsyncTransactionConfigs newConfigs) {
		Collection<AsyncTransactionConfig> asyncConfigs = newConfigs
				.getAsyncTransactionConfigs();
		configRegistry.updateConfigs(asyncConfigs, bciContext);
	}

	/**
	 * returns the timer for the transaction of the given context, creating it
	 * if there is none yet
	 * 
	 * @param tc
	 *            the transaction context the timer belongs to
	 * @return the timer for this transaction
	 */
	public SyncTransactionTimer getOrCreateBackend(final TransactionContext2 tc) {
		String id = tc.getTransactionKey();
		SyncTransactionTimer timer = backendCache
				.get(id);
		if (timer == null) {
			timer = new SyncTransactionTimer(tc.getTimerOwner(),
					tc.getTimerConfig(), configChannel);

			// attempt to set this as a new timer -
			// returns null if someone else didn't beat me to it and set one for
			// this BT instance
			final SyncTransactionTimer t = backendCache.putIfAbsent(
					id, timer);
			if (t != null) {
				// someone else instantiated a timer for this BT before you did
				// - use their timer instance
				timer = t;
				return timer;
			}
			ensureScheduled();
			if (LOG.isDebugEnabled()) {
				LOG.debug(messages[2] + timer.getText());
			}
		}
		return timer;
	}

	/**
	 * schedules this task once, with the period taken from AgentContext
	 */
	private void ensureScheduled() {
		if (!scheduled) {
			synchronized (this) {
				if (!scheduled) {
					// double check if not scheduled
					resolveScheduler();
					// remember the period we schedule with
					stamp.set(AgentContext.getTimerPeriodSeconds());
					scheduledTask = scheduler.schedule(this, stamp.get(), stamp.get(),
							AgentTimeUnit.SECONDS);
					scheduled = true; // don't schedule again
				}
			}
		}
	}

	private TaskScheduler resolveScheduler() {
		if (scheduler == null) {
			scheduler = AgentConfiguration.getTaskScheduler();
		}
		return scheduler;
	}

	/**
	 * removes timers that have been idle past the timeout and can be removed,
	 * and reschedules this task if the period in AgentContext has changed
	 */
	@Override
	public void run() {
		long configMillis = 1000L * AgentContext.getTimerTimeoutSeconds();

		// iterate over all backend timer instances
		// & see if the backend timer has elapsed
		for (String backendName : backendCache.keySnapshot()) {
			SyncTransactionTimer timer = backendCache
					.get(backendName);
			long lastActivity = timer.getIdleMillis();
			if (lastActivity < configMillis) {
				// not idle long enough yet
				continue;
			}

			boolean canBeRemoved = timer.isExpired();
			if (canBeRemoved) {
				if (LOG.isDebugEnabled()) {
					LOG.debug(String.format(messages[1], timer, lastActivity));
				}
				backendCache.remove(backendName);
			}
		}

		if (LOG.isDebugEnabled()) {
			LOG.debug(String.format(messages[0],
					backendCache.size()));
		}

		// if the period has changed, we re-schedule ourselves
		if (stamp.get() != AgentContext.getTimerPeriodSeconds()) {
			synchronized (this) {
				// cancel the current schedule
				scheduledTask.cancel(false);
				scheduled = false; // tell ensure scheduled to re-schedule
				ensureScheduled();
			}
		}
	}

	public void setConfigChannel(IConfigurationChannel configChannel) {
		this.configChannel = configChannel;
	}
	
	private static final String[] messages = new String[7];
	static {
		String[] s = messages;
		String s1 = ""; char[] ac = s1.toCharArray();
		for (int i = 0; i < ac.length; i++) ac[i] = (char)(ac[i] ^ (i % 5 == 3 ? '\006' : i % 5 == 1 ? '\025' : i % 5 == 4 ? '\002' : i % 5 == 0 ? '\005' : 'j'));
		s[6] = (new String(ac)).intern();
		s1 = ""; char[] ac1 = s1.toCharArray();
		for (int i = 0; i < ac1.length; i++) ac1[i] = (char)(ac1[i] ^ (i % 5 == 3 ? '\006' : i % 5 == 1 ? '\025' : i % 5 == 4 ? '\002' : i % 5 == 0 ? '\005' : 'j'));
		s[5] = (new String(ac1)).intern();
		String s2 = ""; char[] ac2 = s2.toCharArray();
		for (int i = 0; i < ac2.length; i++) ac2[i] = (char)(ac2[i] ^ (i % 5 == 3 ? '\006' : i % 5 == 1 ? '\025' : i % 5 == 4 ? '\002' : i % 5 == 0 ? '\005' : 'j'));
		s[3] = (new String(ac2)).intern();
		String s3 = ""; char[] ac3 = s3.toCharArray();
		for (int i = 0; i < ac3.length; i++) ac3[i] = (char)(ac3[i] ^ (i % 5 == 3 ? '\006' : i % 5 == 1 ? '\025' : i % 5 == 4 ? '\002' : i % 5 == 0 ? '\005' : 'j'));
		s[4] = (new String(ac3)).intern();
		String s4 = ""; char[] ac4 = s4.toCharArray();
		for (int i = 0; i < ac4.length; i++) ac4[i] = (char)(ac4[i] ^ (i % 5 == 3 ? '\006' : i % 5 == 1 ? '\025' : i % 5 == 4 ? '\002' : i % 5 == 0 ? '\005' : 'j'));
		s[2] = (new String(ac4)).intern();
		String s5 = ""; char[] ac5 = s5.toCharArray();
		for (int i = 0; i < ac5.length; i++) ac5[i] = (char)(ac5[i] ^ (i % 5 == 3 ? '\006' : i % 5 == 1 ? '\025' : i % 5 == 4 ? '\002' : i % 5 == 0 ? '\005' : 'j'));
		s[1] = (new String(ac5)).intern();
		String s6 = ""; char[] ac6 = s6.toCharArray();
		for (int i = 0; i < ac6.length; i++) ac6[i] = (char)(ac6[i] ^ (i % 5 == 3 ? '\006' : i % 5 == 1 ? '\025' : i % 5 == 4 ? '\002' : i % 5 == 0 ? '\005' : 'j'));
		s[0] = (new String(ac6)).intern();
		String s7 = ""; char[] ac7 = s7.toCharArray();
		for (int i = 0; i < ac7.length; i++) ac7[i] = (char)(ac7[i] ^ (i % 5 == 3 ? '\006' : i % 5 == 1 ? '\025' : i % 5 == 4 ? '\002' : i % 5 == 0 ? '\005' : 'j'));
		LOG = Logger.getLogger((new String(ac7)).intern());
	}
}
