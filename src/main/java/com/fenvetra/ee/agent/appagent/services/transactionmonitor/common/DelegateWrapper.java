/*
 * Chooses a business transaction name for a POJO entry point from the agent's naming rules when a
 * naming config exists; otherwise it leaves matching to PojoEntryPointTransaction. The naming path
 * finds the activity config for the given config version. It then passes the invoked object,
 * class, method and arguments, with that config's rules, to ClassNameResolver.resolveNamingRules.
 */
package com.fenvetra.ee.agent.appagent.services.transactionmonitor.common;

import com.fenvetra.ee.agent.appagent.entrypoint.bciengine.MethodExecutionEnvironment;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.nonboot.spi.AgentRuntime;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.nonboot.spi.TransactionMatchContext;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.pojo.PojoEntryPointTransaction;
import com.fenvetra.ee.agent.util.CollectionUtils;
import com.fenvetra.ee.util.collections.CollectionFactory;

public class DelegateWrapper extends PojoEntryPointTransaction {
    public DelegateWrapper(AgentRuntime agentRuntime) {
        super(agentRuntime);
    }
    @Override
    protected MatchResult findMatches(Switchable switchable, int configVersion, AgentRuntime runtime, TransactionMatchContext matchContext) {
        // Only whether a naming config is present is checked here; its contents are not read.
        if (runtime.getAgentConfig().getNamingConfig() != null) {
            ActivityConfig activityConfig = ClassNameResolver.findActivityConfig(runtime.getConfigRegistry().getActivityConfigs(), configVersion);
            MethodExecutionEnvironment executionEnvironment = ((MethodCallContext) switchable).getExecutionEnvironment();
            String businessTransactionName = ClassNameResolver.resolveNamingRules(executionEnvironment.getInvokedObject(),
                    executionEnvironment.getClassName(),
                    executionEnvironment.getMethodName(),
                    executionEnvironment.getParamValues(),
                    activityConfig.getRules());

            // No match point definition is set on this result; the set holds the one name the
            // resolver returned.
            MatchResult matchResult = new MatchResult(CollectionUtils.emptySet());
            matchResult.setBusinessTransactionNames(CollectionFactory.asSet(businessTransactionName));
            return matchResult;
        }

        // Without a naming config, the inherited matching decides the result.
        return super.findMatches(switchable, configVersion, runtime, matchContext);
    }

}
