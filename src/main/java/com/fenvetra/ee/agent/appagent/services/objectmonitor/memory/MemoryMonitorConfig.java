/*
 * Holds the schedule for the collection memory refresh and turns property updates into starting,
 * stopping or rescheduling it. start schedules a ConfigRefreshTask at a fixed rate from the static
 * delay and period in minutes, and stop cancels it. applyProperty changes the enabled flag, the
 * period or the delay and calls stop and start as needed. The schedule values and the enabled flag
 * are static, so all instances share them and ConfigRefreshTask reads the flag.
 */
package com.fenvetra.ee.agent.appagent.services.objectmonitor.memory;

import com.fenvetra.ee.agent.appagent.services.objectmonitor.config.ObjectMonitorSettings;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.instrumentation.DynamicRulesManager_Factory;
import com.fenvetra.ee.agent.configuration.AgentConfiguration;
import com.fenvetra.ee.util.spi.AgentTimeUnit;
import com.fenvetra.ee.util.spi.ScheduledTask;
import com.fenvetra.ee.util.string.StringUtils;
import com.fenvetra.util.org.apache.log4j.Logger;

public class MemoryMonitorConfig extends MemoryFilter
{

    public MemoryMonitorConfig()
    {
        logger = Logger.getLogger(configMessages[5]);
    }

    /**
     * Schedules nothing unless enabled is set and collection monitoring is on; each refusal is
     * logged as a warning.
     */
    public void start()
    {
        if(!enabled)
        {
            logger.warn(configMessages[9]);
            return;
        }

        if(!ObjectMonitorSettings.isCollectionMonitoringEnabled())
        {
            logger.warn(configMessages[6]);
            return;
        }
        // Minutes become milliseconds in int arithmetic, so the default 60 minute delay gives
        // 3,600,000 ms and the 120 minute period gives 7,200,000 ms. Values above 35,791 minutes
        // exceed the int range.
        scheduledTask = AgentConfiguration.getScheduler().scheduleAtFixedRate(new ConfigRefreshTask(this, this), delayMinutes * 60 * 1000, periodMinutes * 60 * 1000, AgentTimeUnit.MILLISECONDS);
        logger.info(configMessages[7] + delayMinutes + configMessages[10] + periodMinutes + configMessages[8]);
    }

    /**
     * cancel(false) lets a refresh that is already running finish. Clearing the field makes a
     * second stop a no-op and lets start schedule again.
     */
    public void stop()
    {
        if(null != scheduledTask)
        {
            scheduledTask.cancel(false);
            scheduledTask = null;
            logger.info(configMessages[11]);
        }
    }

    public void applyProperty(String key, String value)
    {
        // When this value is zero, a matched key returns right after it is handled; otherwise the
        // later key checks also run.
        int mode = DynamicRulesManager_Factory.networkTransactionMonitor;
        if(configMessages[2].equals(key))
        {
            boolean en = StringUtils.toBoolean(value, false);
            // Only a request to enable while already enabled is ignored, so this path never
            // schedules the task twice. A disable always calls stop, which does nothing when no
            // task is scheduled.
            if(!en || !enabled)
            {
                enabled = en;
                if(en)
                {
                    start();
                    if(mode != 0)
                        stop();
                } else
                {
                    stop();
                }
            }
            if(mode == 0)
                return;
        }
        if(configMessages[4].equals(key))
        {
            // An unparsable value falls back to the current period and so counts as no change. A
            // real change restarts the schedule so the new period applies, but while disabled the
            // restart only logs a warning.
            int freq = StringUtils.toIntOrDefault(value, periodMinutes);
            if(freq != periodMinutes)
            {
                periodMinutes = freq;
                logger.info(configMessages[1]);
                stop();
                start();
            }
            if(mode == 0)
                return;
        }
        if(configMessages[0].equals(key))
        {
            // A changed delay is only stored; it takes effect at the next start, such as the
            // restart a period change causes.
            int delay = StringUtils.toIntOrDefault(value, delayMinutes);
            if(delay != delayMinutes)
            {
                delayMinutes = delay;
                logger.info(configMessages[3]);
            }
        }
    }

    /**
     * Static accessor through which ConfigRefreshTask reaches the private logger.
     */
    static Logger getLogger(MemoryMonitorConfig config)
    {
        return config.logger;
    }

    private Logger logger;

    /**
     * Handle of the fixed-rate refresh, null while nothing is scheduled.
     */
    private ScheduledTask scheduledTask;

    public static int defaultPeriodMinutes;

    /**
     * Current period in minutes, set to 120 by the static block; it is volatile, so a value
     * written by applyProperty is seen by start calls on other threads.
     */
    public static volatile int periodMinutes;

    public static volatile int defaultDelayMinutes;

    public static volatile int delayMinutes;

    /**
     * Starts false, so start schedules nothing until the enable property turns it on.
     */
    public static volatile boolean enabled;

    private static final String[] configMessages;

    // Decodes the message table, then sets the default schedule
    static
    {
        String[] messages = new String[12];
        String[] encoded = { "", "", "", "", "", "", "", "", "", "", "", "" };
        for(int index = 0; index < encoded.length; index++)
        {
            char[] chars = encoded[index].toCharArray();
            for(int pos = 0; pos < chars.length; pos++)
            {
                int key;
                // Same five-key cycle by position modulo 5 as the other message tables, with its
                // own keys.
                switch(pos % 5)
                {
                case 0:
                    key = 61;
                    break;

                case 1:
                    key = 124;
                    break;

                case 2:
                    key = 114;
                    break;

                case 3:
                    key = 14;
                    break;

                default:
                    key = 8;
                    break;
                }
                chars[pos] = (char)(chars[pos] ^ key);
            }
            messages[index] = new String(chars).intern();
        }
        configMessages = messages;
        defaultPeriodMinutes = 120;
        periodMinutes = defaultPeriodMinutes;
        defaultDelayMinutes = 60;
        delayMinutes = defaultDelayMinutes;
        enabled = false;
    }
}
