/*
 * Intercepts custom exit calls whose behaviour comes from an AExit template, found as the first
 * rule of the interceptor registered under a key. findExit does that lookup, and the enablement
 * checks, createState and onBeginExitCall all call it again for each call instead of caching the
 * result. onBeginExitCall builds an exit-call name with the transaction monitor's namer. It then
 * passes that name, the call's arguments and the calling thread's user context to the template's
 * marshalTransactionContext. State objects are AgentConfig instances whose shouldTrack decides
 * whether tracking goes on, and the per-thread context is reset at each tracked method end.
 */
package com.fenvetra.ee.agent.appagent.services.transactionmonitor.common;

import com.appdynamics.instrumentation.sdk.template.AExit;
import com.fenvetra.ee.agent.appagent.kernel.bootimpl.FastInterceptorClassRegistry;
import com.fenvetra.ee.agent.appagent.services.bciengine.spi.BciEngine;
import com.fenvetra.ee.agent.appagent.services.bciengine.spi.InterceptorRegistry;
import com.fenvetra.ee.agent.appagent.services.bciengine.spi.InterceptorRule;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.AgentContext;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.common.exitcall.ExitCallInterceptor;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.common.exitcall.ExitCallNamer;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.instrumentation.DynamicRulesManager_Factory;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.nonboot.spi.ExitCallHook;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.nonboot.spi.TransactionContext;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.nonboot.spi.TransactionContext2;
import com.fenvetra.ee.controller.api.dto.transactionmonitor.SnapshotExitCall;
import com.fenvetra.ee.controller.api.dto.transactionmonitor.TransactionExitPointType;
import com.fenvetra.util.org.apache.log4j.Logger;

import javax.inject.Inject;
import javax.inject.Singleton;

@Singleton
public class BaseInterceptorProvider extends AbstractExitCallInterceptor {
   private final InterceptorRegistry interceptorRegistry;
   private final TransactionMonitor transactionMonitor;
   private static final Logger logger;
   private static final int interceptorId;
   /**
    * One ExitCallUserContext per thread, handed to each AgentConfig and to the template during
    * marshalling, and reset in onMethodEndTracked after each tracked call ends.
    */
   private final ThreadLocal<ExitCallUserContext> threadState;
   private static final String descriptionKey;
   private static final String nameKey;
   private static final String[] messages;

   @Inject
   public BaseInterceptorProvider(AgentContext context, BciEngine engine) {
      this.threadState = new ExitCallUserContextHolder(this);
      this.transactionMonitor = context.getTransactionMonitor();
      this.interceptorRegistry = engine.getInterceptorRegistry();
   }

   @Override
   public int getPriority() {
      return 6004;
   }

   @Override
   public int getInterceptorId() {
      return interceptorId;
   }

   @Override
   public String getName() {
      return messages[3];
   }

   @Override
   public String getDescription() {
      return messages[2];
   }

   @Override
   protected boolean isTracking() {
      return true;
   }

   @Override
   protected boolean shouldFinishState(CallNode data) {
      // Only AgentConfig states can be finished here, and only when shouldTrack is false; any
      // other state type is never finished by this check.
      return data instanceof AgentConfig && !((AgentConfig)data).shouldTrack();
   }

   @Override
   protected boolean shouldTrackState(CallNode data) {
      // The complement of shouldFinishState: a state that is not an AgentConfig is always tracked.
      return !(data instanceof AgentConfig) || ((AgentConfig)data).shouldTrack();
   }

   @Override
   protected boolean isLevelEnabled(int appKey) {
      AExit exitEvent = this.findExit(appKey);
      // Both checks need a template with correlation enabled; this one also needs it enabled for
      // onMethodBegin and the secondary check needs it disabled, so at most one of them is true
      // for a key, and neither is when no template is found.
      return exitEvent != null && exitEvent.isCorrelationEnabled() && exitEvent.isCorrelationEnabledForOnMethodBegin();
   }

   @Override
   protected boolean isSecondaryLevelEnabled(int appKey) {
      AExit exitEvent = this.findExit(appKey);
      return exitEvent != null && exitEvent.isCorrelationEnabled() && !exitEvent.isCorrelationEnabledForOnMethodBegin();
   }

   @Override
   protected ExitCallInterceptor resolveExitCallStatus(Object invokedObject, String invokedClass, String method, Object[] parameterValues, Throwable throwable, Object returnValue, ExitCallHook exitCallHook, CallNode data) {
      // All arguments are ignored; every call returns a new DefaultExitCallInterceptor.
      return new DefaultExitCallInterceptor();
   }

   @Override
   protected void onBeginExitCall(Object invokedObject, String invokedClass, String method, Object[] parameterValues, Throwable throwable, Object returnValue, TransactionContext2 txContext, int key) {
      AExit exitEvent = this.findExit(key);
      // With no template for the key, only a debug line with the key is logged and nothing is
      // marshalled.
      if (exitEvent == null) {
         if (logger.isDebugEnabled()) {
            logger.debug(messages[1] + key);
         }

      } else {
         ExitCallNamer callNamer = this.transactionMonitor.getExitCallNamer();
         String exitCallName;
         if (txContext != null) {
            boolean entityIdCallerFlag = false;
            // allExitCallFlag is the inverse of the template's resolveToNode, while the entity-id
            // caller flag is always passed as false.
            boolean allExitCallFlag = !exitEvent.resolveToNode();
            exitCallName = callNamer.getExitCallNameWithCallerFlag(txContext, this.getExitPointType(), this.getExitPointName(), txContext.getCorrelation().getCallChain(), txContext.nextExitCallSequence(), entityIdCallerFlag, allExitCallFlag, txContext.getCorrelation().getCallerFlags());
            // A nonzero controlFlag throws away the computed name and uses the default name, the
            // same one used when there is no transaction context.
            if (DynamicRulesManager_Factory.controlFlag != 0) {
               exitCallName = callNamer.getDefaultExitCallName();
            }
         } else {
            exitCallName = callNamer.getDefaultExitCallName();
         }

         // Any exception from the template is logged as a warning and not rethrown, so it does not
         // reach the intercepted method.
         try {
            exitEvent.marshalTransactionContext(exitCallName, invokedObject, invokedClass, method, parameterValues, throwable, returnValue, this.threadState.get());
         } catch (Exception ex) {
            logger.warn(messages[0], ex);
         }

      }
   }

   @Override
   protected void onExitCallTracked(CallNode data, Object invokedObject, String invokedClass, String method, Object[] parameterValues, Throwable throwable, Object returnValue, SnapshotExitCall snapshotExitCall) {
   }

   @Override
   public void onMethodEndTracked(Object invokedObject, Object returnValue, String invokedClass, String method, Object[] parameterValues, Throwable throwable, Object userData, int key) {
      // The base-class end handling runs first, so it still sees this thread's context before
      // reset clears it.
      super.onMethodEndTracked(invokedObject, returnValue, invokedClass, method, parameterValues, throwable, userData, key);
      this.threadState.get().reset();
   }

   @Override
   protected CallNode createState(TransactionContext txContext, AbstractExitCallInterceptor interceptor, Object invokedObject, String invokedClass, String method, Object[] parameterValues, int key) {
      // removeOnExit stays true when there is no template or when identifyOnEnd throws; it becomes
      // false only when the template identifies on end.
      boolean removeOnExit = true;
      AExit exit = this.findExit(key);
      if (exit != null) {
         try {
            removeOnExit = !exit.identifyOnEnd();
         } catch (Exception ex) {
            logger.warn(messages[4], ex);
         }
      }

      // The template may be null here; it is stored as found.
      return new AgentConfig(interceptor, key, this.threadState.get(), removeOnExit, exit);
   }

   @Override
   protected TransactionExitPointType getExitPointType() {
      return TransactionExitPointType.CUSTOM;
   }

   public AExit findExit(int appKey) {
      // Only the first rule of the interceptor's info is looked at; null or empty rules, or a
      // first rule that is not an AppliableInterceptor, give null.
      InterceptorRule[] rules = this.interceptorRegistry.getInterceptorInfo(appKey).getRules();
      if (rules != null && rules.length > 0) {
         InterceptorRule targetRule = rules[0];
         if (targetRule instanceof AppliableInterceptor) {
            AppliableInterceptor matchCriteria = (AppliableInterceptor)targetRule;
            AExit exitEvent = (AExit)matchCriteria.getTemplate();
            return exitEvent;
         }
      }

      return null;
   }

   static {
      descriptionKey = decode("");
      nameKey = decode("");
      // Indices used above: 0 for the marshalling warning, 1 as the debug prefix for a missing
      // template, 2 for the description, 3 for the name, and 4 for the identifyOnEnd warning.
      String[] strings = new String[5];
      strings[0] = decode("");
      strings[1] = decode("");
      strings[2] = decode("");
      strings[3] = decode("");
      strings[4] = decode("");
      messages = strings;
      logger = Logger.getLogger(decode(""));
      // The id is the ordinal of ExitDispatch in the registry's enum, so it changes if that enum
      // is reordered.
      interceptorId = FastInterceptorClassRegistry.Id.ExitDispatch.ordinal();
   }

   // XOR-decodes an obfuscated string constant with a 5-byte rolling key
   private static String decode(String encoded) {
      // The key byte for each character depends on its position modulo 5, so a character at index
      // 5 uses the same key as the one at index 0.
      char[] chars = encoded.toCharArray();
      for (int i = 0; i < chars.length; i++) {
         int key;
         switch (i % 5) {
            case 0:
               key = 4;
               break;
            case 1:
               key = 15;
               break;
            case 2:
               key = 114;
               break;
            case 3:
               key = 78;
               break;
            default:
               key = 40;
               break;
         }
         chars[i] = (char) (chars[i] ^ key);
      }
      // Interning makes equal constants share one String instance.
      return new String(chars).intern();
   }
}
