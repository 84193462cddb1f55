/*
 * Runs on the manager's schedule to drain both count maps: entry-point counts become one agent
 * diagnostics event covering the last run time to now, and exit-call entries are written to the
 * log. Each run swaps in empty maps, so counts cover one interval. The task also counts its own
 * runs and, while on the 60-second period, has the manager switch to the 300-second period after
 * 15 runs.
 */
package com.fenvetra.ee.agent.appagent.services.transactionmonitor.common.metrics;

import com.fenvetra.ee.agent.appagent.services.transactionmonitor.instrumentation.DynamicRulesManager_Factory;
import com.fenvetra.ee.controller.api.constants.EventType;
import com.fenvetra.ee.controller.api.constants.NotificationSeverity;
import com.fenvetra.ee.controller.api.dto.TaggedMetricNameValues;
import com.fenvetra.ee.events.AgentEventData;
import com.fenvetra.ee.events.EventServices;
import com.fenvetra.ee.util.javaspecific.JavaSpecificMap;
import com.fenvetra.ee.util.javaspecific.PeriodicTask;

import java.util.Iterator;
import java.util.Map;

class ReportTask implements PeriodicTask {
    private final ExitCallMetricsManager owner;
    private int runCount;
    private long periodSeconds;
    private static final String[] messages;

    static {
        messages = new String[4];
        messages[0] = decode("");
        messages[1] = decode("");
        messages[2] = decode("");
        messages[3] = decode("");
    }

    ReportTask(ExitCallMetricsManager owner, long periodSeconds) {
        this.runCount = 0;
        this.owner = owner;
        this.periodSeconds = periodSeconds;
    }

    @Override
    public void run() {
        // getAndSet hands this run the accumulated map while new calls go into a fresh one.
        JavaSpecificMap entries = (JavaSpecificMap)ExitCallMetricsManager.getTransactionEntries(this.owner).getAndSet(new JavaSpecificMap());
        long now = this.owner.getCurrentTime();
        // An empty interval publishes nothing, yet lastRunTime still advances below, so the next
        // event starts from this run.
        if (!entries.hasNoEntries()) {
            Map map = EntryPointCounts.toMetricMap(entries);
            Map eventDetails = EventServices.getInstance().getMetricFormatter().format(new TaggedMetricNameValues(map));
            if (ExitCallMetricsManager.getLogger().isDebugEnabled()) {
                ExitCallMetricsManager.getLogger().debug((Object)(messages[1] + eventDetails));
            }
            // The event starts at the previous run time and ends at now.
            AgentEventData data = new AgentEventData(ExitCallMetricsManager.getLastRunTime(this.owner), NotificationSeverity.WARN, EventType.AGENT_DIAGNOSTICS, eventDetails, messages[3]);
            data.setEndTime(now);
            data.setSubType(messages[2]);
            ExitCallMetricsManager.getServiceRegistry(this.owner).publishEvent(data);
        }
        ExitCallMetricsManager.setLastRunTime(this.owner, now);
        runCount++;
        // after enough runs at the short period, switch to the long period
        if (periodSeconds == 60L && runCount >= 15L) {
            this.owner.scheduleReport(300L);
        }
        // Runs after any rescheduling, so exit entries from this interval are still logged.
        logActiveExitCalls();
    }

    private void logActiveExitCalls() {
        // Logs a header and then each drained entry, but with a nonzero controlFlag only the first
        // entry is logged.
        int flag = DynamicRulesManager_Factory.controlFlag;
        JavaSpecificMap entries = (JavaSpecificMap)ExitCallMetricsManager.getExitCallEntries(this.owner).getAndSet(new JavaSpecificMap());
        // Returns before logging the header when the interval had no exit calls.
        if (entries.size() <= 0) return;
        ExitCallMetricsManager.getLogger().info((Object)messages[0]);
        Iterator iterator = entries.valueSnapshot().iterator();
        while (iterator.hasNext()) {
            ExitCallEntry entry = (ExitCallEntry)iterator.next();
            ExitCallMetricsManager.getLogger().info((Object)entry.toString());
            if (flag != 0) return;
        }
    }

    // XOR-decodes an obfuscated string constant
    private static String decode(String encoded) {
        // Per-index XOR over a five-key cycle, with this class's keys; the result is interned.
        char[] chars = encoded.toCharArray();
        for (int index = 0; index < chars.length; index++) {
            int key;
            switch (index % 5) {
                case 0:
                    key = 4;
                    break;
                case 1:
                    key = 104;
                    break;
                case 2:
                    key = 66;
                    break;
                case 3:
                    key = 100;
                    break;
                default:
                    key = 105;
                    break;
            }
            chars[index] = (char) (chars[index] ^ key);
        }
        return new String(chars).intern();
    }
}
