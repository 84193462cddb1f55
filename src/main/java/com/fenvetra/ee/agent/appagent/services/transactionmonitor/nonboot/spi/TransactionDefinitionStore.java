package com.fenvetra.ee.agent.appagent.services.transactionmonitor.nonboot.spi;

import com.fenvetra.ee.agent.appagent.services.transactionmonitor.common.DefinitionListener;
import com.fenvetra.ee.rest.controller.request.BTConfiguration;
import com.fenvetra.ee.util.javaspecific.JavaSpecificMap;
import java.util.Collection;

public interface TransactionDefinitionStore {
    Collection getAllTransactions();

    BusinessTransaction2 getBusinessTransaction(Long arg0);

    boolean getRegisteredCount();

    JavaSpecificMap getTransactionConfigs();

    BusinessTransaction2 lookupTransaction(Long arg0);

    void addListener(DefinitionListener arg0);

    Object getDiscoveredCount();

    Object getExitCallCache();

    Object getTransaction(long arg0);

    Object getTransactions();

    Object lookupTransactionById(long arg0);

    void putTransactionConfig(Long arg0, BTConfiguration arg1);

    void removeListener(DefinitionListener arg0);
    Object findByLocator(Object arg0, Object arg1);
}
