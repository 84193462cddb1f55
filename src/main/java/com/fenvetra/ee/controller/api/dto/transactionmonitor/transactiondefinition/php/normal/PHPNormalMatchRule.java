/*
 * Reuses the servlet match rule as it stands for PHP web requests, adding no fields.
 */
package com.fenvetra.ee.controller.api.dto.transactionmonitor.transactiondefinition.php.normal;

import com.fenvetra.ee.controller.api.dto.transactionmonitor.transactiondefinition.http.servlet.ServletMatchRule;

/**
 * Matches a PHP web request.
 */
public class PHPNormalMatchRule extends ServletMatchRule {

    /**
     * Fixed at 1 so serialized instances keep a stable version.
     */
    private static final long serialVersionUID = 1L;
}
