package com.fenvetra.ee.agent.commonservices;

import java.util.List;

/**
 * Takes the transient operation sessions the controller sends along with its answers and hands them
 * to the handlers of their session types.
 */
public interface SessionSink {
    void dispatch(List sessions);
}
