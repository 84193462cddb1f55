package com.fenvetra.ee.agent.appagent.kernel.config;

import com.fenvetra.ee.rest.controller.request.NodeConfiguration;
import com.fenvetra.util.org.apache.log4j.Logger;

/**
 * Logs where the controller's answer to a registration differs from what the agent asked for:
 * the application, tier and node names it registered the node under.
 */
public final class ConfigLogger {
    private static final Logger LOG = Logger.getLogger(ConfigLogger.class.getName());

    private ConfigLogger() {
    }

    public static void logMismatch(String title, NodeConfiguration request, NodeConfiguration response) {
        StringBuilder differences = new StringBuilder();
        compare(differences, "application", request.getApplicationName(), response.getApplicationName());
        compare(differences, "tier", request.getTierName(), response.getTierName());
        compare(differences, "node", request.getNodeName(), response.getNodeName());
        if (differences.length() > 0) {
            LOG.warn(title + differences);
        }
    }

    private static void compare(StringBuilder differences, String what, String asked, String given) {
        if (given == null || given.equals(asked)) {
            return;
        }
        differences.append(' ').append(what).append(": ").append(asked).append(" -> ").append(given).append(';');
    }
}
