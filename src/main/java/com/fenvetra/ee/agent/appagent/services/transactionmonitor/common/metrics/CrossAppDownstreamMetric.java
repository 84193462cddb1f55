/*
 * Describes one downstream cross-application exit-point metric, identified by its endpoint name
 * and exit point type, and builds the metric definition for it. createMetric starts from the
 * criteria the base class creates and adds a node name and the endpoint name. It wraps these in a
 * MetricPath and passes the built path to the inherited backendMonitoringEnabled factory. The node
 * name is the custom name only when transactionRegistry accepts it for this exit point type and
 * the dynamic rules flag is zero; otherwise it is resolved from the exit point type. equals,
 * hashCode and toString let instances be compared, hashed and logged.
 */
package com.fenvetra.ee.agent.appagent.services.transactionmonitor.common.metrics;

import com.fenvetra.proto.MetricCriteria;
import com.fenvetra.proto.MetricPath;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.instrumentation.DynamicRulesManager_Factory;
import com.fenvetra.ee.controller.api.dto.transactionmonitor.TransactionExitPointType;
import com.fenvetra.ee.util.ExitPointNameUtil;
import com.fenvetra.ee.util.collections.EqualityUtil;
import com.fenvetra.util.org.apache.log4j.Logger;
import com.fenvetra.ee.agent.commonservices.metricgeneration.metrics.spi.MetricDefinition;

public class CrossAppDownstreamMetric extends BaseTransactionMetric {
	
	private static final Logger log = Logger.getLogger(decode(""));
    private final TransactionExitPointType exitPointType;
    private final String endpointName;
    /**
     * Only used to pick the node name in createMetric; it takes no part in equals or hashCode, so
     * two metrics that differ only here compare equal.
     */
    private final String customName;

    public CrossAppDownstreamMetric(
            long metricExpiryTime,
            String commonServices,
            BTPerformanceCounterType commonConfiguration,
            String endpointName,
            TransactionExitPointType exitPointType,
            String customName
    ) {
        super(metricExpiryTime, commonServices, commonConfiguration);
        this.exitPointType = exitPointType;
        this.customName = customName;
        this.endpointName = endpointName;
    }

    // Unmasks a string stored with a repeating five-value XOR key.
    private static String decode(String masked) {
        char[] chars = masked.toCharArray();
        for (int index = 0; index < chars.length; index++) {
            int mask;
            switch (index % 5) {
                case 0:
                    mask = 10;
                    break;
                case 1:
                    mask = 33;
                    break;
                case 2:
                    mask = 121;
                    break;
                case 3:
                    mask = 54;
                    break;
                default:
                    mask = 86;
                    break;
            }
            chars[index] = (char) (chars[index] ^ mask);
        }
        return new String(chars).intern();
    }

    public String getEndpointName() {
        return endpointName;
    }

    /**
     * Appends configurationHolder only when it is non-null, because StringBuilder.append would
     * otherwise add the text "null" to the key.
     */
    public String toKeyString() {
        StringBuilder sb = new StringBuilder();
        sb.append(commonServices);

        if (null != configurationHolder) {
            sb.append(configurationHolder);
        }
        return sb.toString();
    }

    @Override
    public MetricDefinition createMetric() {
        MetricCriteria b = this.createCriteria();
        String nodeName;
        // For example, a supported custom name with flag 0 becomes the node name, while an
        // unsupported one, or any nonzero flag, yields the name resolved from exitPointType.
        if (transactionRegistry.isCustomNameSupported(exitPointType, customName)) {
            nodeName = customName;
            // A nonzero flag replaces the accepted custom name, so both branches can end with the
            // same resolved value.
            if(DynamicRulesManager_Factory.dynamicRulesFlag != 0) {
                nodeName = ExitPointNameUtil.resolveName(exitPointType, exitPointType);
            }        	
        } else {
            nodeName = ExitPointNameUtil.resolveName(exitPointType, exitPointType);
        }
        // Node name and endpoint name go into the criteria under separately decoded keys before
        // the path is built from them.
        b.put(decode(""), nodeName);
        b.put(decode(""), endpointName);
        MetricPath m = new MetricPath(b, logAppenderConfigHolder.resolve(offModeInterceptor));
        // The guard avoids building the concatenated message, including the path's string form,
        // when debug logging is off.
        if(log.isDebugEnabled()) {
        	log.debug(decode("") + exitPointType + decode("") + m + "");
        }
        return backendMonitoringEnabled.createDefinition(m.build(), offModeInterceptor);
    }

    @Override
    public int hashCode() {
        // Only the base hash and endpointName feed the result, and a null endpointName simply
        // skips its step. Every hashed field is also compared in equals, so equal instances always
        // share a hash.
        int result = 17;
        result = 37 * result + super.hashCode();
        if (endpointName != null) {
            result = 37 * result + endpointName.hashCode();
        }
        return result;
    }

    @Override
    public boolean equals(Object other) {
        if (!(other instanceof CrossAppDownstreamMetric)) {
            return false;
        }
        CrossAppDownstreamMetric rhs = (CrossAppDownstreamMetric) other;

        if (!super.equals(rhs)) {
            return false;
        }

        if (!endpointName.equals(rhs.getEndpointName())) {
            return false;
        }

        // Exit point types are compared by reference with !=, not with equals.
        if (exitPointType != rhs.exitPointType) {
            return false;
        }

        // configurationHolder may be null on either side, so the null-safe helper is used instead
        // of a direct equals call.
        if (!EqualityUtil.equalsNullSafe(this.configurationHolder, rhs.configurationHolder)) {
            return false;
        }

        return true;
    }

    @Override
    public String toString() {
        return super.toString() + decode("") + this.getEndpointName() + decode("") + this.toKeyString() + "";
    }
}
