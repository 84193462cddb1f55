/*
 * Carries one exception entry for transaction monitoring: the id and name of an application
 * diagnostic data record plus the exception message, tagged for TransactionMonitor.proto with
 * field numbers 2 to 4. The two-argument constructor sets the id and the message through their
 * setters and leaves the name null until setApplicationDiagnosticDataName is called.
 */
package com.fenvetra.ee.controller.api.dto.transactionmonitor;

import com.fenvetra.ee.controller.api.dto.FieldNumber;
import com.fenvetra.ee.controller.api.dto.ProtoFile;
import com.fenvetra.ee.controller.api.dto.SerialVersionMarker;
import com.fenvetra.ee.controller.api.dto.SingularitySerializable;

@ProtoFile(fileName="TransactionMonitor.proto")
public class StackTrace
implements SingularitySerializable {
    @SerialVersionMarker
    public static final String CAUSE_MESSAGE_DELIMITER = "".intern();
    @SerialVersionMarker
    private static final long serialVersionUID = 1L;
    @FieldNumber(value=2)
    private long applicationDiagnosticDataId;
    @FieldNumber(value=3)
    private String applicationDiagnosticDataName;
    @FieldNumber(value=4)
    private String exceptionMessage;

    public StackTrace() {
    }

    /**
     * Goes through the setters rather than assigning the fields directly, so anything those
     * setters do also happens on construction.
     */
    public StackTrace(long applicationDiagnosticDataId, String exceptionMessage) {
        this.setApplicationDiagnosticDataId(applicationDiagnosticDataId);
        this.setExceptionMessage(exceptionMessage);
    }

    public long getApplicationDiagnosticDataId() {
        return this.applicationDiagnosticDataId;
    }

    public void setApplicationDiagnosticDataId(long applicationDiagnosticDataId) {
        this.applicationDiagnosticDataId = applicationDiagnosticDataId;
    }

    public String getApplicationDiagnosticDataName() {
        return this.applicationDiagnosticDataName;
    }

    public void setApplicationDiagnosticDataName(String applicationDiagnosticDataName) {
        this.applicationDiagnosticDataName = applicationDiagnosticDataName;
    }

    public String getExceptionMessage() {
        return this.exceptionMessage;
    }

    public void setExceptionMessage(String exceptionMessage) {
        this.exceptionMessage = exceptionMessage;
    }
}
