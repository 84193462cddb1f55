package com.fenvetra.ee.agent.appagent.services.transactionmonitor.common;

import com.fenvetra.ee.controller.api.dto.transactionmonitor.RequestSegmentData;

public interface ComponentInfo {
    void applyToSegment(RequestSummary arg0, RequestSegmentData arg1);

    void populateSegment(RequestSummary arg0, RequestSegmentData arg1);

    void populate(RequestSummary arg0, RequestSegmentData arg1);
}
