/*
 * Sends one HTTP GET to a controller address built from host, port and path, attaching the given
 * name/value pairs, and returns the response. Each call to execute opens and closes its own
 * client, so a ConfigTask keeps no connection between calls.
 */
package com.fenvetra.ee.rest.controller.request;

import com.fenvetra.ee.controller.api.dto.NameValuePair;
import com.fenvetra.ee.util.httpclient.ApacheHttpClientWrapper;
import com.fenvetra.ee.util.httpclient.HttpOperation;
import com.fenvetra.ee.util.httpclient.HttpRequest;
import com.fenvetra.ee.util.httpclient.HttpResponse;
import com.fenvetra.ee.util.logging.Logger2;

import java.util.List;

import org.apache.http.message.BasicNameValuePair;

/**
 * Fetches a file from the controller: a GET with the given query parameters, the answer kept as
 * bytes.
 */
public class ConfigTask {
    private final String url;
    private final Logger2 logger;
    private final List<NameValuePair> params;

    public ConfigTask(String host, int port, String path, Logger2 logger, List<NameValuePair> params) {
        this.url = "http://" + host + ":" + port + (path == null ? "" : path);
        this.logger = logger;
        this.params = params;
    }

    public HttpResponse execute() {
        HttpRequest request = new HttpRequest(url, null, HttpOperation.GET);
        if (params != null) {
            // Each pair is copied into an Apache BasicNameValuePair in list order; a null list
            // sends none, an empty list an empty array.
            org.apache.http.NameValuePair[] query = new org.apache.http.NameValuePair[params.size()];
            for (int i = 0; i < query.length; i++) {
                query[i] = new BasicNameValuePair(params.get(i).getName(), params.get(i).getValue());
            }
            request.setFormParams(query);
        }
        request.setResolved(true);
        ApacheHttpClientWrapper client = new ApacheHttpClientWrapper(logger);
        try {
            return client.execute(request, logger);
        } finally {
            // Closed in finally so the client is released also when execute throws.
            client.close();
        }
    }
}
