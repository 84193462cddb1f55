/*
 * Intercepts TIBCO SOAP entry points as a Dagger singleton built on WebServiceInterceptor. At the
 * start of each tracked method, if the TransactionMonitor has operation checks on, it reads an
 * operation name by reflection from the second argument and asks the monitor whether it matches.
 * That answer is combined with the base class's own begin result through FlagUtil. The injected
 * TibcoSoapProvider serves as the base class's invocation context factory. A reflection failure
 * sets a static flag that stops the lookup on all later calls.
 */
package com.fenvetra.ee.agent.appagent.services.transactionmonitor.webservices.tibco;

import com.fenvetra.ee.agent.appagent.kernel.bootimpl.FastInterceptorClassRegistry;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.AgentContext;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.common.TransactionMonitor;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.instrumentation.DynamicRulesManager_Factory;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.webservices.InvocationContextFactory;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.webservices.WebServiceInterceptor;
import com.fenvetra.ee.agent.util.FlagUtil;
import com.fenvetra.ee.agent.util.reflect.ReflectionException2;
import com.fenvetra.ee.agent.util.reflect.ReflectionUtils;

import javax.inject.Inject;
import javax.inject.Singleton;

@Singleton
public class TibcoSoapEntryPointInterceptor extends WebServiceInterceptor
{
  private static final String operationKey;
  private static final String actionKey;
  private final TibcoSoapProvider provider;
  private final TransactionMonitor transactionMonitor;
  private static final int interceptorId;
  /**
   * Shared by every instance and never reset in this class, so one reflection failure turns off
   * operation matching for all later calls.
   */
  private static boolean errorSeen;
  private static final String[] strings;

  static
  {
    actionKey = decode("");
    operationKey = decode("");
    strings = new String[] { decode(""), decode(""), decode(""), decode(""), decode("") };
    interceptorId = FastInterceptorClassRegistry.Id.TibcoSoapEntryPointInterceptor.ordinal();
    errorSeen = false;
  }

  // Decodes the obfuscated string constants.
  private static String decode(String encoded)
  {
    char[] chars = encoded.toCharArray();
    for (int i = 0; i < chars.length; i++) {
      int key;
      switch (i % 5) {
        case 0:
          key = 69;
          break;
        case 1:
          key = 37;
          break;
        case 2:
          key = 36;
          break;
        case 3:
          key = 107;
          break;
        default:
          key = 34;
          break;
      }
      chars[i] = (char) (chars[i] ^ key);
    }
    return new String(chars).intern();
  }

  @Inject
  public TibcoSoapEntryPointInterceptor(TibcoSoapProvider provider, AgentContext agentContext)
  {
    this.provider = provider;
    // The monitor comes from the static AgentContext.getTransactionMonitor(); the agentContext
    // argument is not kept.
    this.transactionMonitor = AgentContext.getTransactionMonitor();
  }

  @Override
  public Object onMethodBeginTracked(Object target, String className, String methodName, Object[] args, int id)
  {
    String operationName = null;
    boolean useURL = false;
    boolean toggle = DynamicRulesManager_Factory.interceptorToggle;

    if ((this.transactionMonitor.isOperationCheckEnabled()) && (!errorSeen)) {
      // The message is args[1], so at least two arguments are needed; with fewer, operationName
      // stays null and useURL stays false.
      if ((args != null) && (args.length > 1)) try {
        operationName = extractOperationName(args[1]);
        if (operationName != null)
        {
          if (logger.isDebugEnabled()) {
            logger.debug(strings[2] + operationName);
          }
          // useURL is true only when the monitor matches the name; a null name, a disabled check
          // or an exception all leave it false.
          useURL = this.transactionMonitor.matchesOperation(operationName);
        }
      }
      catch (ReflectionException2 ex)
      {
        // A suppressed exception is not logged but still sets errorSeen.
        if (!ex.isSuppressed()) logger.error(strings[1], ex);

        errorSeen = true;
      }
    }

    // Base begin handling runs on every call, whether the operation check ran, was skipped or
    // failed.
    Object delegate = super.onMethodBeginTracked(target, className, methodName, args, id);

    // The base result and the match flag travel together in the single object returned to the
    // caller.
    Object result = FlagUtil.toFlagObject(delegate, useURL);
    if (DynamicRulesManager_Factory.toggleEnabled) {
      DynamicRulesManager_Factory.interceptorToggle = !toggle;
    }
    return result;
  }

  private String extractOperationName(Object message) throws ReflectionException2 {
    // Reads the value named by strings[0] from the message and casts it to String.
    return (String)ReflectionUtils.getValue(message, strings[0]);
  }

  public int getInterceptorId()
  {
    return interceptorId;
  }

  @Override
  protected InvocationContextFactory getProvider()
  {
    return this.provider;
  }

  @Override
  public String getName()
  {
    return strings[3];
  }

  public String getDescription()
  {
    return strings[4];
  }
}
