package com.fenvetra.ee.agent.appagent.services.transactionmonitor.error.http;

import com.fenvetra.ee.controller.api.dto.transactionmonitor.transactiondefinition.StringMatch;

/**
 * Reports requests for URLs that match a pattern as HTTP errors with a given code.
 */
public class HttpErrorRule {

    private final String name;
    private final int code;
    private final StringMatch urlMatch;

    public HttpErrorRule(String name, int code, StringMatch urlMatch) {
        this.name = name;
        this.code = code;
        this.urlMatch = urlMatch;
    }

    public String getName() {
        return name;
    }

    public int getCode() {
        return code;
    }

    public boolean matches(String url) {
        return url != null && urlMatch != null && urlMatch.matchString(url);
    }
}
