package com.fenvetra.ee.agent.appagent.services.transactionmonitor.jdbc;

import com.fenvetra.ee.agent.appagent.services.transactionmonitor.BaseTransactionService;

/**
 * Exit point handler of JDBC calls.
 */
public class JdbcExitPointHandler extends BaseTransactionService {

    @Override
    protected String getName() {
        return "JDBC";
    }

    public boolean isDisabled() {
        return !isEnabled();
    }
}
