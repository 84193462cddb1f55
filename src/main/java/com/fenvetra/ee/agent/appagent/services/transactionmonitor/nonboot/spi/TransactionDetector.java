/*
 * Declares how the agent recognizes business transactions at an intercepted point. It decides
 * whether a Switchable, with an int, matches or detects a transaction under a
 * TransactionMatchContext, and it derives a transaction name from detection or from a naming
 * scheme with a DetectionContext. It also creates the transaction for a name and resolves a
 * service endpoint from both transaction context types, the call's details and the agent runtime.
 * Finally it registers activity records and definitions by name, and it lets definition listeners
 * be added and removed.
 */
package com.fenvetra.ee.agent.appagent.services.transactionmonitor.nonboot.spi;

import com.fenvetra.ee.agent.appagent.services.transactionmonitor.common.DefinitionListener;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.common.Switchable;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.serviceendpoints.ServiceEndpointId;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.serviceendpoints.ServiceEndpointResolver;
import com.fenvetra.ee.controller.api.dto.transactionmonitor.transactiondefinition.DiscoveryNamingConfig;

public interface TransactionDetector {
    BusinessTransaction2 createTransaction(String arg0, DiscoveryNamingConfig arg1, boolean arg2);

    boolean detectTransaction(Switchable arg0, int arg1, TransactionMatchContext arg2);

    String detectTransactionName(Switchable arg0, int arg1, TransactionMatchContext arg2, boolean arg3);

    ServiceEndpointResolver getServiceEndpointResolver();

    boolean matchesTransaction(Switchable arg0, int arg1, TransactionMatchContext arg2);

    String nameFromScheme(Switchable arg0, DiscoveryNamingConfig arg1, DetectionContext arg2);

    boolean registerActivity(ActivityRecord arg0);

    boolean registerDefinition(String arg0);

    ServiceEndpointId resolveServiceEndpoint(TransactionContext arg0, TransactionContext2 arg1, Object arg2, String arg3, String arg4, Object[] arg5, int arg6, AgentRuntime arg7, DetectionContext arg8, Switchable arg9);

    void addDefinitionListener(DefinitionListener arg0);

    void removeDefinitionListener(DefinitionListener arg0);
}
