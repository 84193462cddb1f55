/*
 * Builds JmxService instances for Dagger. Each get call takes the current instance from every
 * provider except the MBeanRegistrar one, which is wrapped with DoubleCheck.lazy so the registrar
 * is only created when JmxService first asks for it. The JmxService is then passed through the
 * members injector for field and method injection. The static create method only forwards to the
 * constructor.
 */
package com.fenvetra.ee.agent.appagent.services.jmxservice;

import com.fenvetra.ee.agent.appagent.services.bciengine.spi.BciEngine;
import com.fenvetra.ee.agent.configuration.AgentConfiguration2;

import dagger.MembersInjector;
import dagger.internal.DoubleCheck;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class JmxServiceFactory implements dagger.internal.Factory<JmxService>
{
	private final MembersInjector<JmxService> membersInjector;
	private final Provider<ThreadCpuMonitor> metricsProvider;
	private final Provider<MBeanRegistrar> registrarProvider;
	private final Provider<com.fenvetra.ee.agent.appagent.services.jmxservice.appserver.common.JmxMetricServiceFactory> appServerProvider;
	private final Provider<AgentConfiguration2> configProvider;
	private final Provider<JmxTransientOperationsHandler> dependencyProvider;
	private final Provider<JmxConfig> settingsProvider;
	private final Provider<BciEngine> bciProvider;

	public JmxServiceFactory(
			MembersInjector<JmxService> membersInjector,
			Provider<ThreadCpuMonitor> metricsProvider,
			Provider<MBeanRegistrar> registrarProvider,
			Provider<com.fenvetra.ee.agent.appagent.services.jmxservice.appserver.common.JmxMetricServiceFactory> appServerProvider, 
			Provider<AgentConfiguration2> configProvider,
			Provider<JmxTransientOperationsHandler> dependencyProvider,
			Provider<JmxConfig> settingsProvider,
			Provider<BciEngine> bciProvider)
	{
		// These asserts run only when assertions are enabled; otherwise a null provider is stored
		// and fails later inside get.
		assert membersInjector != null;
		this.membersInjector = membersInjector;
		assert metricsProvider != null;
		this.metricsProvider = metricsProvider;
		assert registrarProvider != null;
		this.registrarProvider = registrarProvider;
		assert appServerProvider != null;
		this.appServerProvider = appServerProvider;
		assert configProvider != null;
		this.configProvider = configProvider;
		assert dependencyProvider != null;
		this.dependencyProvider = dependencyProvider;
		assert settingsProvider != null;
		this.settingsProvider = settingsProvider;
		assert bciProvider != null;
		this.bciProvider = bciProvider;
	}

	@Override
	public JmxService get()
	{
		// Each call builds a new JmxService, because this factory caches nothing itself. The
		// constructor arguments are evaluated left to right, so the providers are queried in that
		// order.
		return MembersInjectors.injectMembers(membersInjector, new JmxService(
				metricsProvider.get(),
				DoubleCheck.lazy(registrarProvider),
				appServerProvider.get(),
				configProvider.get(),
				dependencyProvider.get(),
				settingsProvider.get(),
				bciProvider.get()));
	}

	/**
	 * Takes the same eight dependencies as the constructor, in the same order.
	 */
	public static Factory<JmxService> create(
			MembersInjector<JmxService> membersInjector,
			Provider<ThreadCpuMonitor> metricsProvider,
			Provider<MBeanRegistrar> registrarProvider,
			Provider<com.fenvetra.ee.agent.appagent.services.jmxservice.appserver.common.JmxMetricServiceFactory> appServerProvider, 
			Provider<AgentConfiguration2> configProvider,
			Provider<JmxTransientOperationsHandler> dependencyProvider,
			Provider<JmxConfig> settingsProvider,
			Provider<BciEngine> bciProvider)
	{
		return new JmxServiceFactory(membersInjector, metricsProvider,registrarProvider, appServerProvider,
				configProvider, dependencyProvider, settingsProvider, bciProvider);
	}
}
