/*
 * Intercepts instrumented method calls and records a tracked error context for them, one at a time
 * per transaction. onMethodBeginTracked first checks that the agent is enabled. It then uses the
 * transaction's TrackingState to skip calls nested inside one already being tracked, asks the
 * subclass for a key through buildKey and for the context through createContext, and returns that
 * state as the tracker. onMethodEndTracked must then receive that same tracker to clear the
 * in-progress flag. Keys that start with a prefix from the shared static exclusion list are not
 * tracked.
 */
package com.fenvetra.ee.agent.appagent.services.transactionmonitor.error.logger;

import com.fenvetra.ee.agent.appagent.services.bciengine.AbstractInterceptor;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.AgentContext;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.TransactionError;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.instrumentation.DynamicRulesManager_Factory;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.nonboot.spi.TransactionContext;
import com.fenvetra.ee.util.string.StringUtils;
import com.fenvetra.util.org.apache.log4j.Logger;

public abstract class AbstractTrackingInterceptor extends AbstractInterceptor {
   protected static final String logPrefix = decode("");
   public static final String defaultCategory = decode("");
   public static final String defaultLabel = decode("");
   /**
    * Shared by every subclass and instance, and replaced as a whole by setExcludedPrefixes; null
    * or an empty array means no key is excluded.
    */
   protected static String[] excludedPrefixes = null;
   private static final String[] messages = new String[]{decode(""), decode("")};
   static final Logger log = Logger.getLogger(decode(""));

   public boolean shouldPassParamsToOnMethodBegin() {
      return true;
   }

   public boolean shouldCallOnMethodEnd() {
      return true;
   }

   public Object onMethodBeginTracked(Object invokedObject, String invokedClassName, String methodName, Object[] params, int id) {
      // Returns a null tracker while the agent isn't initialized and enabled, so
      // onMethodEndTracked has nothing to reset.
      if(!AgentContext.getInstance().getAgentStatus().isInitializedAndAgentEnabled()) {
         return null;
      } else {
         TransactionContext requestState = AgentContext.getInstance().getTransactionContext();
         TrackingState state = requestState.getTrackingState();
         // A call nested inside one already being tracked returns null, so its end callback leaves
         // the outer call's flag untouched.
         if(state.isInProgress()) {
            return null;
         } else {
            String label = this.buildKey(invokedObject, params);
            // A null or empty key from buildKey is replaced by the default messages[0] key.
            if(StringUtils.isNullOrEmpty(label)) {
               label = messages[0];
               // the default key is only checked for exclusion when the flag is set
               if(DynamicRulesManager_Factory.flowFlag != 0 && this.isExcluded(label)) {
                  return null;
               }
            } else if(this.isExcluded(label)) {
               return null;
            }

            TransactionError tracker = this.createContext(requestState, label, invokedObject, invokedClassName, methodName, params, id);
            // A subclass may return null to decline tracking; the in-progress flag then stays
            // unset and no tracker is handed out.
            if(tracker == null) {
               return null;
            } else {
               if(log.isDebugEnabled()) {
                  log.debug(messages[1] + tracker);
               }

               // Set only after a context was created; the returned state is the tracker object
               // that comes back to onMethodEndTracked.
               state.setInProgress(true);
               return state;
            }
         }
      }
   }

   protected abstract TransactionError createContext(TransactionContext requestState, String key, Object invokedObject, String invokedClassName, String methodName, Object[] params, int id);

   public void onMethodEndTracked(Object tracker, Object invokedObject, String className, String methodName, Object[] params, Throwable exception, Object returnValue, int id) {
      // Null trackers come from the early returns in onMethodBeginTracked, and for those nothing
      // was marked in progress.
      if(tracker != null) {
         ((TrackingState)tracker).setInProgress(false);
      }

   }

   public static void setExcludedPrefixes(String[] prefixes) {
      excludedPrefixes = prefixes;
   }

   protected abstract String buildKey(Object invokedObject, Object[] params);

   protected String describeObject(Object o) {
      return Diagnostics.describe(o);
   }

   protected boolean isExcluded(String key) {
      boolean flag = DynamicRulesManager_Factory.flowFlag != 0;
      // A null key, a null list or an empty list all give false without scanning.
      if(key != null && excludedPrefixes != null && excludedPrefixes.length != 0) {
         String[] prefixes = excludedPrefixes;
         int count = prefixes.length;
         int index = 0;

         do {
            if(index >= count) {
               return false;
            }

            String prefix = prefixes[index];
            // Plain prefix match, so with the prefix "a.b" both "a.b.c" and "a.bc" count as
            // excluded.
            if(key.startsWith(prefix)) {
               return true;
            }

            ++index;
         } while(!flag);
      }

      return false;
   }

   // XOR-decodes a string constant
   private static String decode(String encoded) {
      char[] chars = encoded.toCharArray();
      for(int index = 0; index < chars.length; ++index) {
         int key;
         // The key is picked by position modulo 5, so the character at index 7 uses the case 2
         // key.
         switch(index % 5) {
            case 0:
               key = 95;
               break;
            case 1:
               key = 67;
               break;
            case 2:
               key = 26;
               break;
            case 3:
               key = 53;
               break;
            default:
               key = 33;
               break;
         }
         chars[index] = (char)(chars[index] ^ key);
      }
      return new String(chars).intern();
   }
}
