/*
 * Builds a sampled call graph for a named exit point, tags it with name-value pairs and hands it
 * to the transient discovery manager. Nothing happens unless the manager is active. When the
 * manager reports its config as enabled, no graph is built and only the final trace line is
 * written.
 */
package com.fenvetra.ee.agent.appagent.services.transactionmonitor.common;

import com.fenvetra.ee.agent.appagent.services.transactionmonitor.CallGraphDiscovery;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.TransientBTDiscoveryManager;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.instrumentation.DynamicRulesManager_Factory;
import com.fenvetra.ee.agent.appagent.services.snapshot.callstack.CallStackSampler;
import com.fenvetra.ee.controller.api.dto.NameValuePair;
import com.fenvetra.ee.controller.api.dto.transactionmonitor.CallGraph;
import com.fenvetra.ee.controller.api.dto.transactionmonitor.TransactionExitPointType;
import com.fenvetra.ee.util.Clock;
import com.fenvetra.ee.util.IdGenerator;
import com.fenvetra.util.org.apache.log4j.Logger;

import java.util.ArrayList;

public class CallGraphReporter {
   /**
    * Text for log messages and pair names, read out of array order: slot 5 names the optional
    * marker pair, slot 2 the time pair and slot 4 the id pair.
    */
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
               key = 25;
               break;
            case 1:
               key = 2;
               break;
            case 2:
               key = 43;
               break;
            case 3:
               key = 3;
               break;
            default:
               key = 49;
               break;
         }
         chars[i] = (char)(chars[i] ^ key);
      }
      // Interning gives callers the pooled instance of each decoded value.
      return new String(chars).intern();
   }

   /**
    * omitMarker drops only the first pair; the time and id pairs are added every time a graph is
    * built.
    */
   public static void reportCallGraph(boolean omitMarker, TransientBTDiscoveryManager manager, CallStackSampler sampler, String name, TransactionExitPointType exitPointType) {
      if (manager.isActive()) {
         ArrayList pairs;
         if (!manager.isConfigEnabled()) {
            CallGraph graph = sampler.buildCallGraph(name, exitPointType);
            pairs = new ArrayList();
            if (!omitMarker) {
               pairs.add(new NameValuePair(strings[5], strings[0]));
            }
            pairs.add(new NameValuePair(strings[2], Long.valueOf(Clock.now())));
            pairs.add(new NameValuePair(strings[4], IdGenerator.generateId()));
            // Pairs reach the graph in insertion order, so the array holds two or three entries:
            // marker if present, then timestamp, then generated id.
            graph.setNameValuePair((NameValuePair[])pairs.toArray(new NameValuePair[0]));
            logger.trace(strings[1]);
            manager.notifyDataProvider(graph, CallGraphDiscovery.class);
            // After notifying, the method returns when controlFlag is zero; any other value falls
            // through to the closing trace.
            if (DynamicRulesManager_Factory.controlFlag == 0) {
               return;
            }
         }

         logger.trace(strings[3]);
      }
   }
}
