package com.fenvetra.ee.agent.appagent.services.transactionmonitor.common;

import com.fenvetra.ee.controller.api.dto.transactionmonitor.RequestSegmentData;

/**
 * Something that adds what it knows of a request to the segment data sent with the request's snapshot.
 */
public interface ComponentInfo {
    void applyToSegment(RequestSummary summary, RequestSegmentData segment);

    default void populate(RequestSummary summary, RequestSegmentData segment) {
        applyToSegment(summary, segment);
    }
}
