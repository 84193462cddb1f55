package com.fenvetra.ee.rest;

import com.fenvetra.ee.util.httpclient.HttpResponse;

/**
 * A request to the controller that can be sent.
 */
public interface RestOperation {
    HttpResponse execute();
}
