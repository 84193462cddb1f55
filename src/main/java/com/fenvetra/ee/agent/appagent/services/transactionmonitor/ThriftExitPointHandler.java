package com.fenvetra.ee.agent.appagent.services.transactionmonitor;

/**
 * Exit point handler of Thrift calls.
 */
public class ThriftExitPointHandler extends BaseTransactionService {

    @Override
    protected String getName() {
        return "Thrift";
    }
}
