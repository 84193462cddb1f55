/*
 * Describes one exit-call metric, identified by its exit point type, exit call name and counter
 * type, and builds its metric definition. buildMetricPath forms a criterion path under the default
 * root. createMetric wraps that path in an MBean query named after the counter type and has
 * MetricAggregators create the metric. The enabled flag starts false, and reset clears the
 * identity fields.
 */
package com.fenvetra.ee.agent.appagent.services.transactionmonitor.common.metrics;

import com.fenvetra.ee.agent.appagent.services.transactionmonitor.ExitCallFilter;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.ExitCallFilterFactory;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.instrumentation.DynamicRulesManager_Factory;
import com.fenvetra.ee.agent.commonservices.metricgeneration.metrics.spi.MetricDefinition;
import com.fenvetra.ee.controller.api.dto.transactionmonitor.TransactionExitPointType;
import com.fenvetra.proto.MetricPathRoots;
import com.fenvetra.proto.CriterionSet;
import com.fenvetra.proto.MBeanQueryResult;
import com.fenvetra.ee.agent.util.Flaggable;
import com.fenvetra.util.org.apache.log4j.Logger;

public class ExitCallMetric implements Flaggable {

    private static final String[] strings = {
            decode(""),
            decode(""),
            decode("")
    };

    private static final Logger logger = Logger.getLogger(decode(""));

    protected TransactionExitPointType exitPointType;

    protected String exitCallName;

    protected BTPerformanceCounterType counterType;

    protected boolean enabled = false;

    private final ExitCallFilter matcher;

    public ExitCallMetric(TransactionExitPointType type, String name, BTPerformanceCounterType counterType) {
        this.exitPointType = type;
        this.exitCallName = name;
        this.counterType = counterType;
        this.enabled = false;
        // The exit-call filter is fetched once per metric at construction and reused for every
        // path that is built.
        this.matcher = ExitCallFilterFactory.getExitCallFilter();
    }

    // Decodes an XOR-masked string constant.
    private static String decode(String encoded) {
        char[] chars = encoded.toCharArray();
        for (int index = 0; index < chars.length; index++) {
            int key;
            switch (index % 5) {
                case 0:
                    key = 13;
                    break;
                case 1:
                    key = 17;
                    break;
                case 2:
                    key = 5;
                    break;
                case 3:
                    key = 36;
                    break;
                default:
                    key = 90;
                    break;
            }
            chars[index] = (char) (chars[index] ^ key);
        }
        return new String(chars).intern();
    }

    public BTPerformanceCounterType getCounterType() {
        return counterType;
    }

    public TransactionExitPointType getExitPointType() {
        return exitPointType;
    }

    /**
     * Builds the path, names the query through CounterTypeNames, logs it at trace level, and
     * returns the aggregator for the query and counter type.
     */
    public MetricDefinition createMetric() {
        CriterionSet criterionSet = buildMetricPath();
        MBeanQueryResult mbean = new MBeanQueryResult(criterionSet, CounterTypeNames.toMetricName(counterType));
        if (logger.isTraceEnabled()) {
            logger.trace(strings[0] + mbean + ""
            );
        }
        return MetricAggregators.createMetric(mbean.getQuery(), counterType);
    }


    /**
     * The path starts at the default root followed by two constant segments. If the filter matches
     * the type and name, the name is added, and the method returns there when flowCheck is 0.
     * Otherwise the type's string is appended. For example, a matched name "orders" with flowCheck
     * 0 gives root, two constants, "orders". An unmatched name gives root, two constants, then the
     * type.
     */
    protected CriterionSet buildMetricPath() {
        CriterionSet set = new CriterionSet(MetricPathRoots.DEFAULT);
        set.add(strings[2]);
        set.add(strings[1]);
        if (matcher.matches(exitPointType, exitCallName)) {
            set.add(exitCallName);
            if (DynamicRulesManager_Factory.flowCheck == 0) {
                return set;
            }
        }
        // exitPointType must be non-null at this point, so after reset a new type must be assigned
        // before the path is built again.
        set.add(exitPointType.toString());
        return set;
    }

    /**
     * Nulls the identity fields and disables the metric; the filter is final, so it is kept.
     */
    public void reset() {
        this.exitCallName = null;
        this.exitPointType = null;
        this.counterType = null;
        this.enabled = false;
    }

    public void setEnabled(boolean e) {
        this.enabled = e;
    }

    public boolean isEnabled() {
        return enabled;
    }
}
