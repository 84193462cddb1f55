package com.fenvetra.ee.agent.appagent.services.transactionmonitor.pojo;

import com.fenvetra.ee.agent.appagent.services.bciengine.spi.BciProbe;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.AgentContext;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.common.metrics.MetricsCollector;
import com.fenvetra.ee.controller.api.constants.MetricTimeRollupType;
import com.fenvetra.ee.controller.api.dto.InfoPointMetricDefinition;
import com.fenvetra.ee.controller.api.dto.transactionmonitor.transactiondefinition.POJOMethodDefinition;
import com.fenvetra.ee.util.string.StringUtils;

import java.util.List;
import java.util.Observable;
import java.util.Observer;

/**
 * Probe holding the definition, conditions and metrics of a POJO info point.
 */
public class PojoInfoPoint implements BciProbe, Observer {

    final String key;

    private List<MethodDataCondition> conditions;

    private InfoPointMetricDefinition[] metricDefinitions;

    private POJOMethodDefinition methodDefinition;

    String displayName;

    /**
     * Transient reference to the metric sink of this info point.
     */
    private volatile MetricAggregatorSet metricSink = null;


    public PojoInfoPoint(String key) {
        this.key = key;
    }

    public String getKey() {
        return key;
    }

    public List<MethodDataCondition> getConditions() {
        return conditions;
    }

    public void setConditions(List<MethodDataCondition> conditions) {
        this.conditions = conditions;
    }

    public InfoPointMetricDefinition[] getMetricDefinitions() {
        return metricDefinitions;
    }

    public void setMetricDefinitions(InfoPointMetricDefinition[] metricDefinitions) {
        this.metricDefinitions = metricDefinitions;
    }

    public POJOMethodDefinition getMethodDefinition() {
        return methodDefinition;
    }

    public void setMethodDefinition(POJOMethodDefinition methodDefinition) {
        this.methodDefinition = methodDefinition;
    }

    public void setDisplayName(String displayName) {
        this.displayName = displayName;
    }

    public String getDisplayName() {
        return displayName;
    }

    /**
     * The metric sink of this info point.
     *
     * @return The sink or null.
     */
    public MetricAggregatorSet getMetricSink() {
        return metricSink;
    }

    /**
     * Sets the metric sink of this info point.
     *
     * @param s the sink.
     */
    public void setMetricSink(MetricAggregatorSet s) {
        metricSink = s;
    }

    /**
     * Adds new metric definitions: those of the current definitions that the old ones do not name.
     *
     * @param oldDefs the old defs.
     */
    private void addNewMetrics(InfoPointMetricDefinition[] oldDefs) {
        if (metricDefinitions == null) {
            return;
        }

        for (InfoPointMetricDefinition newDef : metricDefinitions) {
            String name = newDef.getName();
            boolean oldMetric = false;
            if (oldDefs != null) {
                for (InfoPointMetricDefinition metricDef : oldDefs) {
                    if (name.equals(metricDef.getName())) {
                        oldMetric = true;
                        break;
                    }
                }
            }
            if (!oldMetric) {
                // the old rule does not have the new metric.
                registerMetric(newDef);
            }
        }
    }

    /**
     * Registers a metric, remove old aggregation if needed.
     *
     * @param oldDef the metric to register.
     */
    private void registerMetric(InfoPointMetricDefinition oldDef) {
        if (metricSink != null) {
            // existing rule, do our best to register metric without
            // invalidating other metrics.
            if (oldDef.getMetricTimeRollupType() == MetricTimeRollupType.AVERAGE) {
                metricSink.removeAggregatorByName(oldDef.getName());
            }
            else {
                metricSink.removeSecondaryAggregatorByName(oldDef.getName());
            }
        }
        MetricsCollector metricsCollector = AgentContext.getInstance().getMetricsCollector();
        if (metricsCollector != null) {
            metricsCollector.registerDefinition(oldDef, key);
        }
    }

    void register() {
        MetricsCollector metricsCollector = AgentContext.getInstance().getMetricsCollector();
        if (metricsCollector != null) {
            metricsCollector.registerHolder(this);
        }
    }

    @Override
    public int hashCode() {
        return key.hashCode();
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj instanceof PojoInfoPoint) {
            PojoInfoPoint org = (PojoInfoPoint) obj;
            return key.equals(org.key);
        }
        return false;
    }


    /**
     * Are two pojo rule definitions different? If same, the later one should just replace current rule if metric keys
     * remain same.
     * @param incoming The incoming rule.
     * @return Returns true if rules are different.
     */
    boolean isDifferentFrom(PojoInfoPoint incoming) {
        boolean ret = false;
        if (this.methodDefinition.getMatchType() != incoming.methodDefinition.getMatchType()) {
            ret = true;
        }
        else if (!StringUtils.isEqual(this.methodDefinition.getClassName(), incoming.methodDefinition.getClassName())) {
            ret = true;
        }
        else if (!StringUtils.isEqual(this.methodDefinition.getMethodName(), incoming.methodDefinition.getMethodName())) {
            ret = true;
        }
        else {
            // compare method argument types
            String[] thisTypes = this.methodDefinition.getMethodParameterTypes();
            String[] thatTypes = incoming.methodDefinition.getMethodParameterTypes();
            if (thisTypes != null) {
                if (thatTypes == null || thisTypes.length != thatTypes.length) {
                    return true;
                }
                for (int i = 0; i < thisTypes.length; i++) {
                    if (!StringUtils.isEqual(thisTypes[i], thatTypes[i])) {
                        return true;
                    }
                }
                return false;
            }
            return thatTypes != null;
        }
        return ret;
    }


    /**
     * Copy data attributes only (i.e. not semantic data) from a newly deserialized version.
     * @param that the newly deserialized info point
     */
    void copyFrom(PojoInfoPoint that) {
        this.displayName = that.displayName;
        this.conditions = that.conditions;
        InfoPointMetricDefinition[] oldMetricDefs = this.metricDefinitions;
        this.metricDefinitions = that.metricDefinitions;
        addNewMetrics(oldMetricDefs);
        this.methodDefinition = that.methodDefinition;
    }

    @Override
    public void update(Observable agentLifeCycleManager, Object args) {
        // Drop the sink unless the notification argument is Boolean.TRUE
        if (!isTrue(args)) {
            this.metricSink = null;
        }
    }

    private static boolean isTrue(Object o) {
        return o instanceof Boolean ? (Boolean) o : false;
    }
}
