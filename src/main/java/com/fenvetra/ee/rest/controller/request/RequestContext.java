package com.fenvetra.ee.rest.controller.request;

/**
 * One side of an exchange with the controller: the request sent or the answer read.
 */
public interface RequestContext {
    String getUrl();
}
