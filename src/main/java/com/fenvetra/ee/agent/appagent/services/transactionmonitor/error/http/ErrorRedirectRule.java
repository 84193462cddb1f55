package com.fenvetra.ee.agent.appagent.services.transactionmonitor.error.http;

import com.fenvetra.ee.controller.api.dto.transactionmonitor.transactiondefinition.StringMatch;

/**
 * A page the application redirects to on error; requests for it are reported as errors.
 */
public class ErrorRedirectRule {

    private final String name;
    private final StringMatch match;

    public ErrorRedirectRule(String name, StringMatch match) {
        this.name = name;
        this.match = match;
    }
}
