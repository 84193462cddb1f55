package com.fenvetra.ee.agent.appagent.services.transactionmonitor.error.http;

/**
 * The transaction error made from an HTTP response status in an error range.
 */
public class HttpStatusErrorDetail extends HttpErrorDetail implements HttpErrorCategory {

    public HttpStatusErrorDetail(HttpStatusError error, String transactionKey) {
        super(error.getStatusCode(), null, error.getUrl(), transactionKey);
    }
}
