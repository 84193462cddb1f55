/*
 * Tracks one transient-operation session and dispatches its operations, by operation enum, to
 * handlers that subclasses register. A non-null name marks the session as running and serves as
 * its id; setName starts it and a matching clearName ends it. Asynchronous handlers either return
 * a result straight away (executeOperation) or run on the scheduler (submitOperation). A
 * monitoring handler started by submitOperation becomes the single current handler in an
 * AtomicReference, and entry-point calls and event collection go to it while it reports itself
 * active.
 */
package com.fenvetra.ee.agent.appagent.services.transactionmonitor;

import com.fenvetra.ee.agent.appagent.services.transactionmonitor.common.Switchable;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.instrumentation.DynamicRulesManager_Factory;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.nonboot.spi.MatchPointResolver;
import com.fenvetra.ee.agent.commonservices.AsyncOperationHandler;
import com.fenvetra.ee.agent.commonservices.CommonService;
import com.fenvetra.ee.agent.commonservices.MonitoringHandler;
import com.fenvetra.ee.agent.commonservices.OperationHandler;
import com.fenvetra.ee.agent.commonservices.OperationListener;
import com.fenvetra.ee.controller.api.constants.TransientOperationConstants;
import com.fenvetra.ee.controller.api.dto.transactionmonitor.TransactionEntryPointType;
import com.fenvetra.ee.events.TransientEventData;
import com.fenvetra.ee.events.TransientOperationData;
import com.fenvetra.ee.util.EnumUtil;
import com.fenvetra.ee.util.spi.AgentTimeUnit;
import com.fenvetra.ee.util.spi.TaskScheduler;
import com.fenvetra.util.org.apache.log4j.Logger;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.atomic.AtomicReference;

public abstract class AbstractTransactionMonitor
  implements CommonService
{
  /**
   * Fixed at construction; subclasses pass their own mode.
   */
  private final TransientOperationConstants.SESSION_TYPE sessionType;
  protected final Logger logger;
  /**
   * Lookup from operation enum to handler, filled only through registerHandler, normally from a
   * subclass constructor.
   */
  private Map<TransientOperationConstants.OPERATIONS, OperationHandler> handlers = 
    new HashMap();

  /**
   * Holds the one monitoring handler started by submitOperation; stopActiveHandler clears it, and
   * getActiveHandler ignores it once it is no longer active.
   */
  private final AtomicReference<OperationHandler> currentHandler = 
    new AtomicReference(null);

  /**
   * Package-visible so OperationTask runs on the same scheduler that submitOperation uses.
   */
  final TaskScheduler scheduler;

  /**
   * Doubles as the running flag and the active session id; null means stopped.
   */
  protected String name;

  /**
   * Log message pieces: indexes 0 to 2 are used by executeOperation and 3 and 4 by
   * submitOperation.
   */
  private static final String[] MESSAGES = new String[] {
    decode(""), decode(""), decode(""), decode(""), decode("") };

  /**
   * Restores a string masked with a repeating five-value XOR key.
   */
  private static String decode(String encoded)
  {
    char[] chars = encoded.toCharArray();
    for (int i = 0; i < chars.length; i++) {
      int key;
      switch (i % 5) {
        case 0:
          key = 2;
          break;
        case 1:
          key = 86;
          break;
        case 2:
          key = 50;
          break;
        case 3:
          key = 4;
          break;
        default:
          key = 6;
          break;
      }
      chars[i] = (char) (chars[i] ^ key);
    }
    return new String(chars).intern();
  }

  public AbstractTransactionMonitor(TaskScheduler scheduler, TransientOperationConstants.SESSION_TYPE sessionType, Logger logger)
  {
    this.scheduler = scheduler;
    this.sessionType = sessionType;
    this.logger = logger;
  }

  @Override
  public TransientOperationConstants.SESSION_TYPE getSessionType()
  {
    return this.sessionType;
  }

  @Override
  public String getName()
  {
    return this.name;
  }

  /**
   * True from setName until a clearName with the same key, or a setName with null.
   */
  @Override
  public boolean isRunning() { return this.name != null; }

  /** The id of the session this monitor is running for, or null. */
  @Override
  public String getActiveSessionId() { return this.name; }

  /**
   * Synchronous path: returns null when stopped, when opData is null, when no handler is
   * registered or when the handler is not asynchronous, and otherwise returns the handler's own
   * result.
   */
  @Override
  public TransientEventData executeOperation(TransientOperationData opData)
  {
    TransientEventData result = null;
    
    if ((!isRunning()) || (opData == null))
    {
      return result;
    }
    
    OperationHandler handler = 
      resolveHandler(opData);
    
    if (handler == null) {
      this.logger.error(MESSAGES[1]
        + opData.getOpId() + MESSAGES[2]);
      return result;
    }
    
    // Only asynchronous handlers can produce an immediate result, so a monitoring handler is
    // logged and refused here.
    if (!(handler instanceof AsyncOperationHandler)) {
      this.logger.error(MESSAGES[0]);
      return result;
    }
    
    AsyncOperationHandler asyncHandler = (AsyncOperationHandler)handler;
    return asyncHandler.execute(opData);
  }

  /**
   * Runs asynchronous handlers on the scheduler; monitoring handlers replace the active one.
   */
  @Override
  public void submitOperation(TransientOperationData opData, OperationListener listener)
  {
    if ((!isRunning()) || (opData == null)) {
      return;
    }
    
    OperationHandler handler = 
      resolveHandler(opData);
    
    if (handler == null) {
      this.logger.error(MESSAGES[3]
        + opData.getOpId() + MESSAGES[4]);
      return;
    }
    // Scheduled with zero delay; OperationTask carries the listener that receives the outcome.
    if ((handler instanceof AsyncOperationHandler)) {
      this.scheduler.schedule(new OperationTask(this, handler, opData, listener), 0L, AgentTimeUnit.SECONDS);
      if (!DynamicRulesManager_Factory.fallThrough) {
        return;
      }
    }
    // The old handler is stopped before the new one starts and is stored, so at most one
    // monitoring handler is held at a time.
    if ((handler instanceof MonitoringHandler)) {
      stopActiveHandler();
      MonitoringHandler monHandler = (MonitoringHandler)handler;
      monHandler.start(opData, listener);
      this.currentHandler.set(handler);
    }
  }

  /**
   * Does nothing unless an active monitoring handler is held.
   */
  public void forwardEntryPoint(TransactionEntryPointType type, Switchable switchable, String datum)
  {
    OperationHandler handler = getActiveHandler();
    if (handler != null) {
      if ((handler instanceof MonitoringHandler)) {
        MonitoringHandler monHandler = (MonitoringHandler)handler;
        monHandler.onEntryPoint(type, switchable, datum);
      }
    }
  }

  /**
   * Returns false when no active monitoring handler is held; hts is boxed for the handler call.
   */
  public boolean checkEntryPoint(Object instance, Object[] params, TransactionEntryPointType type, Switchable switchable, MatchPointResolver mpResolver, int hts)
  {
    OperationHandler handler = getActiveHandler();
    if (handler != null) {
      if ((handler instanceof MonitoringHandler)) {
        MonitoringHandler monHandler = (MonitoringHandler)handler;
        return monHandler.checkEntryPoint(instance, params, type, switchable, mpResolver, 
          Integer.valueOf(hts));
      }
    }
    return false;
  }

  @Override
  public Set<TransientEventData> executeOperations(Set<TransientOperationData> opDataSet)
  {
    return new HashSet(); }
  
  @Override
  public void submitOperations(Set<TransientOperationData> opDataSet, OperationListener listener) {}
  
  /**
   * Reads the reference directly, without the isActive check, so a stopped handler can still
   * answer. The cast holds because submitOperation stores only monitoring handlers.
   */
  public boolean matchesEntryPoint(TransactionEntryPointType type) {
    OperationHandler handler = 
      (OperationHandler)this.currentHandler.get();
    if ((handler == null) || ((handler instanceof AsyncOperationHandler))) { return false;
    }
    MonitoringHandler monitoringHandler = (MonitoringHandler)handler;
    return monitoringHandler.matchesEntryPoint(type);
  }

  /**
   * Always returns a new list, which is empty when no handler is active.
   */
  @Override
  public List<TransientEventData> collectEvents()
  {
    List<TransientEventData> transientEventList = new ArrayList();
    
    OperationHandler handler = getActiveHandler();
    if (handler != null) {
      transientEventList.addAll(handler.getEvents());
    }
    
    return transientEventList;
  }

  @Override
  public void setName(String handlerId)
  {
    this.name = handlerId;
  }

  /**
   * Ignored unless the key equals the current name; the handler is stopped first so that none
   * keeps running after the session ends.
   */
  @Override
  public void clearName(String enableKey)
  {
    if ((enableKey != null) && (enableKey.equals(this.name))) {
      stopActiveHandler();
      this.name = null;
    }
  }

  /**
   * An inactive handler stays stored but is treated as absent.
   */
  private OperationHandler getActiveHandler()
  {
    OperationHandler handler = 
      (OperationHandler)this.currentHandler.get();
    if ((handler != null) && (handler.isActive())) {
      return handler;
    }
    
    return null;
  }
  
  /**
   * Only an active monitoring handler is stopped and cleared; an inactive one stays in the
   * reference.
   */
  private void stopActiveHandler() {
    OperationHandler handler = 
      (OperationHandler)this.currentHandler.get();
    if ((handler != null) && (handler.isActive())) {
      if ((handler instanceof MonitoringHandler)) {
        MonitoringHandler monitoringHandler = (MonitoringHandler)handler;
        monitoringHandler.stop();
        this.currentHandler.set(null);
      }
    }
  }

  /**
   * Registering the same enum twice replaces the earlier handler.
   */
  protected void registerHandler(TransientOperationConstants.OPERATIONS enumId, OperationHandler handler)
  {
    this.handlers.put(enumId, handler);
  }

  /**
   * Turns the operation string into an enum with EnumUtil.parse, then looks it up.
   */
  private OperationHandler resolveHandler(TransientOperationData opData)
  {
    TransientOperationConstants.OPERATIONS opEnum = 
      (TransientOperationConstants.OPERATIONS)EnumUtil.parse(
      TransientOperationConstants.OPERATIONS.class, 
      opData.getOperation());
    return findHandler(opEnum);
  }

  /**
   * Returns null for an operation that has no registered handler.
   */
  private OperationHandler findHandler(TransientOperationConstants.OPERATIONS opEnum)
  {
    if (this.handlers.containsKey(opEnum)) {
      return (OperationHandler)this.handlers.get(opEnum);
    }

    return null;
  }
}
