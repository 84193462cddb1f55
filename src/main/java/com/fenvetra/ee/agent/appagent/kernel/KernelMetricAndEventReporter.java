/*
 * Adapts the agent API reporter interface onto the kernel. Metric calls go to MetricsManager,
 * event calls go to the injected ConfigSource acting as the EventPublisher, and snapshot data goes
 * to the current transaction context. String arguments that name an aggregator, a rollup, a
 * severity or an event type are turned into enums through EnumUtil.parse before delegating. The
 * three shortcut metric methods put a fixed prefix from metricPrefixes in front of the name. The
 * class keeps no state beyond its two collaborators and the constants set by the static
 * initializer, and it is bound as a singleton.
 */
package com.fenvetra.ee.agent.appagent.kernel;

import com.appdynamics.apm.appagent.api.DataScope;
import com.appdynamics.apm.appagent.api.IMetricAndEventReporter;
import com.fenvetra.ee.agent.appagent.kernel.spi.EventPublisher;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.AgentContext;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.nonboot.spi.TransactionContext2;
import com.fenvetra.ee.agent.commonservices.metricgeneration.metrics.spi.MetricAggregatorType;
import com.fenvetra.ee.controller.api.constants.MetricClusterRollupType;
import com.fenvetra.ee.controller.api.constants.MetricTimeRollupType;
import com.fenvetra.ee.util.EnumUtil;
import com.fenvetra.ee.util.EventTypeConverter;
import com.fenvetra.ee.util.dtobootimpl.EventTypeBoot;
import com.fenvetra.ee.util.dtobootimpl.NotificationSeverityBoot;
import com.fenvetra.ee.util.SeverityConverter;

import java.util.Map;
import java.util.Set;

import javax.inject.Inject;
import javax.inject.Singleton;

@Singleton
public class KernelMetricAndEventReporter
implements IMetricAndEventReporter {
    /**
     * Receives every metric call. The reportMetric overloads pass the caller's name unchanged,
     * while the shortcut methods prefix it.
     */
    private MetricsManager metricsManager;
    private EventPublisher eventPublisher;
    private static final String[] metricPrefixes;
    private static final String reservedLabel;

    @Inject
    public KernelMetricAndEventReporter(MetricsManager metricsManager, ConfigSource configSource) {
        this.metricsManager = metricsManager;
        // ConfigSource is stored as the EventPublisher, so it has to implement that interface;
        // every publish method forwards to it.
        this.eventPublisher = configSource;
    }

    /**
     * Averages take metricPrefixes[1], sums take [2] and observations take [0]. Reordering the
     * decoded array changes which prefix each kind of metric gets.
     */
    public void reportAverageMetric(String string, long l2) {
        this.metricsManager.recordAverage(metricPrefixes[1] + string, l2);
    }

    public void reportSumMetric(String string, long l2) {
        this.metricsManager.recordSum(metricPrefixes[2] + string, l2);
    }

    public void reportObservedMetric(String string, long l2) {
        this.metricsManager.recordObservation(metricPrefixes[0] + string, l2);
    }

    @Override
    public void reportMetric(String string, long l2, String string2, String string3, String string4) {
        // The three strings are parsed one by one into their own enums. The parsed values are then
        // passed to recordValue along with the raw name and value.
        MetricAggregatorType metricAggregatorType = EnumUtil.parse(MetricAggregatorType.class, string2);
        MetricTimeRollupType metricTimeRollupType = EnumUtil.parse(MetricTimeRollupType.class, string3);
        MetricClusterRollupType metricClusterRollupType = EnumUtil.parse(MetricClusterRollupType.class, string4);
        this.metricsManager.recordValue(string, l2, metricAggregatorType, metricTimeRollupType, metricClusterRollupType);
    }

    public void reportMetric(String string, long l2, long l3, long l4, long l5, String string2, String string3, String string4) {
        MetricAggregatorType metricAggregatorType = EnumUtil.parse(MetricAggregatorType.class, string2);
        MetricTimeRollupType metricTimeRollupType = EnumUtil.parse(MetricTimeRollupType.class, string3);
        MetricClusterRollupType metricClusterRollupType = EnumUtil.parse(MetricClusterRollupType.class, string4);
        // The four longs reach recordStatistics in the same order, so their positions must match
        // its parameter order.
        this.metricsManager.recordStatistics(string, l2, l3, l4, l5, metricAggregatorType, metricTimeRollupType, metricClusterRollupType);
    }

    public void publishErrorEvent(String string, Map<String, String> map, boolean bl2) {
        this.eventPublisher.publishErrorEvent(string, map, bl2);
    }

    public void publishErrorEvent(String string, Map<String, String> map, String string2, boolean bl2) {
        this.eventPublisher.publishErrorEvent(string, map, string2, bl2);
    }

    public void publishInfoEvent(String string, Map<String, String> map) {
        this.eventPublisher.publishInfoEvent(string, map);
    }

    public void publishInfoEvent(String string, Map<String, String> map, String string2) {
        this.eventPublisher.publishInfoEvent(string, map, string2);
    }

    public void publishEvent(String string, String string2, String string3, Map<String, String> map) {
        // Severity and event type are parsed into the boot enums and then converted to the types
        // that EventPublisher.publishEvent takes.
        NotificationSeverityBoot notificationSeverity = EnumUtil.parse(NotificationSeverityBoot.class, string2);
        EventTypeBoot eventType = EnumUtil.parse(EventTypeBoot.class, string3);
        this.eventPublisher.publishEvent(string, SeverityConverter.convert(notificationSeverity), EventTypeConverter.convert(eventType), map);
    }

    public boolean addSnapshotData(String string, Object object, Set<DataScope> set) {
        // The context is looked up on every call, so the data attaches to whatever context the
        // manager reports as current at that moment.
        TransactionContext2 transactionContext2 = AgentContext.getInstance().getTransactionContextManager().getCurrentContext();
        // Snapshot-only data is added only while a snapshot is being taken.
        if (transactionContext2 != null && (transactionContext2.isSnapshotting() || set.size() != 1 || !set.contains(DataScope.SNAPSHOTS))) {
            return transactionContext2.addSnapshotData(string, object, set);
        }
        return false;
    }

    static {
        // Decodes the string constants with a repeating XOR key.
        String[] arrstring = new String[3];
        String label = null;
        int index = 0;
        String string = "";
        // Trace: step 2 stores reservedLabel, -1 takes the default branch for slot 0, and steps 0
        // and 1 fill slots 1 and 2, the last of these breaking out of the loop.
        int step = 2;
        decoding:
        while (true) {
            char[] arrc = string.toCharArray();
            for (int n = 0; n < arrc.length; ++n) {
                int key;
                // The key repeats every five characters; for example, position 8 uses the case 3
                // key.
                switch (n % 5) {
                    case 0: {
                        key = 80;
                        break;
                    }
                    case 1: {
                        key = 8;
                        break;
                    }
                    case 2: {
                        key = 58;
                        break;
                    }
                    case 3: {
                        key = 122;
                        break;
                    }
                    default: {
                        key = 95;
                    }
                }
                arrc[n] = (char)(arrc[n] ^ key);
            }
            String decoded = new String(arrc).intern();
            switch (step) {
                case 0: {
                    arrstring[index] = decoded;
                    index = 2;
                    string = "";
                    step = 1;
                    continue;
                }
                case 1: {
                    arrstring[index] = decoded;
                    break decoding;
                }
                case 2: {
                    label = decoded;
                    string = "";
                    step = -1;
                    continue;
                }
                default: {
                    arrstring[index] = decoded;
                    index = 1;
                    string = "";
                    step = 0;
                    continue;
                }
            }
        }
        // Assigned after the loop, because a static final cannot be assigned inside a loop body.
        reservedLabel = label;
        metricPrefixes = arrstring;
    }
}
