package com.fenvetra.ee.agent.appagent.kernel;

import com.fenvetra.ee.agent.commonservices.ResponseListener;
import com.fenvetra.ee.rest.controller.request.PagedRequest;
import com.fenvetra.ee.util.logging.Logger2;

import java.util.List;

/**
 * Makes the agent's requests to the controller; whoever listens is told of what the controller sends
 * along with its answers.
 */
public interface RequestFactory {
    void addListener(ResponseListener listener);

    /**
     * A request that uploads a file to the controller at the given host and port, from the given
     * machine, with the given fields ({@code NameValuePair}s) sent along.
     */
    default PagedRequest createUploadRequest(String controllerHost, int controllerPort, String machineId,
            Logger2 logger, List fields) {
        return new ControllerFileUpload(controllerHost, controllerPort, machineId, logger, fields);
    }
}
