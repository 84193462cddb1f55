/*
 * Declares the registration of metrics with the controller for a given requester type, and the
 * reading back of the answer: whether metrics are enabled, the known names and their count, a
 * description, properties and a timestamp.
 */
package com.fenvetra.ee.rest.controller.request;

import com.fenvetra.ee.controller.api.constants.AgentType;
import com.fenvetra.ee.controller.api.dto.RawMetricIdentifier;
import com.fenvetra.ee.util.spi.ServiceResult;

import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Registers metrics with the controller and tells what it knows of them.
 */
public interface MetricQuery {
    void registerMetrics(List<RawMetricIdentifier> metrics, AgentType requester);

    ServiceResult createServiceResult();

    boolean isEnabled();

    Set<String> getNames();

    int getCount();

    String getDescription();

    Map<String, String> getProperties();

    void setIdentifier(String metricName);

    long getTimestamp();
}
