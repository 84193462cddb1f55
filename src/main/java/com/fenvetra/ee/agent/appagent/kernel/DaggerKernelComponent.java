/*
 * Builds and holds the kernel's object graph. initialize wires one provider per kernel object, and
 * all but the Instrumentation provider are wrapped in DoubleCheck, so each object is created on
 * the first get() and then reused by this component. Some objects come straight from the
 * AgentContext6 kernel module through module-backed factories. The configuration service,
 * transaction service, service registry, agent manager and subsystem are built from other
 * providers. The getters hand out those shared instances, and newComponent passes this component
 * to a KernelComponent, while the static accessors expose each provider to other classes in the
 * package.
 */
package com.fenvetra.ee.agent.appagent.kernel;

import com.fenvetra.ee.agent.appagent.kernel.spi.IConfigManager;
import com.fenvetra.ee.agent.appagent.kernel.spi.IConfigurationChannel;
import com.fenvetra.ee.agent.appagent.kernel.spi.KernelServices;
import com.fenvetra.ee.agent.configuration.AgentConfiguration2;

import dagger.internal.DoubleCheck;

import java.lang.instrument.Instrumentation;

import javax.inject.Provider;

public final class DaggerKernelComponent
  implements KernelComponent2
{
  /**
   * Each field holds the provider for one binding, and none is null once initialize returns;
   * scoped providers cache per component, so two components built from one builder each keep their
   * own instances.
   */
  private Provider<KernelContext> contextProvider;
  private Provider<AgentConfiguration2> configurationProvider;
  private Provider<AgentContext6> moduleProvider;
  private Provider<IConfigurationChannel> configurationChannelProvider;
  private Provider<AgentContext5> configurationServiceProvider;
  private Provider<TransactionService> transactionServiceProvider;
  private Provider<ConfigSource> serviceRegistryProvider;
  private Provider<IConfigManager> configManagerProvider;
  private Provider<MetricsManager> agentManagerProvider;
  private Provider<KernelMetricAndEventReporter> subsystemProvider;
  private Provider<ErrorConfigHandler> loggingServiceProvider;
  private Provider<AgentContext2> loggerProvider;
  private Provider<Instrumentation> instrumentationProvider;
  private Provider<KernelServices> kernelServicesProvider;
  
  /**
   * The null argument only selects the KernelComponentBuilder constructor that takes a
   * SyntheticConstructorMarker, which ignores it and delegates to the private no-argument
   * constructor.
   */
  public static KernelComponentBuilder builder()
  {
    return new KernelComponentBuilder(null);
  }
  
  private void initialize(KernelComponentBuilder paramKernelComponentBuilder)
  {
    // Order matters: a provider handed to a factory is read at that moment, so each must be
    // assigned before any line that passes it on; moving configurationServiceProvider below
    // serviceRegistryProvider, for example, would pass null into ServiceRegistryFactory.
    this.contextProvider = DoubleCheck.provider(AgentContextFactory.create(KernelComponentBuilder.getKernelModule(paramKernelComponentBuilder)));
    this.configurationProvider = DoubleCheck.provider(ConfigurationManagerFactory.create(KernelComponentBuilder.getKernelModule(paramKernelComponentBuilder)));
    this.moduleProvider = DoubleCheck.provider(KernelModuleFactory.create(KernelComponentBuilder.getKernelModule(paramKernelComponentBuilder)));
    this.configurationChannelProvider = DoubleCheck.provider(ConfigurationChannelFactory.create(KernelComponentBuilder.getKernelModule(paramKernelComponentBuilder)));
    // Built from the configuration and configuration channel providers; every consumer below
    // shares this one configuration service.
    this.configurationServiceProvider = DoubleCheck.provider(ConfigurationServiceFactory.create(this.configurationProvider, this.configurationChannelProvider));
    this.transactionServiceProvider = DoubleCheck.provider(TransactionServiceFactory.create(this.configurationChannelProvider));
    // Depends on the configuration and transaction services, so the first getServiceRegistry()
    // call may also create both of them and the configuration channel.
    this.serviceRegistryProvider = DoubleCheck.provider(ServiceRegistryFactory.create(this.configurationServiceProvider, this.transactionServiceProvider));
    this.configManagerProvider = DoubleCheck.provider(ConfigManagerFactory.create(KernelComponentBuilder.getKernelModule(paramKernelComponentBuilder)));
    // Needs the config manager, configuration service and configuration; all three are created on
    // demand on the first get().
    this.agentManagerProvider = DoubleCheck.provider(AgentManagerFactory.create(this.configManagerProvider, this.configurationServiceProvider, this.configurationProvider));
    // The first get() of the subsystem can pull in nearly the whole chain: configuration, channel,
    // configuration service, config manager, agent manager, transaction service and service
    // registry.
    this.subsystemProvider = DoubleCheck.provider(SubsystemFactory.create(this.agentManagerProvider, this.serviceRegistryProvider));
    this.loggingServiceProvider = DoubleCheck.provider(LoggingServiceFactory.create(KernelComponentBuilder.getKernelModule(paramKernelComponentBuilder)));
    this.loggerProvider = DoubleCheck.provider(LoggerProviderFactory.create(KernelComponentBuilder.getKernelModule(paramKernelComponentBuilder)));
    // Not scoped: a new lookup on every get()
    this.instrumentationProvider = InstrumentationFactory.create(KernelComponentBuilder.getKernelModule(paramKernelComponentBuilder));
    this.kernelServicesProvider = DoubleCheck.provider(KernelServicesFactory.create(KernelComponentBuilder.getKernelModule(paramKernelComponentBuilder)));
  }
  
  @Override
  public KernelContext getContext()
  {
    // Like every getter here, returns the provider's cached instance, so repeated calls on one
    // component give the same object.
    return this.contextProvider.get();
  }
  
  @Override
  public AgentConfiguration2 getConfiguration()
  {
    return this.configurationProvider.get();
  }
  
  @Override
  public AgentContext6 getModule()
  {
    return this.moduleProvider.get();
  }
  
  @Override
  public ConfigSource getServiceRegistry()
  {
    return this.serviceRegistryProvider.get();
  }
  
  @Override
  public MetricsManager getAgentManager()
  {
    return this.agentManagerProvider.get();
  }
  
  @Override
  public KernelMetricAndEventReporter getSubsystem()
  {
    return this.subsystemProvider.get();
  }
  
  @Override
  public AgentServices newComponent(AgentKernel paramAgentKernel)
  {
    // Each call makes a new KernelComponent bound to the given AgentKernel but sharing this
    // component's scoped providers; the trailing null is the unused marker argument.
    return new KernelComponent(this, paramAgentKernel, null);
  }
  
  private DaggerKernelComponent(KernelComponentBuilder paramKernelComponentBuilder)
  {
    // Checked only when assertions are enabled with -ea; otherwise a null builder fails in
    // initialize with a NullPointerException when getKernelModule reads its field.
    assert paramKernelComponentBuilder != null;
    initialize(paramKernelComponentBuilder);
  }
  
  /**
   * These static accessors return the provider fields themselves as raw Provider types, so
   * anything obtained through them is the same cached instance the getters return.
   */
  static Provider getConfigurationProvider(DaggerKernelComponent paramDaggerKernelComponent)
  {
    return paramDaggerKernelComponent.configurationProvider;
  }
  
  static Provider getContextProvider(DaggerKernelComponent paramDaggerKernelComponent)
  {
    return paramDaggerKernelComponent.contextProvider;
  }
  
  static Provider getModuleProvider(DaggerKernelComponent paramDaggerKernelComponent)
  {
    return paramDaggerKernelComponent.moduleProvider;
  }
  
  static Provider getAgentManagerProvider(DaggerKernelComponent paramDaggerKernelComponent)
  {
    return paramDaggerKernelComponent.agentManagerProvider;
  }
  
  static Provider getConfigManagerProvider(DaggerKernelComponent paramDaggerKernelComponent)
  {
    return paramDaggerKernelComponent.configManagerProvider;
  }
  
  static Provider getConfigurationChannelProvider(DaggerKernelComponent paramDaggerKernelComponent)
  {
    return paramDaggerKernelComponent.configurationChannelProvider;
  }
  
  static Provider getLoggingServiceProvider(DaggerKernelComponent paramDaggerKernelComponent)
  {
    return paramDaggerKernelComponent.loggingServiceProvider;
  }
  
  static Provider getLoggerProvider(DaggerKernelComponent paramDaggerKernelComponent)
  {
    return paramDaggerKernelComponent.loggerProvider;
  }
  
  static Provider getConfigurationServiceProvider(DaggerKernelComponent paramDaggerKernelComponent)
  {
    return paramDaggerKernelComponent.configurationServiceProvider;
  }
  
  static Provider getInstrumentationProvider(DaggerKernelComponent paramDaggerKernelComponent)
  {
    return paramDaggerKernelComponent.instrumentationProvider;
  }
  
  static Provider getKernelServicesProvider(DaggerKernelComponent paramDaggerKernelComponent)
  {
    return paramDaggerKernelComponent.kernelServicesProvider;
  }
  
  static Provider getServiceRegistryProvider(DaggerKernelComponent paramDaggerKernelComponent)
  {
    return paramDaggerKernelComponent.serviceRegistryProvider;
  }
  
  /**
   * The marker argument is ignored; this constructor lets KernelComponentBuilder.build reach the
   * private one.
   */
  DaggerKernelComponent(KernelComponentBuilder paramKernelComponentBuilder, SyntheticConstructorMarker paramSyntheticConstructorMarker)
  {
    this(paramKernelComponentBuilder);
  }
}
