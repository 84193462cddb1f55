package com.fenvetra.ee.rest.controller.request;

import com.fenvetra.ee.controller.api.dto.RawMetricValue;
import com.fenvetra.ee.util.spi.RequestBuildResult;

import java.io.IOException;
import java.util.Date;

import javax.servlet.http.HttpServletResponse;

/**
 * A batch of metric values for the controller.
 */
public interface MetricRequest {
    void setBatchHeader(Date batchHeader);

    void addMetricValue(RawMetricValue value);

    RequestBuildResult build();

    /** Writes the metrics into the answer, in the given format. */
    void writeMetrics(HttpServletResponse httpResponse, String format, boolean isOnSystemTable) throws IOException;
}
