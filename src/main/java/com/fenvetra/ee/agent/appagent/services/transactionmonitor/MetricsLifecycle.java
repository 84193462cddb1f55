package com.fenvetra.ee.agent.appagent.services.transactionmonitor;

import com.fenvetra.ee.agent.appagent.services.transactionmonitor.common.EntryPointDefinition;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.common.metrics.MetricsIdentifier;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.jdbc.UnresolvedBackendCallMap;
import com.fenvetra.ee.controller.api.dto.transactionmonitor.BusinessTransactionType;
import com.fenvetra.ee.controller.api.dto.transactionmonitor.TransactionEntryPointType;
import com.fenvetra.ee.controller.api.dto.transactionmonitor.transactiondefinition.DiscoveryNamingConfig;
import com.fenvetra.ee.rest.controller.request.BTConfiguration;
import java.util.Collection;
import java.util.List;
import java.util.Set;

public interface MetricsLifecycle {
    Object addBusinessTransaction(String arg0, DiscoveryNamingConfig arg1, TransactionEntryPointType arg2, BusinessTransactionType arg3, MetricsIdentifier arg4, long arg5);

    Object addEntryPointDefinition(EntryPointDefinition arg0);

    Object applyConfiguration(Long arg0, BTConfiguration arg1);

    Object evict(long arg0);

    Object findById(long arg0);

    Object findByIdAndCallerChain(long arg0, List arg1);

    void flush();

    Object getActiveBusinessTransactions();

    Object getBusinessTransactionId(String arg0, TransactionEntryPointType arg1);

    Object getBusinessTransactionIds();

    Object getBusinessTransactions();

    Object getById(Long arg0);

    Object getConfigurationsById();

    Object getEntryPointDefinitions();

    Object getEntryPointIds();

    Object getExitCallCache();

    Object getExitCallHandler();

    Object getMaxTransactionCount();

    Object getTransactionCount();

    Object getTransactionsById();

    Object getTransactionsByKey();

    void init();

    Object lookupBusinessTransaction(String arg0, TransactionEntryPointType arg1, DiscoveryNamingConfig arg2);

    void onStop();

    void onTransactionEvent(TransactionError arg0);

    void refresh();

    Object registerBusinessTransaction(String arg0, DiscoveryNamingConfig arg1, TransactionEntryPointType arg2, BusinessTransactionType arg3, MetricsIdentifier arg4, long arg5);

    Object registerClientBusinessTransaction(String arg0, TransactionEntryPointType arg1, BusinessTransactionType arg2, MetricsIdentifier arg3, long arg4);

    Object registerForEntryPoint(String arg0, TransactionEntryPointType arg1, DiscoveryNamingConfig arg2, EntryPointDefinition arg3);

    Object registerUnresolvedBackendCalls(Long arg0, UnresolvedBackendCallMap arg1, Set arg2);

    Object removeBusinessTransaction(String arg0, TransactionEntryPointType arg1);

    Object removeEntryPointDefinition(EntryPointDefinition arg0);

    Object reset();

    void resetAllCounters();

    void resetState();

    Object resolveBusinessTransaction(String arg0, TransactionEntryPointType arg1, long arg2, List arg3);

    Object resolveById(long arg0);

    Object resolveByIdAndCallerChain(long arg0, List arg1);

    Object resolveNamedBusinessTransaction(String arg0, DiscoveryNamingConfig arg1, TransactionEntryPointType arg2, long arg3, List arg4);

    void servicePropertyChanged(String arg0, String arg1, String arg2);

    Object setTransactionEventSnapshotsEnabled(boolean arg0);

    void shutdown();

    void start();

    Object startMonitoring();

    void stop();

    Object stopMonitoring();

    Object updateBusinessTransactions(Collection arg0);

    Object updateConfiguration(long arg0, BTConfiguration arg1);

}
