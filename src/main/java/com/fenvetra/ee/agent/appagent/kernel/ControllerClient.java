package com.fenvetra.ee.agent.appagent.kernel;

import com.fenvetra.ee.rest.ControllerException;
import com.fenvetra.ee.rest.controller.request.ControllerRequest;
import com.fenvetra.ee.util.httpclient.HttpResponse;
import com.fenvetra.ee.util.logging.Logger2;
import com.fenvetra.ee.util.spi.ServiceResult;

/**
 * Builds the agent's calls to the controller that are not made through the configuration channel
 * (the top summary statistics of the transactions), and reads the controller's answers to them.
 */
public final class ControllerClient {
    /** The path, under the node's machine, that the top summary statistics are sent to. */
    static final String TOP_SUMMARY_STATS_PATH = "/topsummarystats";
    static final String MACHINE_PATH = "/controller/instance/";

    private static final ControllerClient INSTANCE = new ControllerClient();

    private ControllerClient() {
    }

    public static ControllerClient getInstance() {
        return INSTANCE;
    }

    public ControllerRequest createTopSummaryStatsRequest(Logger2 logger, String controllerHost, int controllerPort,
                                                         String machineId) {
        return new ControllerRequest(controllerHost, controllerPort, MACHINE_PATH + machineId + TOP_SUMMARY_STATS_PATH, logger);
    }

    /** Reads the controller's answer to a sent request. */
    public ControllerRequest toResponse(ServiceResult result, Logger2 logger) throws ControllerException {
        if (!(result instanceof HttpResponse)) {
            throw new ControllerException("no answer from the controller");
        }
        return new ControllerRequest(((HttpResponse) result).getContent(), logger);
    }
}
