/*
 * Repeating task that, while timing is enabled on the owning service, logs the configured limit
 * and the milliseconds that timedRefresh has accumulated. It then resets that counter to zero.
 * When timing is disabled it does nothing, and timedRefresh adds nothing either.
 */
package com.fenvetra.ee.agent.appagent.services.jmxservice.appserver.common;

import com.fenvetra.ee.util.javaspecific.PeriodicTask;

class TimeSpentLogTask implements PeriodicTask {
   final JmxMetricService owner;

   TimeSpentLogTask(JmxMetricService owner) {
      this.owner = owner;
   }

   @Override
   public void run()
   {
       // Reads the flag through the owner's accessor on each run, so an applyConfig change takes
       // effect at the next log.
       if (JmxMetricService.isTimingEnabled(owner)) {
        JmxMetricService.getLogger().info(strings[1] +
                JmxMetricService.getJmxConfig(owner).getLimit() +
                strings[0] +
                JmxMetricService.getTimeSpent(owner).get() + "");
        // Resetting starts a new accumulation window for the next run, which JmxMetricService
        // schedules every 60 seconds.
        JmxMetricService.getTimeSpent(owner).set(0);
      }
   }

    private static final String[] strings;

    static {
        // strings[1] precedes the limit in the log line, and strings[0] precedes the time spent.
        strings = new String[] { decode(""), decode("") };
    }

    // Reverses the XOR obfuscation applied to this class's string literals.
    private static String decode(String encoded) {
        char[] arrayOfChar = encoded.toCharArray();
        for (int n = 0; n < arrayOfChar.length; n++) {
            int key;
            // The key cycles through five values by position, and the same XOR applied twice
            // restores the input.
            switch (n % 5) {
                case 0:
                    key = 87;
                    break;
                case 1:
                    key = 66;
                    break;
                case 2:
                    key = 112;
                    break;
                case 3:
                    key = 122;
                    break;
                default:
                    key = 78;
            }
            arrayOfChar[n] = (char) (arrayOfChar[n] ^ key);
        }
        return new String(arrayOfChar).intern();
    }
}
