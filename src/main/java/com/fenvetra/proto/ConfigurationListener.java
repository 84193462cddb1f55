package com.fenvetra.proto;

import com.fenvetra.ee.rest.controller.request.ControllerRequest;

/**
 * Told about each configuration request of a channel: before it is sent, and with the request
 * built from the controller's answer.
 */
public interface ConfigurationListener {
    void beforeRequest(ControllerRequest request);

    void onResponse(ControllerRequest response);
}
