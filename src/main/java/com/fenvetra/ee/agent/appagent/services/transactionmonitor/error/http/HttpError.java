package com.fenvetra.ee.agent.appagent.services.transactionmonitor.error.http;

import com.fenvetra.ee.agent.appagent.services.transactionmonitor.TransactionError;

/**
 * An HTTP error sent by the application (for example through sendError), with its code and message.
 */
public class HttpError {

    private final int code;
    private final String message;
    private final String url;
    private TransactionError errorInfo;

    public HttpError(int code, String message, String url) {
        this.code = code;
        this.message = message;
        this.url = url;
    }

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public String getUrl() {
        return url;
    }

    public TransactionError getErrorInfo() {
        return errorInfo;
    }
}
