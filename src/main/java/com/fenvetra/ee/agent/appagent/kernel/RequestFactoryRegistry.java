package com.fenvetra.ee.agent.appagent.kernel;

import com.fenvetra.ee.rest.ControllerException;
import com.fenvetra.ee.rest.controller.request.TransientEventsMessage;
import com.fenvetra.ee.util.logging.Logger2;
import com.fenvetra.ee.util.spi.ServiceResult;

/**
 * Where the kernel gets the messages it exchanges the transient events of a node with the controller:
 * the controller client of the agent sets its factory here.
 */
public final class RequestFactoryRegistry {
    /** Makes the transient-events messages of the controller client. */
    public interface Factory {
        /** A message to the controller at host and port for the node of the machine. */
        TransientEventsMessage newRequest(String host, int port, String machineId, Logger2 logger);

        /** Reads the controller's answer to a message. */
        TransientEventsMessage readResponse(ServiceResult result, Logger2 logger) throws ControllerException;
    }

    private static volatile Factory factory;

    private RequestFactoryRegistry() {
    }

    public static Factory getFactory() {
        Factory current = factory;
        if (current == null) {
            throw new IllegalStateException("no controller client has set the transient events message factory");
        }
        return current;
    }

    public static void setFactory(Factory requestFactory) {
        factory = requestFactory;
    }
}
