package com.fenvetra.ee.agent.appagent.services.transactionmonitor.http.servlet.config.naming;

/**
 * Excludes URLs that contain a substring; URLs shorter than minLength cannot contain it.
 */
class SubstringRule {

    final int minLength;
    final String substring;

    SubstringRule(int minLength, String substring) {
        this.minLength = minLength;
        this.substring = substring;
    }
}
