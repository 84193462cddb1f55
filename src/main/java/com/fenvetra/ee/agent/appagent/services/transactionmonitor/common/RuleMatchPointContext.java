package com.fenvetra.ee.agent.appagent.services.transactionmonitor.common;

import com.appdynamics.instrumentation.sdk.contexts.ISDKUserContext;
import com.appdynamics.instrumentation.sdk.template.AEntry;
import com.appdynamics.instrumentation.sdk.toolbox.reflection.ReflectorException;
import com.fenvetra.ee.agent.appagent.entrypoint.bciengine.MethodExecutionEnvironment;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.nonboot.spi.AgentRuntime;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.nonboot.spi.TransactionMatchContext;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.pojo.PojoEntryPointTransaction;
import com.fenvetra.ee.agent.util.CollectionUtils;
import com.fenvetra.ee.controller.api.dto.transactionmonitor.transactiondefinition.CustomMatchPointDefinition;

import java.util.Collections;

final class RuleMatchPointContext extends PojoEntryPointTransaction {

    final HttpInterceptorProvider owner;

    private static final String WARNING;

	public RuleMatchPointContext(HttpInterceptorProvider provider, AgentRuntime agentRuntime) {
        super(agentRuntime);
        this.owner = provider;
    }

    @Override
    protected MatchResult findMatches(Switchable switchable, int configVersion, AgentRuntime agentRuntime,
                                                     TransactionMatchContext transactionMatchContext) {
        String businessTransactionName = null;
        AEntry entryPointProvider = owner.getEntry(configVersion);
        MethodExecutionEnvironment executionEnvironment = ((MethodCallContext) switchable).getExecutionEnvironment();
        try {
            if (entryPointProvider != null) {
                businessTransactionName =
                        entryPointProvider.getBusinessTransactionName(executionEnvironment.getInvokedObject(), executionEnvironment.getClassName(),
                                executionEnvironment.getMethodName(),
                                executionEnvironment.getParamValues(),
                                (ISDKUserContext) HttpInterceptorProvider.getContextHolder(owner).get());
            }
        } catch (ReflectorException re) {
            HttpInterceptorProvider.getInterceptorLogger().warn(WARNING, re);
        } 
        MatchResult matchResult = new MatchResult(CollectionUtils.emptySet());
        matchResult.setBusinessTransactionNames(businessTransactionName != null ? Collections.singleton(businessTransactionName) : CollectionUtils.emptySet());
        matchResult.setMatchPointDefinition(getMatchPointDefinition());
        return matchResult;
    }

    private CustomMatchPointDefinition getMatchPointDefinition() {
        if (HttpInterceptorProvider.getMatchPointDefinition(owner) == null) {
            HttpInterceptorProvider.setMatchPointDefinition(owner, new CustomMatchPointDefinition());
            HttpInterceptorProvider.getMatchPointDefinition(owner).setLocalToAgent();
        }
        return HttpInterceptorProvider.getMatchPointDefinition(owner);
    }

    // Decodes the masked warning text.
    static {
        char[] chars = "".toCharArray();
        int length = chars.length;
        int pos = 0;
        while (length > pos) {
            char ch = chars[pos];
            char key;
            switch (pos % 5) {
            case 0:
                key = '\u0005';
                break;
            case 1:
                key = 'x';
                break;
            case 2:
                key = 'b';
                break;
            case 3:
                key = '/';
                break;
            default:
                key = 'L';
                break;
            }
            chars[pos] = (char) (ch ^ key);
            pos++;
            length = chars.length;
        }
        String value = String.valueOf(chars);
        WARNING = value.intern();
    }
}
