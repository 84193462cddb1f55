package com.fenvetra.proto;

import com.fenvetra.ee.controller.api.dto.transactionmonitor.TransactionEntryPointType;

/**
 * Reads .NET message queue match rules, which are JMS message match rules.
 */
public class DotNetJMSMatchRuleParser extends JMSMatchRuleParser {

    @Override
    public String getRuleType() {
        return TransactionEntryPointType.DOTNET_JMS.name();
    }
}
