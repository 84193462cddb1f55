package com.fenvetra.ee.agent.appagent.services.snapshot;

import com.fenvetra.ee.controller.api.dto.transactionmonitor.RequestSegmentData;

/**
 * Writes a built request segment to the debug log.
 */
interface DebugDumper {
    /**
     * @param withSize whether the size of the segment is written too
     */
    void dump(RequestSegmentData segment, boolean withSize);
}
