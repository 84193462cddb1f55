/*
 * Describes one JMS exit-point metric, identified by its endpoint name, and builds its metric
 * definition. createMetric adds the JMS type name and the endpoint name to the criteria from the
 * base class. It builds a MetricPath from them and passes the built path to the inherited
 * backendMonitoringEnabled factory. equals, hashCode, toKeyString and toString support comparison,
 * hashing and logging on top of the base class's own versions.
 */
package com.fenvetra.ee.agent.appagent.services.transactionmonitor.common.metrics;

import com.fenvetra.proto.MetricCriteria;
import com.fenvetra.proto.MetricPath;
import com.fenvetra.ee.controller.api.dto.transactionmonitor.TransactionExitPointType;
import com.fenvetra.ee.util.ExitPointNameUtil;
import com.fenvetra.util.org.apache.log4j.Logger;
import com.fenvetra.ee.agent.commonservices.metricgeneration.metrics.spi.MetricDefinition;

public class JmsExitPointMetric extends BaseTransactionMetric {
	
	private static final Logger log = Logger.getLogger(decode(""));
    /**
     * The only field this class adds to identity; it may be null, which equals and hashCode both
     * handle.
     */
    private final String endpointName;


    public JmsExitPointMetric(long metricExpiryTime, String commonServices, BTPerformanceCounterType commonConfiguration, String endpointName) {
        super(metricExpiryTime, commonServices,commonConfiguration);
        this.endpointName = endpointName;
    }

    // Unmasks a string stored with a repeating five-value XOR key.
    private static String decode(String masked) {
        char[] chars = masked.toCharArray();
        for (int index = 0; index < chars.length; index++) {
            int mask;
            switch (index % 5) {
                case 0:
                    mask = 65;
                    break;
                case 1:
                    mask = 41;
                    break;
                case 2:
                    mask = 25;
                    break;
                case 3:
                    mask = 105;
                    break;
                default:
                    mask = 98;
                    break;
            }
            chars[index] = (char) (chars[index] ^ mask);
        }
        return new String(chars).intern();
    }


    public String getEndpointName() {
        return endpointName;
    }


    @Override
    public MetricDefinition createMetric() {
        MetricCriteria b = this.createCriteria();
        // The node entry is always resolved from the JMS type, so no custom name can change it,
        // unlike the cross-app metric.
        b.put(decode(""), ExitPointNameUtil.resolveTypeName(TransactionExitPointType.JMS, TransactionExitPointType.JMS));
        b.put(decode(""), endpointName);


        MetricPath m = new MetricPath(b, logAppenderConfigHolder.resolve(offModeInterceptor));
        if(log.isDebugEnabled()) {
        	log.debug(decode("") + m + "");
        }
        return backendMonitoringEnabled.createDefinition(m.build(), offModeInterceptor);

    }

    @Override
    public int hashCode() {
        // A null endpointName leaves the hash at the base-derived value, which matches equals
        // treating two null names as equal.
        int result = 17;
        result = 37 * result + super.hashCode();
        if (endpointName != null) {
            result = 37 * result + endpointName.hashCode();
        }
        return result;
    }

    @Override
    public boolean equals(Object other) {
        if (!(other instanceof JmsExitPointMetric)) {
            return false;
        }
        JmsExitPointMetric rhs = (JmsExitPointMetric) other;

        if (!super.equals(rhs)) {
            return false;
        }

        // Two null endpoint names count as equal; a null on only one side makes the instances
        // unequal.
        if (endpointName == null ? rhs.getEndpointName() != null : !endpointName.equals(rhs.getEndpointName())) {
            return false;
        }

        return true;
    }


    /**
     * configurationHolder is appended only when non-null, so a missing holder adds nothing rather
     * than the text "null".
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
    public String toString() {
        return super.toString() + decode("") + this.getEndpointName() +  decode("") + this.toKeyString() + "";
    }
}
