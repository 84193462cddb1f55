/*
 * Declares one operation within a transient session: the session id and type, the operation name
 * and id, parameters, result array and exception message, each with a getter and setter. Read-only
 * queries report error state, whether to run asynchronously, and status.
 */
package com.fenvetra.ee.events;

import com.fenvetra.ee.controller.api.dto.transientoperations.ITransientOperationParameters;
import com.fenvetra.ee.controller.api.dto.transientoperations.ITransientOperationResult;

/**
 * An operation of a transient session (live mode, JMX, log tailing, metric streaming...) and its outcome.
 */
public interface TransientOperationData {

    String getSessionId();

    void setSessionId(String sessionId);

    String getSessionType();

    void setSessionType(String sessionType);

    String getOperation();

    void setOperation(String operation);

    String getOpId();

    void setOpId(String opId);

    ITransientOperationParameters[] getNvpList();

    void setNvpList(ITransientOperationParameters[] nvpList);

    ITransientOperationResult[] getData();

    void setData(ITransientOperationResult[] data);

    String getExceptionMessage();

    void setExceptionMessage(String exceptionMessage);

    boolean hasErrorOccurred();

    boolean shouldExecuteAsynchronously();

    String getStatus();
}
