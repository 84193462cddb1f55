package com.fenvetra.ee.agent.appagent.services.transactionmonitor.common;

import com.fenvetra.ee.agent.appagent.services.transactionmonitor.common.metrics.InfoPointPerformanceCounterType;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.common.metrics.MetricAggregators;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.pojo.MetricAggregatorSet;
import com.fenvetra.ee.agent.commonservices.metricgeneration.aggregation.MetricAggregator;
import com.fenvetra.ee.agent.commonservices.metricgeneration.metrics.spi.MetricDefinition;
import com.fenvetra.ee.agent.commonservices.metricgeneration.metrics.spi.MetricDefinitionException;
import com.fenvetra.ee.agent.commonservices.metricgeneration.metrics.spi.MetricGenerationException;
import com.fenvetra.ee.agent.commonservices.metricgeneration.metrics.spi.MetricRegistry;

public class InfoPointMetricsFactory {
    private static final String[] messages;

    static {
        String[] enc =  new String[3];
        String[] dfs = enc;
        int i = 0;
        int x = -1;
        String m = "";
        decode: while(true) {
            char c[] = m.toCharArray();
            int i1 = c.length;
            for(int i6=0; i1>i6; i6++) {
                char c1 = c[i6];
                char d = ' ';
                switch(i6 % 5) {
                    case 0:
                        d = '\r';
                        break;
                    case 1:
                        d = '\u0004';
                        break;
                    case 2:
                        d = 'A';
                        break;
                    case 3:
                        d = 'v';
                        break;
                    default:
                        d = 'b';
                }
                c1 ^= d;
                c[i6] = c1;
            }
            String s = (new String(c)).intern();
            switch(x) {
                case 0:
                    dfs[i] = s;
                    dfs = enc;
                    i = 2;
                    m = "";
                    x = 1;
                    break;
                case 1:
                    dfs[i] = s;
                    messages = enc;
                    break decode;
                default:
                    dfs[i] = s;
                    dfs = enc;
                    i = 1;
                    m = "";
                    x = 0;
                    break;
            }
        }
    }

	private final MetricRegistry metricRegistry;
	
	public InfoPointMetricsFactory(MetricRegistry metricRegistry) {
		this.metricRegistry = metricRegistry;
	}
	
	public MetricAggregatorSet createInfoPointMetrics(String name)
			throws MetricDefinitionException, MetricGenerationException {
		
		String callsPerMinName = name + messages[2];
		String errorsName = name + messages[0];
		String avgResponseTimeName = name + messages[1];
		
		MetricDefinition callsPerMinDef = MetricAggregators.createMetric(callsPerMinName, InfoPointPerformanceCounterType.CALLS_PER_MIN);
		MetricDefinition errorsDef = MetricAggregators.createMetric(errorsName, InfoPointPerformanceCounterType.ERRORS_PER_MIN);
		MetricDefinition avgResponseDef = MetricAggregators.createMetric(avgResponseTimeName,
									InfoPointPerformanceCounterType.AVERAGE_RESPONSE_TIME);
		MetricAggregator callsPerMinAgg = metricRegistry.getAggregator(callsPerMinDef);
		MetricAggregator errorsAgg = metricRegistry.getAggregator(errorsDef);
		MetricAggregator avgResponseTimeAgg= metricRegistry.getAggregator(avgResponseDef);
		return new MetricAggregatorSet(callsPerMinAgg, avgResponseTimeAgg, null, errorsAgg);
	}
	
	 public void updateMetrics(MetricAggregatorSet metrics, long localResponseTime, long localCallsPerMin, long localErrorsPerMin) {
		 metrics.primaryAggregator.add(localCallsPerMin);
		 metrics.quaternaryAggregator.add(localErrorsPerMin);
		 metrics.secondaryAggregator.add(localResponseTime);
	 }
}
