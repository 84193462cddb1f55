/*
 * Copies a POJOMethodDefinition into a new BootMethodDefinition: the match type goes through
 * MatchTypeConverter, while class name, method name, parameter types and the no-args flag are
 * copied as they are.
 */
package com.fenvetra.ee.util;

import com.fenvetra.ee.agent.appagent.services.transactionmonitor.instrumentation.DynamicRulesManager_Factory;
import com.fenvetra.ee.controller.api.dto.transactionmonitor.transactiondefinition.POJOMethodDefinition;
import com.fenvetra.ee.util.dtobootimpl.BootMethodDefinition;

public abstract class MethodDefinitionConverter {
    public static BootMethodDefinition toBootMethodDefinition(POJOMethodDefinition methodDefinition) {
        // Read once at entry; when it is nonzero, each conversion flips the shared static
        // toggleFlag, so two conversions in a row leave toggleFlag unchanged.
        boolean flowFlag = DynamicRulesManager_Factory.flowFlag != 0;
        BootMethodDefinition result = new BootMethodDefinition();
        result.setMatchType(MatchTypeConverter.toBootMatchType(methodDefinition.getMatchType()));
        result.setClassName(methodDefinition.getClassName());
        result.setMethodName(methodDefinition.getMethodName());
        result.setMethodParameterTypes(methodDefinition.getMethodParameterTypes());
        result.setMatchNoArgsOnly(methodDefinition.isMatchNoArgsOnly());
        if (flowFlag) {
            DynamicRulesManager_Factory.toggleFlag = !DynamicRulesManager_Factory.toggleFlag;
        }
        return result;
    }

    /** Same as {@link #toBootMethodDefinition}. */
    public static BootMethodDefinition convert(POJOMethodDefinition methodDefinition) {
        return toBootMethodDefinition(methodDefinition);
    }
}
