package com.fenvetra.ee.agent.commonservices;

import com.fenvetra.ee.events.ResponsePiggyBackObject;

/**
 * Told of what the controller sends along with its answers to the agent's requests.
 */
public interface ResponseListener {
    void handleResponse(ResponsePiggyBackObject response);
}
