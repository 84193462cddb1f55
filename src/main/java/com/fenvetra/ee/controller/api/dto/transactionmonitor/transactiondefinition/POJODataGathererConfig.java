/*
 * Links one method definition to an array of per-invocation gatherer settings, adding these two
 * fields to what ADataGathererConfig supplies. Both are stored as plain references with no checks,
 * so either may be null.
 */
package com.fenvetra.ee.controller.api.dto.transactionmonitor.transactiondefinition;

/**
 * Gathers data from the invocations of one method.
 */
public class POJODataGathererConfig extends ADataGathererConfig {

    private static final long serialVersionUID = 1L;

    private POJOMethodDefinition definition;
    private MethodInvocationDataGathererConfig[] methodDataGathererConfigs;

    public POJOMethodDefinition getDefinition() {
        return definition;
    }

    public void setDefinition(POJOMethodDefinition definition) {
        this.definition = definition;
    }

    public MethodInvocationDataGathererConfig[] getMethodDataGathererConfigs() {
        return methodDataGathererConfigs;
    }

    public void setMethodDataGathererConfigs(MethodInvocationDataGathererConfig[] methodDataGathererConfigs) {
        this.methodDataGathererConfigs = methodDataGathererConfigs;
    }
}
