/*
 * Static log helpers for agent operations that were not run or that failed: each builds one
 * message with the operation id, the application taken from the kernel context and the given
 * properties, at warn for skipped or dropped operations and at error with the throwable for
 * failures. The private constructor keeps the class from being instantiated.
 */
package com.fenvetra.ee.agent.appagent.services.logmonitoring;

import com.fenvetra.ee.agent.appagent.kernel.spi.KernelContext;
import com.fenvetra.ee.controller.api.dto.AppAgentOperation;
import com.fenvetra.util.org.apache.log4j.Logger;

import java.util.Map;

/**
 * Writes to the agent log why an operation asked by the controller was not carried out.
 */
final class OperationStatusReporter {
    private static final Logger logger = Logger.getLogger(OperationStatusReporter.class.getName());

    private OperationStatusReporter() {
    }

    static void reportInvalidOperation(AppAgentOperation operation, Map<String, String> properties,
                                       KernelContext kernelContext) {
        // The properties map is joined through string concatenation, so a null map prints as null
        // instead of throwing.
        logger.warn("Operation " + operation.getId() + " of application " + appOf(kernelContext)
                + " carries no properties " + properties + "; it is not run");
    }

    static void reportOperationError(AppAgentOperation operation, Map<String, String> properties, Throwable t,
                                     KernelContext kernelContext) {
        logger.error("Operation " + operation.getId() + " of application " + appOf(kernelContext)
                + " with properties " + properties + " failed", t);
    }

    static void reportQueueFull(AppAgentOperation operation, Map<String, String> properties,
                                KernelContext kernelContext) {
        logger.warn("Operation " + operation.getId() + " of application " + appOf(kernelContext)
                + " with properties " + properties + " is dropped: the queue of waiting operations is full");
    }

    /**
     * Takes the application name as a parameter rather than from the context and appends the ids
     * in parentheses, e.g. "Upload failed (operation 42, action g1, business transaction checkout,
     * application shop, tier web)".
     */
    static void reportFailure(String message, Throwable t, String actionGuid, String businessTransaction,
                              String applicationName, long operationId, String tierName, KernelContext kernelContext) {
        logger.error(message + " (operation " + operationId + ", action " + actionGuid + ", business transaction "
                + businessTransaction + ", application " + applicationName + ", tier " + tierName + ")", t);
    }

    private static String appOf(KernelContext kernelContext) {
        // A null context gives a null application name, printed as null in the message instead of
        // throwing.
        return kernelContext == null ? null : kernelContext.getAppName();
    }
}
