package com.fenvetra.ee.agent.appagent.kernel;

import com.fenvetra.ee.rest.ControllerException;
import com.fenvetra.ee.rest.controller.request.ControllerRequest;
import com.fenvetra.ee.rest.controller.request.NodeConfiguration;
import com.fenvetra.ee.util.logging.DiagnosticLogger;
import com.fenvetra.ee.util.spi.ServiceResult;
import com.fenvetra.ee.util.spi.ServiceTask;

/** Builds the node's registration and verification calls to the controller and reads their answers. */
public interface AgentConfig {
    /** A call that checks the controller at this host and port knows the node of this machine. */
    ServiceTask createVerificationTask(String controllerHost, int controllerPort, String machineId, String nodeId, DiagnosticLogger logger);

    /** A registration request of the node to the controller at this host and port. */
    NodeConfiguration createRegistrationRequest(String controllerHost, int controllerPort, String machineId, DiagnosticLogger logger);

    /** The controller's answer to a sent registration, or null when it sent none. */
    NodeConfiguration parseRegistrationResponse(ServiceResult result, DiagnosticLogger logger) throws ControllerException;

    /** A request of the node of this machine to the controller at this host and port (snapshots and the like). */
    ControllerRequest createRequest(String controllerHost, int controllerPort, String machineId, DiagnosticLogger logger);

    /** The controller's answer to a sent request, or null when it sent none. */
    ControllerRequest createResponse(ServiceResult result, DiagnosticLogger logger) throws ControllerException;
}
