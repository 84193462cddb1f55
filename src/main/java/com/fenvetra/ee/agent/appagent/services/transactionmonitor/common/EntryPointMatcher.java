package com.fenvetra.ee.agent.appagent.services.transactionmonitor.common;

import com.fenvetra.ee.agent.appagent.services.bciengine.spi.BciProbe;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.InterceptorRuleData;
import com.fenvetra.ee.controller.api.dto.transactionmonitor.TransactionEntryPointType;
import com.fenvetra.ee.controller.api.dto.transactionmonitor.transactiondefinition.CustomMatchPointDefinition;
import com.fenvetra.ee.controller.api.dto.transactionmonitor.transactiondefinition.pojo.POJOMatchRule;

/**
 * The probes that make an instrumented method an entry point of its own: those an introspection operation put on
 * a class and method. Such a probe stands for a POJO match point named after the method.
 */
public final class EntryPointMatcher {

    private EntryPointMatcher() {
    }

    /**
     * Whether the probe marks an entry point. With {@code operationOnly} only the probes of a named operation
     * count; a probe that pauses its method counts only with {@code includePaused}.
     */
    public static boolean matchesEntryPoint(BciProbe probe, boolean operationOnly, boolean includePaused) {
        if (!(probe instanceof InterceptorRuleData)) {
            return false;
        }
        InterceptorRuleData data = (InterceptorRuleData) probe;
        if (data.getClassName() == null || data.getMethodName() == null) {
            return false;
        }
        if (operationOnly && data.getOpId() == null) {
            return false;
        }
        return includePaused || !data.isShouldPause();
    }

    /** The POJO match point the probe stands for, named class.method (see {@link #matchesEntryPoint}). */
    public static CustomMatchPointDefinition toDefinition(BciProbe probe) {
        InterceptorRuleData data = (InterceptorRuleData) probe;
        String name = data.getClassName() + "." + data.getMethodName();
        CustomMatchPointDefinition definition = new CustomMatchPointDefinition(name, new POJOMatchRule());
        definition.setName(name);
        definition.setEntryPointType(TransactionEntryPointType.POJO);
        return definition;
    }
}
