package com.fenvetra.ee.agent.appagent.services.transactionmonitor.nonboot.spi;

import com.fenvetra.ee.agent.appagent.services.transactionmonitor.common.DefinitionListener;
import com.fenvetra.ee.controller.api.dto.transactionmonitor.TransactionEntryPointType;
import com.fenvetra.ee.controller.api.dto.transactionmonitor.transactiondefinition.DiscoveryNamingConfig;
import com.fenvetra.ee.rest.controller.request.BTConfiguration;
import com.fenvetra.ee.util.javaspecific.CorrelationContext;
import com.fenvetra.ee.util.javaspecific.JavaSpecificMap;
import java.util.Collection;

public interface TransactionDefinitionStore {
    BusinessTransaction2 findTransaction(String arg0, TransactionEntryPointType arg1, Object arg2);

    BusinessTransaction findTransaction(String arg0, TransactionEntryPointType arg1, DiscoveryNamingConfig arg2);

    Collection getAllTransactions();

    BusinessTransaction2 getBusinessTransaction(Long arg0);

    BusinessTransaction2 getBusinessTransaction(String arg0, TransactionEntryPointType arg1, Object arg2);

    int getDiscoveredCount();

    boolean getRegisteredCount();

    JavaSpecificMap getTransactionConfigs();

    BusinessTransaction2 lookupTransaction(Long arg0);

    void addListener(DefinitionListener arg0);

    Object findDiscovered(String arg0, Object arg1, TransactionEntryPointType arg2, long arg3, CorrelationContext arg4);

    Object findDiscovered(String arg0, DiscoveryNamingConfig arg1, TransactionEntryPointType arg2, long arg3, CorrelationContext arg4);

    Object findMatchingTransaction(String arg0, TransactionEntryPointType arg1, Object arg2, Object arg3);

    Object findRegistered(long arg0, CorrelationContext arg1);

    Object findRegisteredFallback(long arg0, CorrelationContext arg1);

    Object findUnregistered(String arg0, TransactionEntryPointType arg1, Object arg2);

    Object findUnregistered(String arg0, TransactionEntryPointType arg1, DiscoveryNamingConfig arg2);

    Object getBusinessTransactionForEntry(String arg0, TransactionEntryPointType arg1, Object arg2, Object arg3);

    Object getExitCallCache();

    Object getTransaction(long arg0);

    Object getTransactions();

    Object lookupTransactionById(long arg0);

    void putTransactionConfig(Long arg0, BTConfiguration arg1);

    void removeListener(DefinitionListener arg0);
    Object findByLocator(String arg0, Object arg1);
}
