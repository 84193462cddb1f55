/*
 * Polls the owning service's collector once per run and logs any Throwable instead of letting it
 * reach the scheduler thread. JmxMetricService schedules it after each metrics run ends.
 */
package com.fenvetra.ee.agent.appagent.services.jmxservice.appserver.common;

import com.fenvetra.ee.util.javaspecific.PeriodicTask;

class MBeanRefreshTask implements PeriodicTask {
   final JmxMetricService owner;

   MBeanRefreshTask(JmxMetricService service) {
      this.owner = service;
   }

   @Override
   public void run() {
      try {
         // The collector is read through the service's accessor. update schedules this task only
         // when the collector is non-null.
         JmxMetricService.getMbeanCollector(this.owner).poll();
      } catch (Throwable e) {
         JmxMetricService.getLogger().error(logMessage, e);
      }

   }

   private static final String logMessage;

   static {
       String string = "";

       char[] array_s=string.toCharArray();
       StringBuilder sb = new StringBuilder();
       char ch;
       int key;
       int index;

       // Builds the log message character by character, XORing each one with a key chosen by its
       // position modulo 5.
       for (index=0;index<array_s.length;index++) {
           ch = array_s[index];
           switch (index%5) {
               case 0:
                   key = 11;
                   break;
               case 1:
                   key = 111;
                   break;
               case 2:
                   key = 94;
                   break;
               case 3:
                   key = 13;
                   break;
               default:
                   key = 63;
           }
           ch = (char) (ch ^ key);
           sb.append(ch);
       }
       logMessage=sb.toString().intern();
   }
}
