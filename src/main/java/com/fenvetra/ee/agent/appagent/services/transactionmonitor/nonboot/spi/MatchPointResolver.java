package com.fenvetra.ee.agent.appagent.services.transactionmonitor.nonboot.spi;

import com.fenvetra.ee.agent.appagent.services.transactionmonitor.common.Switchable;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.serviceendpoints.ServiceEndpointId;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.serviceendpoints.ServiceEndpointResolver;
import com.fenvetra.ee.controller.api.dto.transactionmonitor.transactiondefinition.DiscoveryNamingConfig;

/**
 * The transaction detector of an entry point type as the interceptors call it. The interceptors name the
 * detector's operations by what they do for them (resolve the name of a match, record the invocation as a
 * service endpoint, ...); each name is the TransactionDetector operation of the same use.
 */
public interface MatchPointResolver extends TransactionDetector {

    /** Records the invocation against the service endpoints it matches: resolveServiceEndpoint. */
    default ServiceEndpointId recordInvocation(TransactionContext threadState, TransactionContext2 transactionContext,
            Object invokedObject, String className, String methodName, Object[] params, int invocationId,
            AgentRuntime runtime, DetectionContext detectionContext, Switchable entry) {
        return resolveServiceEndpoint(threadState, transactionContext, invokedObject, className, methodName, params,
                invocationId, runtime, detectionContext, entry);
    }

    /** The business transaction name the entry matches: detectTransactionName. */
    default String resolveMatch(Switchable entry, int invocationId, TransactionMatchContext matchContext,
            boolean discover) {
        return detectTransactionName(entry, invocationId, matchContext, discover);
    }

    /** The entry point name of the entry: detectTransactionName. */
    default String resolveEntryPointName(Switchable entry, int invocationId, TransactionMatchContext matchContext,
            boolean discover) {
        return detectTransactionName(entry, invocationId, matchContext, discover);
    }

    /** The same as resolveMatch. */
    default String resolve(Switchable entry, int invocationId, TransactionMatchContext matchContext, boolean discover) {
        return detectTransactionName(entry, invocationId, matchContext, discover);
    }

    /** Creates the named transaction: createTransaction. */
    default BusinessTransaction2 resolve(String name, DiscoveryNamingConfig namingConfig, boolean discovered) {
        return createTransaction(name, namingConfig, discovered);
    }

    /** The name the discovery naming scheme gives the entry: nameFromScheme. */
    default String resolveDiscovery(Switchable entry, DiscoveryNamingConfig namingConfig,
            DetectionContext detectionContext) {
        return nameFromScheme(entry, namingConfig, detectionContext);
    }

    /** Whether the entry matches a configured transaction: matchesTransaction. */
    default boolean matchTransaction(Switchable entry, int invocationId, TransactionMatchContext matchContext) {
        return matchesTransaction(entry, invocationId, matchContext);
    }

    /** Whether the entry starts a transaction: detectTransaction. */
    default boolean validateTransaction(Switchable entry, int invocationId, TransactionMatchContext matchContext) {
        return detectTransaction(entry, invocationId, matchContext);
    }

    /** What records the service endpoints of the entries: getServiceEndpointResolver. */
    default ServiceEndpointResolver getRecorder() {
        return getServiceEndpointResolver();
    }

    /** The resolver of the service endpoints of the entries: getServiceEndpointResolver. */
    default ServiceEndpointResolver getResolver() {
        return getServiceEndpointResolver();
    }

    /** Registers a transaction definition: registerDefinition. */
    default boolean record(String definition) {
        return registerDefinition(definition);
    }
}
