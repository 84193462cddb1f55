package com.fenvetra.ee.agent.appagent.services.jmxservice;

import com.fenvetra.ee.agent.appagent.entrypoint.bciengine.BaseMethodInterceptorDelegatorBoot;
import com.fenvetra.ee.agent.appagent.kernel.EventPublisher;
import com.fenvetra.ee.agent.appagent.kernel.JavaAgent;
import com.fenvetra.ee.agent.appagent.kernel.spi.IConfigManager;
import com.fenvetra.ee.agent.appagent.kernel.spi.IKernel;
import com.fenvetra.ee.agent.appagent.kernel.spi.KernelHost;
import com.fenvetra.ee.agent.appagent.kernel.spi.LifeCycleManager;
import com.fenvetra.ee.agent.appagent.kernel.spi.MemoryStats;
import com.fenvetra.ee.agent.appagent.kernel.spi.ServicePropertyListener;
import com.fenvetra.ee.agent.appagent.kernel.spi.data.ConfigData;
import com.fenvetra.ee.agent.appagent.kernel.spi.data.ServiceConfig;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.AgentContext;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.common.TransactionMonitor;
import com.fenvetra.ee.agent.configuration.AgentConfiguration;
import com.fenvetra.ee.controller.api.constants.EventType;
import com.fenvetra.ee.controller.api.constants.NotificationSeverity;
import com.fenvetra.ee.events.AgentEventData;
import com.fenvetra.ee.util.Clock;
import com.fenvetra.ee.util.javaspecific.PeriodicTask;
import com.fenvetra.ee.util.spi.AgentTimeUnit;
import com.fenvetra.ee.util.spi.EventContext;
import com.fenvetra.ee.util.spi.ScheduledTask;
import com.fenvetra.ee.util.spi.TaskScheduler;
import com.fenvetra.ee.util.string.StringUtils;
import com.fenvetra.util.org.apache.log4j.Logger;

import java.lang.management.MemoryUsage;
import java.util.Map;
import java.util.Observable;
import java.util.Observer;

/**
 * Monitors the memory used by the agent against an error and a warning threshold.
 * <p>
 * Memory is polled periodically. When a threshold is crossed, a rapid check task is started that re-evaluates the
 * thresholds once the usage snapshot has grown. Crossing the warning threshold cleans up the transaction monitor
 * caches. Crossing the error threshold either flags the agent as disabled and schedules a recovery task, or only
 * publishes a warning event.
 */
public class MemoryPressureMonitor implements PeriodicTask, ServicePropertyListener, Observer {

	private static final String[] PROPERTY_NAMES;

	private static final Logger logger;

	/**
	 * Poll interval in milliseconds for checking the state of the monitor, provided that the monitor is enabled.
	 */
	private static final long DEFAULT_POLL_MS = 30000;

	/**
	 * Check interval in milliseconds for rapidly checking the state of the monitor for responding to MEMORY conditions.
	 */
	private static final long DEFAULT_DELAY_SECONDS = 5;

	private static final boolean DEFAULT_HIGH_ENABLED = true;
	private static final boolean DEFAULT_WARN_ENABLED = true;

	/**
	 * Default fraction of max memory used at which the error threshold is reached.
	 */
	private static final float DEFAULT_ERROR_THRESHOLD = 0.95f;

	/**
	 * Default fraction of max memory used at which the warning threshold is reached.
	 */
	private static final float DEFAULT_WARN_THRESHOLD = 0.90f;
	
	/**
	 * Default restart threshold.
	 */
	private static final float DEFAULT_RESTART_THRESHOLD = 0.80f;

	/**
	 * Max check cycles after which rapid checking is abandoned and normal polling resumes.
	 */
	private static final int DEFAULT_MAX_CYCLES = 500;

	private int maxCycles = DEFAULT_MAX_CYCLES;

	/**
	 * Memory stats provider
	 */
	private final MemoryStats memoryStats;

	/**
	 * Configuration manager
	 */
	private final IConfigManager configManager;

	private long pollIntervalMs = DEFAULT_POLL_MS;

	/**
	 * Poll interval when rapid polling in WARN condition
	 */
	private long checkIntervalMs = DEFAULT_DELAY_SECONDS;

	/**
	 * Determine if monitoring should continue to run at all
	 */
	private volatile boolean highEnabled = DEFAULT_HIGH_ENABLED;

	/**
	 * Determine if monitoring has put the agent in a disabled state.
	 */
	private volatile boolean agentDisabled;

	/**
	 * Whether crossing the error threshold logs an error and disables the agent, rather than only warning.
	 */
	private boolean logErrors = true;

	/**
	 * Fraction of max memory used at which the error threshold is reached.
	 */
	private volatile float errorThreshold = DEFAULT_ERROR_THRESHOLD;

	private volatile float warnThreshold = DEFAULT_WARN_THRESHOLD;
	
	private volatile float restartThreshold = DEFAULT_RESTART_THRESHOLD;

	/** The scheduler. */
	private  TaskScheduler scheduler;
	/**
	 * Poll task scheduled flag.
	 */
	private boolean scheduled;

	/**
	 * Number of cycles the check task has already been run. Used only with CheckTask.
	 */
	private volatile int cycleCount;

	/**
	 * Last memory usage snapshot taken when rapid polling starts, so that we can observe if it is going up or down.
	 */
	long[] lastSnapshot;

	ScheduledTask checkTask;

	private volatile boolean pressureActive;
	/**
	 * Remembers the poll task so that we can cancel it if disabled
	 */
	private ScheduledTask pollTask;
	/**
	 * Remember if check task was scheduled, then don't start re-checking
	 */
	boolean checkPending;

	static final byte FLAG_WARN = 1;

	static final byte FLAG_ERROR = 2;

	private volatile boolean lifeCycleRegistered;
	
	private MonitorWorker worker;

	private static final String[] MESSAGES;

	static {
		MESSAGES = new String[]{
				decode(""), decode(""), decode(""), decode(""),
				decode(""), decode(""), decode(""), decode(""),
				decode(""), decode(""), decode(""), decode(""),
				decode(""), decode(""), decode(""), decode(""),
				decode(""), decode(""), decode(""), decode(""),
				decode(""), decode(""), decode(""), decode(""),
				decode(""), decode(""), decode(""), decode(""),
				decode(""), decode(""), decode(""), decode("")};
		PROPERTY_NAMES = new String[]{
				decode(""), decode(""), decode(""), decode(""),
				decode(""), decode(""), decode(""), decode("")};
		logger = Logger.getLogger(decode(""));
	}

	/**
	 * XORs each character with a repeating five-value key.
	 */
	private static String decode(String encoded) {
		char[] chars = encoded.toCharArray();
		for (int index = 0; index < chars.length; index++) {
			int key;
			switch (index % 5) {
				case 0:
					key = 34;
					break;
				case 1:
					key = 109;
					break;
				case 2:
					key = 119;
					break;
				case 3:
					key = 107;
					break;
				default:
					key = 3;
					break;
			}
			chars[index] = (char) (chars[index] ^ key);
		}
		return new String(chars).intern();
	}

	/**
	 * Creates a new memory pressure monitor
	 * 
	 * @param kernelHost
	 * @param memoryStats
	 */
	public MemoryPressureMonitor(KernelHost kernelHost, MemoryStats memoryStats) {
		this.configManager = kernelHost.getKernel().getConfigManager();
		this.memoryStats = memoryStats;
	}

	/**
	 * Start monitoring.
	 */
	public void start() {
		updateMonitoring(highEnabled);
		applyInitialProperties();
		configManager.registerConfigPropertyChangeListener(MESSAGES[2], PROPERTY_NAMES, this);
		TransactionMonitor monitor = AgentContext.getTransactionMonitor();
		monitor.registerObserver(this);
		// Initialise state
		if(monitor.isMemoryPressureActive()) {
			update(null, Boolean.TRUE);
		}		
	}

	/**
	 * Reads the current service properties from the config manager and applies them to this monitor.
	 */
	private void applyInitialProperties() {
		ServiceConfig serviceConfig = configManager.getServiceConfig(MESSAGES[17]);

		if (serviceConfig != null) {
			ConfigData config = serviceConfig.getConfigData();
			if (config != null) {
				Map map = config.getProperties();
				if (map != null) {
					for (String propName : PROPERTY_NAMES) {
						String property = (String) map.get(propName);
						if (property != null) {
							servicePropertyChanged(MESSAGES[18], propName, property);
						}
					}
				}
			}
		}
	}

	/**
	 * Process modifications of parameters.
	 *
	 * @see com.fenvetra.ee.agent.appagent.kernel.spi.ServicePropertyListener#servicePropertyChanged(String,
	 *      String, String)
	 */
	@Override
	public synchronized void servicePropertyChanged(String serviceName, String propName, String propValue) {

		if (serviceName.equals(MESSAGES[25])) {
			logger.info(MESSAGES[28] + propName + MESSAGES[30] + propValue);

			if (propName.equals(MESSAGES[26])) {
				boolean monitorEnabled =
						StringUtils.toBoolean(propValue, highEnabled);
				if (highEnabled != monitorEnabled) {
					updateMonitoring(monitorEnabled);
				}
			}

			else if (propName.equals(MESSAGES[24])) {
				logErrors = StringUtils.toBoolean(propValue, this.logErrors);
			}

			else if (propName.equals(MESSAGES[22])) {
				pollIntervalMs = StringUtils.toLongOrDefault(propValue, pollIntervalMs);
			}

			else if (propName.equals(MESSAGES[29])) {
				checkIntervalMs = StringUtils.toLongOrDefault(propValue, checkIntervalMs);
			}

			else if (propName.equals(MESSAGES[27])) {
				int newThresholdPrc = StringUtils.toInt(propValue);
				if (newThresholdPrc >= 0) {
					errorThreshold = newThresholdPrc / 100.0f;
				}
			}

			else if (propName.equals(MESSAGES[20])) {
				int newThresholdPrc = StringUtils.toInt(propValue);
				if (newThresholdPrc >= 0) {
					warnThreshold = newThresholdPrc / 100.0f;
				}
			}

			else if (propName.equals(MESSAGES[23])) {
				int newMaxCycles = StringUtils.toInt(propValue);
				if (newMaxCycles >= 0) {
					maxCycles = newMaxCycles;
				}
			}

			else if (propName.equals(MESSAGES[21])) {
				int newThresholdPrc = StringUtils.toInt(propValue);
				if (newThresholdPrc >= 0) {
					restartThreshold = newThresholdPrc / 100.0f;
				}
			}
		}
	}

	/**
	 * Starts or stops background polling according to the enabled flag and the memory pressure state.
	 * 
	 * @param monitorEnabled  enable monitoring
	 */
	synchronized void updateMonitoring(boolean monitorEnabled) {
		this.highEnabled = monitorEnabled;
		if (monitorEnabled || this.pressureActive) {
			startMonitoring(false);
		} else {
			stopMonitoring(false);
		}
	}

	/**
	 * Schedule background polling unless it is already scheduled, a check is pending or the agent has been disabled.
	 * @param silent used to turn off logging
	 */
	synchronized void startMonitoring(boolean silent) {
		if (!this.scheduled && !this.checkPending && !this.agentDisabled) {
			if(scheduler==null) {
				getScheduler();
			}
			this.pollTask = scheduler.scheduleAtFixedRate(this, pollIntervalMs, pollIntervalMs, AgentTimeUnit.MILLISECONDS);
			this.scheduled = true;
			if (!silent) {
				logger.info(MESSAGES[0]);
			} else if (logger.isDebugEnabled()) {
				logger.debug(MESSAGES[1]);
			}
		}
	}

	/**
	 * Stop background monitoring.
	 * 
	 *  @param silent  disable logging
	 */
	private synchronized void stopMonitoring(boolean silent) {
		if (this.scheduled) {
			if (this.pollTask != null) {
				this.pollTask.cancel(false);
				this.pollTask = null;
			}
			this.scheduled = false;
			if (!silent) {
				logger.info(MESSAGES[10]);
			} else if (logger.isDebugEnabled()) {
				logger.debug(MESSAGES[9]);
			}
		}
	}
	
	private synchronized TaskScheduler getScheduler() {
		if(scheduler==null) {
			scheduler = AgentConfiguration.getServiceProvider();
		}
		return scheduler;
	}
	private byte computeThresholdFlags() {
		byte flags = 0;
		MemoryUsage usage = memoryStats.getMemoryUsage();
		if (usage != null) {
			if (logger.isTraceEnabled()) {
				logger.trace(MESSAGES[11] + Long.toString(usage.getUsed()) + MESSAGES[14] +
						Long.toString(usage.getMax()));
			}
			long max = usage.getMax();
			long used = usage.getUsed();
			if (highEnabled && used >= (long) (max * errorThreshold)) {
				if (logger.isDebugEnabled()) {
					logger.debug(MESSAGES[12]);
				}
				flags = FLAG_ERROR;
			}
			if (pressureActive && (used >= (long) (max * warnThreshold))) {
				if (logger.isDebugEnabled()) {
					logger.debug(MESSAGES[13]);
				}
				flags |= FLAG_WARN;
			}
		}
		return flags;
	}

	private long[] snapshotUsage() {
		return new long[]{memoryStats.getCollectionCount(), memoryStats.getCollectionTime()};
	}


	@Override
	public synchronized void run() {
		// Implement polling loop which in turn polls the memory status flags
		if ((highEnabled || pressureActive)) {
			byte flags = computeThresholdFlags();
			if (flags != 0) {
				// Take a snapshot and start rapid checking
				this.lastSnapshot = snapshotUsage();
				if (logger.isDebugEnabled()) {
					logger.debug(MESSAGES[19]);
				}
				if(scheduler==null) {
					getScheduler();
				}
				this.cycleCount = 0;
				this.checkTask =
						scheduler.scheduleAtFixedRate(new CheckTask(this), this.checkIntervalMs, this.checkIntervalMs,
								AgentTimeUnit.MILLISECONDS);
				this.checkPending = true;
				// Stop polling till check completes
				stopMonitoring(true);
			}
		}
	}

	/**
	 * Rapid check run by the check task: re-evaluates the thresholds once the usage snapshot has grown, and gives up
	 * after the maximum number of cycles.
	 */
	synchronized void checkMemory() {
		this.cycleCount++;
		long[] snapshot = snapshotUsage();

		if (snapshot[0] > this.lastSnapshot[0] || snapshot[1] > this.lastSnapshot[1]) {
			byte flags = computeThresholdFlags();
			if ((flags & FLAG_ERROR) > 0) {
				if (logErrors) {
					logger.error(MESSAGES[3]);
					publishEvent(new AgentEventData(Clock.currentTimeMillis(), NotificationSeverity.ERROR, EventType.AGENT_EVENT, null,
							MESSAGES[5]));
					// Schedule a recovery check
					if(scheduler==null) {
						getScheduler();
					}
					scheduler.schedule(new RecoveryTask(this), 60L, AgentTimeUnit.SECONDS);

					this.agentDisabled = true;
				} else {
					emitWarning();
				}
			}

			if ((flags & FLAG_WARN) > 0 && !this.agentDisabled) {
				//If we get a warning only, clean up and try to function.
				performCleanup();
				this.pressureActive = false;
			}

			cancelCheck();

			// Resume polling unless the agent was disabled
			if ((highEnabled || this.pressureActive) && !this.agentDisabled) {
				startMonitoring(true);
			}
			return;
		}
		if (this.cycleCount >= this.maxCycles) {
			logger.info(MESSAGES[4]);
			cancelCheck();
			if((highEnabled || this.pressureActive)) {
				startMonitoring(true);
			}
		}
	}

	private void cancelCheck() {
		if (checkTask != null) {
			checkTask.cancel(false);
		}
		checkTask = null;
		checkPending = false;
	}

	synchronized void initialize() {
		IKernel realKernel = JavaAgent.getInstance().getKernel();
		if (realKernel != null) {
			LifeCycleManager manager = realKernel.getLifeCycleManager();
			if (manager != null) {
				if (!lifeCycleRegistered) {
					manager.registerObserver(new LifeCycleHook(this));
					lifeCycleRegistered = true;
				}
				manager.disableInstrumentation();
				worker = new MonitorWorker(this, manager, memoryStats, configManager);
				worker.start();
			}
		}
		BaseMethodInterceptorDelegatorBoot.setAgentDisabled(true);
	}

	private void emitWarning() {
		logger.warn(MESSAGES[7]);
		publishEvent(new AgentEventData(Clock.currentTimeMillis(), NotificationSeverity.WARN, EventType.AGENT_EVENT, null,
				MESSAGES[6]));
	}

	void publishEvent(AgentEventData eventData) {
		EventContext context = AgentConfiguration.getServiceProvider();
		EventPublisher publisher = new EventPublisher(eventData, context);
		publisher.publish();
		if (logger.isDebugEnabled()) {
			logger.debug(MESSAGES[8]);
		}
	}

	@Override
	public synchronized void update(Observable observable, Object argList) {
		if (argList instanceof Boolean) {
			this.pressureActive = ((Boolean) argList).booleanValue();
			logger.info(String.format(MESSAGES[31], Boolean.toString(this.pressureActive)));
			// Re-evaluate whether polling should run
			updateMonitoring(this.highEnabled);
		}
	}

	private void performCleanup() {
		emitWarningEvent();
		//Cleans up the agent detail
		AgentContext.cleanup();
	}

	private void emitWarningEvent() {
		AgentEventData warnEvent = new AgentEventData(Clock.currentTimeMillis(), NotificationSeverity.WARN, EventType.AGENT_EVENT, null,
				String.format(MESSAGES[16], Integer.valueOf((int) (warnThreshold * 100.0f))));
		warnEvent.setSubType(MESSAGES[15]);
		publishEvent(warnEvent);
	}
	
	public float getRestartThreshold() {
		return restartThreshold;
	}
	
	synchronized void onWorkerFinished(MonitorWorker w) {
		if(worker==w) {
			worker=null;
		}
	}

	static boolean isAgentDisabled(MemoryPressureMonitor monitor) {
		return monitor.agentDisabled;
	}

	static boolean setAgentDisabled(MemoryPressureMonitor monitor, boolean disabled) {
		monitor.agentDisabled = disabled;
		return disabled;
	}

	static boolean isHighEnabled(MemoryPressureMonitor monitor) {
		return monitor.highEnabled;
	}

	static MonitorWorker getWorker(MemoryPressureMonitor monitor) {
		return monitor.worker;
	}

	static MonitorWorker setWorker(MemoryPressureMonitor monitor, MonitorWorker worker) {
		monitor.worker = worker;
		return worker;
	}
}
