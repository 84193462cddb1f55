package com.fenvetra.ee.agent.appagent.services.jmxservice;

import com.fenvetra.ee.agent.appagent.kernel.spi.ConfigurationException;
import com.fenvetra.ee.agent.appagent.kernel.spi.KernelHost;
import com.fenvetra.ee.agent.appagent.kernel.spi.KernelService;
import com.fenvetra.ee.agent.appagent.kernel.spi.StartException;
import com.fenvetra.ee.agent.appagent.kernel.spi.data.ConfigData;
import com.fenvetra.ee.agent.appagent.services.bciengine.spi.BciEngine;
import com.fenvetra.ee.agent.appagent.services.jmxservice.appserver.common.JmxMetricService;
import com.fenvetra.ee.agent.appagent.services.jmxservice.appserver.common.JmxMetricServiceFactory;
import com.fenvetra.ee.agent.configuration.AgentConfiguration2;
import com.fenvetra.util.org.apache.log4j.Logger;

import dagger.Lazy;

/**
 * The JMX service: holds the thread CPU monitor, the MBean registrar, the app-server metric service
 * and the transient operations handler, and can be switched off and on while the agent runs.
 */
public class JmxService implements KernelService {
	public static final String APP_SERVER_RULES_FILE = "app-server-jmx-rules.xml";

	public static volatile String serverType;
	public static volatile String appServerName;

	private static final Logger LOG = Logger.getLogger(JmxService.class);

	private final ThreadCpuMonitor threadCpuMonitor;
	private final Lazy<MBeanRegistrar> registrar;
	private final JmxMetricServiceFactory metricServiceFactory;
	private final AgentConfiguration2 configuration;
	private final JmxTransientOperationsHandler operationsHandler;
	private final JmxConfig config;
	private final BciEngine bciEngine;
	private volatile boolean stopped;
	private KernelHost kernelHost;
	private volatile JmxMetricService metricService;

	public JmxService(ThreadCpuMonitor threadCpuMonitor, Lazy<MBeanRegistrar> registrar,
			JmxMetricServiceFactory metricServiceFactory, AgentConfiguration2 configuration,
			JmxTransientOperationsHandler operationsHandler, JmxConfig config, BciEngine bciEngine) {
		this.threadCpuMonitor = threadCpuMonitor;
		this.registrar = registrar;
		this.metricServiceFactory = metricServiceFactory;
		this.configuration = configuration;
		this.operationsHandler = operationsHandler;
		this.config = config;
		this.bciEngine = bciEngine;
	}

	static boolean isStopped(JmxService service) {
		return service.stopped;
	}

	static Logger getLogger(JmxService service) {
		return LOG;
	}

	public void hotDisable() {
		stopped = true;
	}

	public void hotEnable() {
		stopped = false;
	}

	@Override
	public void setServiceContext(KernelHost kernelHost) {
		this.kernelHost = kernelHost;
	}

	/** Makes the metric service, which reads the MBeans by the controller's JMX rules, with this service's settings. */
	@Override
	public void configure(ConfigData config) throws ConfigurationException {
		metricService = metricServiceFactory.create(config.getProperties());
	}

	/** From now on the JMX rules in the controller's configuration answers reach the metric service. */
	@Override
	public void start() throws StartException {
		kernelHost.getKernel().getConfigManager()
				.registerConfigDataChangeListener(JmxMetricService.class.getName(), metricService);
	}

	@Override
	public void allServicesStarted() {
	}

	/** The handler of the controller's JMX sessions. */
	public JmxTransientOperationsHandler getOperationsHandler() {
		return operationsHandler;
	}
}
