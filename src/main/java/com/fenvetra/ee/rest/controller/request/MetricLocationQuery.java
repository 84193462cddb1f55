package com.fenvetra.ee.rest.controller.request;

import com.fenvetra.ee.controller.api.constants.AgentType;
import com.fenvetra.ee.controller.api.dto.RawMetricIdentifier;
import com.fenvetra.ee.util.spi.RequestBuildResult;

import java.util.List;
import java.util.Map;

/**
 * Asks the controller for the ids of metrics by name; the answer maps each name to its id.
 */
public interface MetricLocationQuery {
    void setMetrics(List<RawMetricIdentifier> metrics, AgentType agentType);

    RequestBuildResult build();

    Map<String, String> getMetricIds();

    int getErrorCode();

    String getErrorMessage();

    List<String> getErroredMetricNames();
}
