/*
 * Live-mode monitor that registers five operation handlers, each built with a reference to this
 * monitor, and passes its own logger and the LIVE_MODE session type up to the base class.
 */
package com.fenvetra.ee.agent.appagent.services.transactionmonitor;

import com.fenvetra.ee.controller.api.constants.TransientOperationConstants;
import com.fenvetra.ee.util.spi.TaskScheduler;
import com.fenvetra.util.org.apache.log4j.Logger;

public final class LiveModeTransactionMonitor
  extends AbstractTransactionMonitor
{
  /**
   * Passed to the base constructor so that the shared dispatch code logs under this class's
   * logger.
   */
  private static final Logger logger = Logger.getLogger(decode(""));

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
          key = 52;
          break;
        case 1:
          key = 81;
          break;
        case 2:
          key = 59;
          break;
        case 3:
          key = 29;
          break;
        default:
          key = 116;
          break;
      }
      chars[i] = (char) (chars[i] ^ key);
    }
    return new String(chars).intern();
  }

  /**
   * registerHandlers runs after super, because the handler map is created during base-class
   * construction.
   */
  public LiveModeTransactionMonitor(TaskScheduler scheduler)
  {
    super(scheduler, TransientOperationConstants.SESSION_TYPE.LIVE_MODE, logger);
    registerHandlers();
  }

  /**
   * Each operation key is distinct, so none of the registrations replaces another.
   */
  private void registerHandlers()
  {
    registerHandler(TransientOperationConstants.OPERATIONS.OPERATION_GET_CLASS_INFO, 
      new ClassInfoHandler(this));

    registerHandler(
      TransientOperationConstants.OPERATIONS.OPERATION_GET_METHODS_INFO, 
      new MethodsInfoHandler(this));

    registerHandler(
      TransientOperationConstants.OPERATIONS.OPERATION_POJO_INTROSPECTION, 
      new PojoIntrospectionHandler(this));

    registerHandler(
      TransientOperationConstants.OPERATIONS.OPERATION_URL_INTROSPECTION, 
      new UrlIntrospectionHandler(this));

    registerHandler(
      TransientOperationConstants.OPERATIONS.OPERATION_URL_INTROSPECTION_PROFILING, 
      new UrlProfilingHandler(this));
  }
}
