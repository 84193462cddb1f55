package com.fenvetra.ee.agent.appagent.services.transactionmonitor.pojo;

import com.fenvetra.ee.agent.appagent.services.bciengine.AbstractInterceptor;
import com.fenvetra.ee.controller.api.dto.transactionmonitor.transactiondefinition.TransactionMatchPointConfig;

/**
 * The interceptor class of POJO transaction rules read from the rule files; it carries the POJO
 * match point configuration in force (the controller's plus the local frameworks').
 */
public class PojoTransactionInterceptor extends AbstractInterceptor {

    private static volatile TransactionMatchPointConfig matchPointConfig;

    public static void configure(TransactionMatchPointConfig config) {
        matchPointConfig = config;
    }
}
