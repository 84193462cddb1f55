package com.fenvetra.ee.agent.appagent.kernel;

import com.fenvetra.ee.agent.commonservices.ResponseListener;

/**
 * Makes the agent's requests to the controller; whoever listens is told of what the controller sends
 * along with its answers.
 */
public interface RequestFactory {
    void addListener(ResponseListener listener);
}
