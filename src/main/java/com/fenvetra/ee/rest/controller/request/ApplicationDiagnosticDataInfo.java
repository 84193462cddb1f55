/*
 * Holds a timestamp and a collection of ApplicationDiagnosticData entries, tied by its annotations
 * to TransactionMonitor.proto with field numbers 2 and 3.
 */
package com.fenvetra.ee.rest.controller.request;

import com.fenvetra.ee.controller.api.dto.ApplicationDiagnosticData;
import com.fenvetra.ee.controller.api.dto.FieldNumber;
import com.fenvetra.ee.controller.api.dto.ProtoFile;
import com.fenvetra.ee.controller.api.dto.SerialVersionMarker;
import com.fenvetra.ee.controller.api.dto.SingularitySerializable;

import java.util.Collection;

@ProtoFile(fileName = "TransactionMonitor.proto")
public class ApplicationDiagnosticDataInfo implements SingularitySerializable {

    @SerialVersionMarker
    private static final long serialVersionUID = 1L;

    /**
     * Field numbers start at 2 here; none is given 1.
     */
    @FieldNumber(2)
    private long timestamp;
    @FieldNumber(3)
    private Collection<ApplicationDiagnosticData> applicationDiagnosticData;

    public long getTimestamp() {
        return timestamp;
    }

    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }

    public Collection<ApplicationDiagnosticData> getApplicationDiagnosticData() {
        return applicationDiagnosticData;
    }

    /**
     * Stores the caller's collection itself rather than a copy, so edits made to it afterwards are
     * seen through the getter; null is allowed.
     */
    public void setApplicationDiagnosticData(Collection<ApplicationDiagnosticData> applicationDiagnosticData) {
        this.applicationDiagnosticData = applicationDiagnosticData;
    }
}
