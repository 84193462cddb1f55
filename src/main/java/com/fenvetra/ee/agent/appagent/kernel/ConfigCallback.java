package com.fenvetra.ee.agent.appagent.kernel;

import com.fenvetra.ee.rest.controller.request.ControllerConfigMessage;

/**
 * A part of the agent that takes part in the periodic configuration exchange with the controller:
 * it adds what it reports to each request and reads its settings from each answer.
 */
public interface ConfigCallback {
    void onRequest(ControllerConfigMessage request);

    void onResponse(ControllerConfigMessage response);
}
