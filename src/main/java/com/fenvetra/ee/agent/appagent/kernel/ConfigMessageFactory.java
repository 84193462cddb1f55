package com.fenvetra.ee.agent.appagent.kernel;

import com.fenvetra.ee.rest.ControllerConnectionException;
import com.fenvetra.ee.rest.controller.request.ControllerConfigMessage;
import com.fenvetra.ee.util.spi.SendResult;

/** Builds the configuration requests of a node and reads the controller's answers. */
public interface ConfigMessageFactory {
    /** A configuration request of the node of this application, tier and machine, in the given protocol version. */
    ControllerConfigMessage createRequest(String applicationName, String tierName, String machineId, int protocolVersion);

    /** The controller's answer to a sent request, or null when it sent none. */
    ControllerConfigMessage parseResponse(SendResult result, int protocolVersion) throws ControllerConnectionException;
}
