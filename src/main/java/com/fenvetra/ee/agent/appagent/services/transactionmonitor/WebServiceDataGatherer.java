package com.fenvetra.ee.agent.appagent.services.transactionmonitor;

import com.fenvetra.ee.agent.appagent.services.transactionmonitor.common.ComponentInfo;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.common.RequestSummary;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.webservices.WebServiceConfig;
import com.fenvetra.ee.controller.api.dto.transactionmonitor.RequestSegmentData;

/**
 * Adds the data of the web service that started a transaction to the transaction's snapshot segment: the snapshot
 * manager puts one next to the HTTP request gatherer when the transaction's service configuration is a web
 * service's.
 */
public class WebServiceDataGatherer implements ComponentInfo {

    private final WebServiceConfig config;

    public WebServiceDataGatherer(WebServiceConfig config) {
        this.config = config;
    }

    /** The web service configuration applies its data to the segment while it is enabled. */
    @Override
    public void applyToSegment(RequestSummary summary, RequestSegmentData segment) {
        if (config != null && config.isEnabled()) {
            config.applyToSegment(summary, segment);
        }
    }
}
