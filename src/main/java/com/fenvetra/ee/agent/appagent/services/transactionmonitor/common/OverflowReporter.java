/*
 * Reports cache overflow on a schedule. Each run reads the cache's overflowCount and sets it back
 * to zero. When the count it read was above zero, it publishes a WARN agent event through the
 * cache's eventService and writes the same text to the agent log. The text joins that count with
 * the cache's maxEntries.
 */
package com.fenvetra.ee.agent.appagent.services.transactionmonitor.common;

import com.fenvetra.ee.agent.util.CollectionUtils;
import com.fenvetra.ee.controller.api.constants.EventType;
import com.fenvetra.ee.controller.api.constants.NotificationSeverity;
import com.fenvetra.ee.events.AgentEventData;
import com.fenvetra.ee.util.Clock;
import com.fenvetra.ee.util.javaspecific.PeriodicTask;

class OverflowReporter
    implements PeriodicTask {
    private final AbstractTransactionCache cache;
    /**
     * The cache's full constructor passes itself as both owner and cache; run reads fields only
     * through cache.
     */
    final AbstractTransactionCache owner;
    private static final String[] strings;

    static {
        // Each entry of strings is made from the matching entry of encoded by XORing each char
        // with a mask picked by its position mod 5, then interned.
        String[] encoded = {"", ""};
        strings = new String[encoded.length];
        for (int index = 0; index < encoded.length; index++) {
            char[] chars = encoded[index].toCharArray();
            for (int pos = 0; pos < chars.length; pos++) {
                int mask;
                switch (pos % 5) {
                    case 0:
                        mask = 88;
                        break;
                    case 1:
                        mask = 65;
                        break;
                    case 2:
                        mask = 2;
                        break;
                    case 3:
                        mask = 64;
                        break;
                    default:
                        mask = 2;
                        break;
                }
                chars[pos] = (char) (chars[pos] ^ mask);
            }
            strings[index] = new String(chars).intern();
        }
    }

    public OverflowReporter(AbstractTransactionCache owner, AbstractTransactionCache cache) {
        this.owner = owner;
        this.cache = cache;
    }

    @Override
    public void run() {
        // grab the current count
        int overflowCount = this.cache.overflowCount;

        // ..and reset
        this.cache.overflowCount = 0;

        // if we had any, log an agent event
        if (overflowCount > 0) {
            StringBuilder message = new StringBuilder();
            // For overflowCount 3 and maxEntries 2000 the text is strings[1], then 3, then
            // strings[0], then 2000.
            message.append(strings[1]).append(overflowCount).append(strings[0]).append(this.cache.maxEntries)
                   .append("");
            String text = message.toString();

            AgentEventData data = new AgentEventData(
                Clock.now(), NotificationSeverity.WARN, EventType.AGENT_EVENT, CollectionUtils.createMap(), text);

            this.cache.eventService.publishEvent(data);

            this.cache.agentLogger.warn(text);
        }
    }
}
