package com.appdynamics.ee.agent.proxy;

import appdynamics.pb.PHPAgentProtobufs;

import com.fenvetra.util.org.apache.log4j.Logger;
import com.google.protobuf.TextFormat;

/**
 * Writes the errors that agents report about themselves to the proxy's log.
 */
class ErrorMessageHandler {
    private static final Logger logger = Logger.getLogger("com.appdynamics.ee.agent.proxy.AgentErrors");

    void handle(PHPAgentProtobufs.Error error) {
        logger.warn(TextFormat.shortDebugString(error));
    }
}
