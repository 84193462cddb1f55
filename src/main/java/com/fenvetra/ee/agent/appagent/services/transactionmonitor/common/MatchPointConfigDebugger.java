/*
 * Writes the settings of each match-point config to the debug log, then sends the whole list to
 * the agent debug event sender as a transient-operation event. The per-config lines are built only
 * when debug logging is on. With debug off, the list is only forwarded. Each config produces four
 * lines: its entry-point type, its enabled flag, its discovery flag and its count of custom
 * definitions.
 */
package com.fenvetra.ee.agent.appagent.services.transactionmonitor.common;

import com.fenvetra.ee.agent.appagent.services.transactionmonitor.instrumentation.DynamicRulesManager_Factory;
import com.fenvetra.ee.agent.debug.AgentDebugEventSender;
import com.fenvetra.ee.agent.debug.events.AgentDebugTransientOperationEvent;
import com.fenvetra.ee.controller.api.dto.transactionmonitor.transactiondefinition.TransactionMatchPointConfig;
import com.fenvetra.util.org.apache.log4j.Logger;

import java.util.Iterator;
import java.util.List;

public class MatchPointConfigDebugger {
   private static final String[] strings = {
      decode(""), decode(""), decode(""),
      decode(""), decode(""), decode("")
   };
   private static final Logger logger = Logger.getLogger(decode(""));

   // XOR each character with a repeating five-value key
   private static String decode(String encoded) {
      char[] chars = encoded.toCharArray();
      for (int i = 0; i < chars.length; ++i) {
         int key;
         switch (i % 5) {
            case 0:
               key = 112;
               break;
            case 1:
               key = 79;
               break;
            case 2:
               key = 42;
               break;
            case 3:
               key = 9;
               break;
            default:
               key = 58;
               break;
         }
         chars[i] = (char)(chars[i] ^ key);
      }
      return new String(chars).intern();
   }

   public static void logMatchPointConfigs(List<TransactionMatchPointConfig> configs) {
      if (logger.isDebugEnabled()) {
         logger.debug(strings[5]);
         Iterator iterator = configs.iterator();

         // The loop runs until the iterator is exhausted when controlFlag is zero; with any other
         // value it stops after the first config.
         do {
            if (!iterator.hasNext()) {
               break;
            }

            TransactionMatchPointConfig config = (TransactionMatchPointConfig)iterator.next();
            logger.debug(strings[2] + config.getEntryPointType().name());
            logger.debug(strings[0] + config.isEnabled());
            logger.debug(strings[3] + config.getDiscoveryConfig().isEnabled());
            // Only the size of the custom definitions list is logged, not its entries.
            logger.debug(strings[4] + config.getCustomMatchPointDefinitionsAsArrayList().size());
         } while(DynamicRulesManager_Factory.controlFlag == 0);
      }

      // This step runs whatever the log level is, so the event is sent even when nothing was
      // logged.
      AgentDebugTransientOperationEvent event = new AgentDebugTransientOperationEvent(strings[1], configs);
      AgentDebugEventSender.getInstance().onEvent(event);
   }
}
