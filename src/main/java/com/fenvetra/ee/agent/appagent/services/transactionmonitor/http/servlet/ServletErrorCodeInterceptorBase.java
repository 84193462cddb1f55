/*
 * Turns an intercepted call whose first argument is an HTTP status code of 400 or more into a
 * transaction error and queues it with the error reporter. Lower codes and calls without a code
 * are ignored.
 */
package com.fenvetra.ee.agent.appagent.services.transactionmonitor.http.servlet;

import com.fenvetra.ee.agent.appagent.services.transactionmonitor.AgentContext;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.TransactionError;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.error.common.ErrorClassifier;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.error.http.HttpError;
import com.fenvetra.ee.agent.appagent.services.bciengine.AbstractInterceptor;

/**
 * Reports the HTTP error codes an application sends (sendError(code[, message]) or
 * setStatus(code)) as errors of the current transaction.
 */
public abstract class ServletErrorCodeInterceptorBase extends AbstractInterceptor {

    private static final int FIRST_ERROR_CODE = 400;

    private final Object context;

    protected ServletErrorCodeInterceptorBase(Object context) {
        this.context = context;
    }

    @Override
    public Object onMethodBeginTracked(Object response, String className, String methodName, Object[] args, int id) {
        // Only an Integer first argument counts as a code, so calls with no arguments or another
        // first type are skipped.
        if (args == null || args.length == 0 || !(args[0] instanceof Integer)) {
            return null;
        }
        int code = ((Integer) args[0]).intValue();
        if (code < FIRST_ERROR_CODE) {
            return null;
        }
        // A String second argument, as in sendError(404, "Not Found"), becomes the message;
        // setStatus(500) has none and gives null.
        String message = args.length > 1 && args[1] instanceof String ? (String) args[1] : null;
        // The code's text, "404" for 404, is passed along, and the error is queued only when the
        // classifier returns one.
        TransactionError error = ErrorClassifier.createErrorDetail(new HttpError(code, message, null), String.valueOf(code));
        if (error != null) {
            AgentContext.getInstance().getErrorReporter().enqueueHttpError(error);
        }
        return null;
    }
}
