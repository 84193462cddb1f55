/*
 * A cache of service endpoint diagnostics built on AbstractTransactionCache. The constructor fixes
 * its sizing and timing values. The two overrides make entries leave as AGENT_DIAGNOSTICS events
 * whose data is tagged SERVICE_ENDPOINT.
 */
package com.fenvetra.ee.agent.appagent.services.transactionmonitor.serviceendpoints;

import com.fenvetra.ee.agent.appagent.services.transactionmonitor.common.DiagnosticDataFilter;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.common.DiagnosticDataBuilder;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.common.AbstractTransactionCache;
import com.fenvetra.ee.agent.commonservices.AgentContext;
import com.fenvetra.ee.agent.util.LoggerAdapter;
import com.fenvetra.ee.controller.api.constants.ApplicationDiagnosticDataType;
import com.fenvetra.ee.controller.api.constants.EventType;
import com.fenvetra.ee.controller.api.dto.ApplicationDiagnosticData;
import com.fenvetra.util.org.apache.log4j.Logger;

import java.util.Map;

public class ServiceEndpointDiagnosticsReporter extends AbstractTransactionCache {

	private static final Logger logger = Logger.getLogger(decode(""));
    
    /**
     * These constants are passed by position to the base constructor; expirySeconds at 900 is
     * three times flushIntervalSeconds and retrySeconds, which are both 300.
     */
    private static final int bufferSize = 10;
    private static final int batchSize = 10;
    private static final int flushIntervalSeconds = 300;
    private static final int retrySeconds = 300;
    private static final int expirySeconds = 900;
    
    public ServiceEndpointDiagnosticsReporter(DiagnosticDataFilter dataFilter, AgentContext agentContext) {
        // The same logger is passed twice, once wrapped in a LoggerAdapter and once as is, filling
        // the base constructor's two logger parameters.
        super(dataFilter, agentContext, new LoggerAdapter(logger), logger, 100, bufferSize, 
        		batchSize, flushIntervalSeconds, retrySeconds, expirySeconds);
    }
    
    @Override
    protected EventType getEventType() {
    	return EventType.AGENT_DIAGNOSTICS;
    }

    @Override
	protected ApplicationDiagnosticData buildDiagnosticData(DiagnosticDataFilter dataFilter, String eventType,
			String categoryName, String message, Map<String, String> properties) {
		// eventType, categoryName, message and properties pass through unchanged; only the
		// diagnostic data type is fixed here.
		return DiagnosticDataBuilder.build(eventType, categoryName, message, ApplicationDiagnosticDataType.SERVICE_ENDPOINT, properties);
	}

	/**
	 * Decodes a string constant that is stored in encoded form.
	 */
	private static String decode(String encoded) {
		// Uses the same scheme as the other decoders in this package: an XOR by index modulo 5
		// over a cycle of five key values, then an intern.
		char[] chars = encoded.toCharArray();
		for (int index = 0; index < chars.length; index++) {
			int key;
			switch (index % 5) {
				case 0:
					key = 101;
					break;
				case 1:
					key = 50;
					break;
				case 2:
					key = 92;
					break;
				case 3:
					key = 36;
					break;
				default:
					key = 109;
					break;
			}
			chars[index] = (char) (chars[index] ^ key);
		}
		return new String(chars).intern();
	}

}
