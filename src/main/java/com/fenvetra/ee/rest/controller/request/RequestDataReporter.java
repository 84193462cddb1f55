package com.fenvetra.ee.rest.controller.request;

import com.fenvetra.ee.controller.api.dto.transactionmonitor.ProcessSnapshotData;
import com.fenvetra.ee.controller.api.dto.transactionmonitor.RequestSegmentData;
import com.fenvetra.ee.events.ResponsePiggyBackObject;
import com.fenvetra.ee.util.spi.ServiceResult;

import java.util.Collection;

/**
 * Reports the snapshot data of requests to the controller and tells how the last report went.
 */
public interface RequestDataReporter {
    void reportRequestSegments(Collection<RequestSegmentData> rsData);

    void reportProcessSnapshots(Collection<ProcessSnapshotData> psData);

    void sendInstrumentationConfig(byte[] exactInstrumentationConfig);

    ServiceResult getServiceResult();

    String getLastResponse();

    String getLastError();

    boolean isConnected();

    String getStatus();

    StringBuilder describeError(Throwable t);

    long getTimestamp();

    /** What the controller sent along with its last answer. */
    ResponsePiggyBackObject getPiggyBackObject();

    boolean hasPendingData();

    void setIdentifier(String identifier);
}
