/*
 * Executes HTTP requests with a logger; setTarget takes host, port, base context, credentials, and
 * preemptive and secure flags.
 */
package com.fenvetra.ee.util.httpclient;

import com.fenvetra.ee.util.logging.Logger2;

public interface HttpClient {

    HttpResponse execute(HttpRequest httpRequest, Logger2 logger);

    void close();

    void setTarget(String host, int port, String webApplicationBaseContext,
                   String username, String password, boolean preemptive, boolean secure);
}
