/*
 * Reuses the servlet match rule as it stands for Node.js web requests, adding no fields.
 */
package com.fenvetra.ee.controller.api.dto.transactionmonitor.transactiondefinition.nodeJS.web;

import com.fenvetra.ee.controller.api.dto.transactionmonitor.transactiondefinition.http.servlet.ServletMatchRule;

/**
 * Matches a Node.js web request.
 */
public class NodeJSWebMatchRule extends ServletMatchRule {

    /**
     * Fixed at 1 so serialized instances keep a stable version.
     */
    private static final long serialVersionUID = 1L;
}
