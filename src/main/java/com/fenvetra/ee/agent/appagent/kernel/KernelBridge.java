/*
 * Implements KernelServices2 for the agent's services, mostly by forwarding to the JavaAgent's
 * context and config manager, SafetyController and AgentDebugEventSender. Its main state is the
 * transaction monitor. Until setTransactionMonitor is called, getTransactionMonitor returns a
 * TransactionMonitorProxy that gives default answers and queues observers in pendingObservers.
 * setTransactionMonitor then installs the real monitor and passes the queued observers on to it.
 * The postEvent overloads convert the boot-side severity, event type and message into an
 * AgentEventData and publish it through an EventPublisher, and the BCI metrics recorder is created
 * lazily, once.
 */
package com.fenvetra.ee.agent.appagent.kernel;

import com.fenvetra.ee.agent.appagent.AgentEntryPoint;
import com.fenvetra.ee.agent.appagent.entrypoint.bciengine.MethodExecutionEnvironment;
import com.fenvetra.ee.agent.appagent.kernel.spi.EventAction;
import com.fenvetra.ee.agent.appagent.kernel.spi.IConfigManager;
import com.fenvetra.ee.agent.appagent.kernel.spi.IConfigurationChannel;
import com.fenvetra.ee.agent.appagent.kernel.spi.KernelServices2;
import com.fenvetra.ee.agent.appagent.kernel.spi.LifeCycleComponent;
import com.fenvetra.ee.agent.appagent.kernel.spi.ServicePropertyListener;
import com.fenvetra.ee.agent.appagent.services.agentdiagnostics.ErrorHandler;
import com.fenvetra.ee.agent.appagent.services.agentdiagnostics.safety.AgentErrorHandler;
import com.fenvetra.ee.agent.appagent.services.agentdiagnostics.safety.SafetyController;
import com.fenvetra.ee.agent.appagent.services.bcimetrics.BciCounterRecorder;
import com.fenvetra.ee.agent.appagent.services.bciengine.spi.BciEventListener;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.BaseTransaction;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.TransactionMonitor3;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.error.common.spi.ErrorDetails;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.instrumentation.DynamicRulesManager_Factory;
import com.fenvetra.ee.agent.configuration.AgentConfiguration;
import com.fenvetra.ee.agent.configuration.AgentConfiguration2;
import com.fenvetra.ee.agent.debug.AgentDebugEventSender;
import com.fenvetra.ee.agent.debug.IDebugEventSender;
import com.fenvetra.ee.agent.util.transactionNamingConfig;
import com.fenvetra.ee.events.AgentEventData;
import com.fenvetra.ee.util.EventMessageConverter;
import com.fenvetra.ee.util.EventTypeConverter;
import com.fenvetra.ee.util.SeverityConverter;
import com.fenvetra.ee.util.dtobootimpl.EventMessageBoot;
import com.fenvetra.ee.util.dtobootimpl.EventTypeBoot;
import com.fenvetra.ee.util.dtobootimpl.NotificationSeverityBoot;
import com.fenvetra.ee.util.spi.TaskScheduler;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Observer;

public class KernelBridge
  implements KernelServices2
{
  private final JavaAgent agent;
  private final TransactionMonitor3 defaultTransactionMonitor;
  /**
   * volatile so that a monitor set on one thread is seen by getTransactionMonitor and by the proxy
   * on other threads without locking.
   */
  private volatile TransactionMonitor3 transactionMonitor;
  /**
   * Plain ArrayList without locking; TransactionMonitorProxy.addObserver fills it while no monitor
   * is set, and setTransactionMonitor empties it.
   */
  private final List<Observer> pendingObservers = new ArrayList<>();
  private volatile BciEventListener bciMetricsService;
  private static final String staticMethodName = decode("");
  
  KernelBridge(JavaAgent agent)
  {
    this.agent = agent;
    this.defaultTransactionMonitor = new TransactionMonitorProxy(this);
  }
  
  public LifeCycleComponent getLifeCycleComponent(String name)
  {
    LifeCycleComponent lifeCycleComponent = null;
    Map componentMap = this.agent.getAgentContext().getLifeCycleManager().getComponentMap();
    // A null component map gives null, and so does a name that is not in the map.
    if (componentMap != null) {
      lifeCycleComponent = (LifeCycleComponent)componentMap.get(name);
    }
    return lifeCycleComponent;
  }
  
  public void registerConfigListener(String propertyGroup, String propertyKey, ServicePropertyListener propertyListener)
  {
    this.agent.getAgentContext().getConfigManager().registerConfigPropertyChangeListener(propertyGroup, propertyKey, propertyListener);
  }
  
  public IConfigManager getConfigManager2()
  {
    return this.agent.getAgentContext().getConfigManager();
  }
  
  public boolean isInstrumentationEnabled()
  {
    return AgentContext2.getInstance().isInstrumentationEnabled();
  }
  
  public boolean isRunningAtJvmInit()
  {
    return AgentEntryPoint.isRunningAtJVMInit();
  }
  
  public TaskScheduler getHashService()
  {
    // This method and getAgentConfiguration both cast the context to AgentContext6, so they throw
    // ClassCastException if the agent's context is of another type.
    return ((AgentContext6)this.agent.getAgentContext()).getAgentConfiguration().getTaskScheduler();
  }
  
  public AgentConfiguration2 getAgentConfiguration()
  {
    return ((AgentContext6)this.agent.getAgentContext()).getAgentConfiguration();
  }
  
  public void reportError(ErrorDetails errorDetails)
  {
    BaseTransaction context = getTransactionMonitor().getTransactionContext();
    // The error is attached to the current transaction; when there is none, including while only
    // the proxy is installed, the error is dropped.
    if (context != null) {
      context.addError(errorDetails);
    }
  }
  
  public IConfigurationChannel getConfigChannel()
  {
    return this.agent.getAgentContext().getConfigManager().getIConfigChannel();
  }
  
  public EventAction newEventAction(int severity, long timestamp, AgentEventData eventData, TaskScheduler hashCodeGenerator)
  {
    return new EventPublisher(severity, timestamp, eventData, hashCodeGenerator);
  }
  
  public EventAction newEventAction(Object event, TaskScheduler hashCodeGenerator)
  {
    // The event must be an AgentEventData; any other type fails here with ClassCastException.
    return new EventPublisher((AgentEventData)event, hashCodeGenerator);
  }
  
  public Object instantiate(String className)
    throws ClassNotFoundException, IllegalAccessException, InstantiationException
  {
    // Class.forName resolves the name through KernelBridge's own class loader, so the class must
    // be visible from it; newInstance calls its no-argument constructor.
    Class c = Class.forName(className);
    return c.newInstance();
  }
  
  public Object invokeStaticMethod(String className)
    throws ClassNotFoundException, IllegalAccessException, InstantiationException, NoSuchMethodException, InvocationTargetException
  {
    Class c = Class.forName(className);
    // getMethod finds only public methods, and invoke is given a null target, so the parameterless
    // method named staticMethodName must be public and static.
    Method getter = c.getMethod(staticMethodName, new Class[0]);
    return getter.invoke(null, new Object[0]);
  }
  
  public boolean hasTransformationListeners()
  {
    return AgentDebugEventSender.hasTransformationListeners;
  }
  
  public IDebugEventSender getDebugEventSender()
  {
    return AgentDebugEventSender.getInstance();
  }
  
  public boolean hasLogListeners()
  {
    return AgentDebugEventSender.hasLogListeners;
  }
  
  public void reportSafetyError(String message, String exceptionString, int severity, Class potentialOffenderClass)
  {
    SafetyController.reportSafetyError(message, exceptionString, severity, potentialOffenderClass);
  }
  
  public void recordExecution(MethodExecutionEnvironment env)
  {
    SafetyController.recordExecution(env);
  }
  
  public TransactionMonitor3 getTransactionMonitor()
  {
    if (this.transactionMonitor == null) {
      // Never returns null: while no monitor is set, callers get the proxy, which starts
      // forwarding to the real monitor once one is stored.
      return this.defaultTransactionMonitor;
    }
    return this.transactionMonitor;
  }
  
  @Override
  public void setTransactionMonitor(TransactionMonitor3 transactionMonitor)
  {
    boolean is = DynamicRulesManager_Factory.fallThrough;
    // The field is written before the queue is drained, so from here on the proxy passes new
    // observers straight to the monitor; queued ones are then added to it. A null argument with
    // observers still queued throws NullPointerException at addObserver.
    this.transactionMonitor = transactionMonitor;
    // hand over observers registered before a monitor was available
    for (Observer o : this.pendingObservers)
    {
      transactionMonitor.addObserver(o);
      if (is) {
        break;
      }
    }
    this.pendingObservers.clear();
  }
  
  public ErrorHandler createErrorHandler(transactionNamingConfig configurator)
  {
    return new AgentErrorHandler(configurator);
  }
  
  public BciEventListener getBciMetricsService()
  {
    // Double-checked locking: the volatile field lets the unlocked first read see only a fully
    // built recorder, and the second check under the lock means racing threads create just one
    // BciCounterRecorder.
    if (this.bciMetricsService == null) {
      synchronized (this)
      {
        if (this.bciMetricsService == null) {
          this.bciMetricsService = new BciCounterRecorder();
        }
      }
    }
    return this.bciMetricsService;
  }
  
  public void postEvent(long timestamp, NotificationSeverityBoot severity, EventTypeBoot eventType, Map<String, String> properties, String summary, long id, String taggedDataValue)
  {
    // The three shorter summary overloads all call this one, passing 0L when there is no id and
    // null when there is no tagged value.
    AgentEventData event = new AgentEventData(timestamp, SeverityConverter.convert(severity), EventTypeConverter.convert(eventType), properties, summary, id);
    // The sub-type is set only when a tagged value is given.
    if (taggedDataValue != null) {
      event.setSubType(taggedDataValue);
    }
    // This path uses AgentConfiguration's default task scheduler, while the EventMessageBoot
    // overload below uses the configured one returned by getHashService.
    EventAction publisher = newEventAction(event, AgentConfiguration.getDefaultTaskScheduler());
    publisher.publish();
  }
  
  public void postEvent(long timestamp, NotificationSeverityBoot severity, EventTypeBoot eventType, Map<String, String> properties, String summary, long id)
  {
    postEvent(timestamp, severity, eventType, properties, summary, id, null);
  }
  
  public void postEvent(long timestamp, NotificationSeverityBoot severity, EventTypeBoot eventType, Map<String, String> properties, String summary, String taggedDataValue)
  {
    postEvent(timestamp, severity, eventType, properties, summary, 0L, taggedDataValue);
  }
  
  public void postEvent(long timestamp, NotificationSeverityBoot severity, EventTypeBoot eventType, Map<String, String> properties, String summary)
  {
    postEvent(timestamp, severity, eventType, properties, summary, 0L, null);
  }
  
  @Override
  public void postEvent(long timestamp, NotificationSeverityBoot severity, EventTypeBoot eventType, Map<String, String> properties, EventMessageBoot eventMessage)
  {
    AgentEventData event = new AgentEventData(timestamp, SeverityConverter.convert(severity), EventTypeConverter.convert(eventType), properties, EventMessageConverter.convert(eventMessage));
    EventAction publisher = newEventAction(event, getHashService());
    publisher.publish();
  }
  
  /**
   * Gives TransactionMonitorProxy the raw field, which may be null; unlike the instance
   * getTransactionMonitor it never returns the proxy, so the proxy does not forward calls to
   * itself.
   */
  static TransactionMonitor3 getTransactionMonitor(KernelBridge bridge)
  {
    return bridge.transactionMonitor;
  }
  
  static List getPendingObservers(KernelBridge bridge)
  {
    return bridge.pendingObservers;
  }
  
  // XOR-decodes an obfuscated string constant
  private static String decode(String encoded)
  {
    // Same index-modulo-5 XOR scheme as the other decode methods here, with this class's own keys;
    // staticMethodName is computed with it when the class initialises.
    char[] chars = encoded.toCharArray();
    for (int i = 0; i < chars.length; i++)
    {
      switch (i % 5)
      {
      case 0: 
        chars[i] = (char)(chars[i] ^ 0x11);
        break;
      case 1: 
        chars[i] = (char)(chars[i] ^ 0x65);
        break;
      case 2: 
        chars[i] = (char)(chars[i] ^ 0x4E);
        break;
      case 3: 
        chars[i] = (char)(chars[i] ^ 0x34);
        break;
      default: 
        chars[i] = (char)(chars[i] ^ 0x70);
      }
    }
    return new String(chars).intern();
  }
}
