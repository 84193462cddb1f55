/*
 * Provides a MetricListener that does nothing but write debug log lines. The constructor and both
 * callbacks each log one fixed message taken from a string table, and that table is built once
 * when the class loads. isEnabled always reports false. No state is kept between calls, so the
 * methods can be called in any order.
 */
package com.fenvetra.ee.agent.appagent.kernel;

import com.fenvetra.ee.agent.commonservices.metricgeneration.aggregation.MetricsConfigurationVersionInfo;
import com.fenvetra.ee.agent.commonservices.metricgeneration.metrics.MetricBatch;
import com.fenvetra.ee.agent.commonservices.metricgeneration.metrics.MetricListener;
import com.fenvetra.ee.agent.commonservices.metricgeneration.metrics.MetricReportingException;
import com.fenvetra.ee.agent.commonservices.metricgeneration.metrics.spi.MetricValue;
import com.fenvetra.util.org.apache.log4j.Logger;

import java.util.List;

public class LoggingMetricListener implements MetricListener {
    /**
     * STRINGS is already filled when this runs, because the static block runs during class
     * initialization, before any instance field initializer.
     */
    Logger logger = Logger.getLogger(LoggingMetricListener.STRINGS[1]);
    private static final String[] STRINGS;

    static {
        STRINGS = new String[]{
                decode(""),
                decode(""),
                decode(""),
                decode("")
        };
    }

    public LoggingMetricListener() {
        logger.debug(STRINGS[0]);
    }

    @Override
    public void onMetric(MetricBatch batch) {
        logger.debug(STRINGS[3]);
    }

    @Override
    public void onMetricsSnapshot(List<MetricValue> list, MetricsConfigurationVersionInfo metricsConfigurationVerisionInfo)
            throws MetricReportingException {
        logger.debug(STRINGS[2]);
    }

    @Override
    public boolean isEnabled() {
        // Returns false on every call, whatever has been logged or received.
        return false;
    }

    // String constants are kept masked and unmasked when the class loads.
    private static String decode(String masked) {
        // Each character is XORed with a key picked by its position mod 5. For example, index 6
        // gives 6 % 5 = 1, so the key is 21. XOR undoes itself, so applying the same keys twice
        // returns the input. The result is interned.
        char[] chars = masked.toCharArray();
        for (int index = 0; index < chars.length; index++) {
            int mask;
            switch (index % 5) {
                case 0:
                    mask = 66;
                    break;
                case 1:
                    mask = 21;
                    break;
                case 2:
                    mask = 15;
                    break;
                case 3:
                    mask = 68;
                    break;
                default:
                    mask = 43;
                    break;
            }
            chars[index] = (char) (chars[index] ^ mask);
        }
        return new String(chars).intern();
    }
}
