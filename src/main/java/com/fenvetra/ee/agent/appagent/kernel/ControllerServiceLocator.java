package com.fenvetra.ee.agent.appagent.kernel;

import com.fenvetra.ee.rest.ControllerException;
import com.fenvetra.ee.rest.controller.request.DiagnosticDataRequest;
import com.fenvetra.ee.util.logging.Logger2;
import com.fenvetra.ee.util.spi.ServiceResult;

/**
 * Where the kernel's services get the controller client's requests for the diagnostic data of a node: the
 * controller client of the agent sets its locator here at start.
 */
public abstract class ControllerServiceLocator {
    private static volatile ControllerServiceLocator instance;

    public static ControllerServiceLocator getInstance() {
        ControllerServiceLocator current = instance;
        if (current == null) {
            throw new IllegalStateException("no controller client has set the controller service locator");
        }
        return current;
    }

    public static void setInstance(ControllerServiceLocator locator) {
        instance = locator;
    }

    /** A request for the diagnostic data of the machine's node to the controller at host and port. */
    public abstract DiagnosticDataRequest createDiagnosticDataRequest(String host, int port, String machineId, Logger2 logger);

    /** The request that follows up the controller's answer to an earlier one. */
    public abstract DiagnosticDataRequest createFollowUpRequest(ServiceResult result, Logger2 logger) throws ControllerException;
}
