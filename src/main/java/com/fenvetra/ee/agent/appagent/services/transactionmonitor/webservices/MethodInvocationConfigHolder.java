/*
 * Wraps a MethodInvocationDataGathererConfig as a BciProbe so it can be attached to an interceptor
 * rule. A static lookup walks the rule group for a transaction id through the agent's rule manager
 * and returns the config of the first rule whose probe is such a holder, or null when none is
 * found.
 */
package com.fenvetra.ee.agent.appagent.services.transactionmonitor.webservices;

import com.fenvetra.ee.agent.appagent.services.bciengine.spi.InterceptorRule;
import com.fenvetra.ee.agent.appagent.services.bciengine.spi.BciProbe;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.AgentContext;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.instrumentation.DynamicRulesManager_Factory;
import com.fenvetra.ee.controller.api.dto.transactionmonitor.transactiondefinition.MethodInvocationDataGathererConfig;

public class MethodInvocationConfigHolder
    implements BciProbe
{

    private MethodInvocationDataGathererConfig config;

    public MethodInvocationConfigHolder(MethodInvocationDataGathererConfig config)
    {
        this.config = config;
    }

    public MethodInvocationDataGathererConfig getConfig()
    {
        return config;
    }

    /**
     * Rules are scanned in array order and the method returns on the first match, so if two holder
     * probes are present the earlier one's config wins. The lookup chain through AgentContext
     * needs the instrumentation service, rule manager and rule group for tx to be present.
     */
    public static MethodInvocationDataGathererConfig findConfig(int tx)
    {
        int counter = DynamicRulesManager_Factory.flowCounter;
        InterceptorRule rules[] = AgentContext.getInstance().getInstrumentationService().getRuleManager().getRuleGroup(tx).getRules();
        int count = rules.length;
        for(int index = 0; index < count; index++)
        {
            InterceptorRule rule = rules[index];
            BciProbe probe = rule.getProbe();
            // instanceof is false for a null probe, so rules without a probe are passed over.
            if(probe instanceof MethodInvocationConfigHolder)
                return ((MethodInvocationConfigHolder)probe).getConfig();
            if(counter != 0)
                break;
        }

        if(DynamicRulesManager_Factory.flowFlag != 0)
            DynamicRulesManager_Factory.flowCounter = counter + 1;
        return null;
    }
}
