/*
 * Periodic task that, while MemoryMonitorConfig's static enabled flag is set, logs a message and
 * starts the collection memory monitor singleton with the fixed arguments null, 2, 2 and false.
 * Any Throwable is logged through the config's logger and not rethrown, so every run returns
 * normally.
 */
package com.fenvetra.ee.agent.appagent.services.objectmonitor.memory;

import com.fenvetra.ee.agent.appagent.services.objectmonitor.memory.collections.CollectionMemoryMonitor2;
import com.fenvetra.ee.util.javaspecific.PeriodicTask;

class ConfigRefreshTask implements PeriodicTask
{
    /**
     * Config whose logger every log call here uses; it is set from the second constructor
     * argument.
     */
    private final MemoryMonitorConfig config;

    /**
     * Holds the first constructor argument; nothing in this class reads it.
     */
    final MemoryMonitorConfig configRef;

    public ConfigRefreshTask(MemoryMonitorConfig conf, MemoryMonitorConfig config2)
    {
        configRef = conf;
        config = config2;
    }

    @Override
    public void run()
    {
        try
        {
            // The flag is read on every run, so clearing it stops the work even before the
            // schedule is cancelled.
            if(!MemoryMonitorConfig.enabled)
                return;
            MemoryMonitorConfig.getLogger(config).info(refreshMessages[0]);
            CollectionMemoryMonitor2.getInstance().start(null, Integer.valueOf(2), Integer.valueOf(2), false);
        }
        catch(Throwable t)
        {
            MemoryMonitorConfig.getLogger(config).error(refreshMessages[1], t);
        }
    }

    private static final String[] refreshMessages;

    // Decodes the message table
    static
    {
        String[] messages = new String[2];
        String[] encoded = { "", "" };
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
                    key = 10;
                    break;

                case 1:
                    key = 98;
                    break;

                case 2:
                    key = 32;
                    break;

                case 3:
                    key = 41;
                    break;

                default:
                    key = 100;
                    break;
                }
                chars[pos] = (char)(chars[pos] ^ key);
            }
            messages[index] = new String(chars).intern();
        }
        refreshMessages = messages;
    }
}
