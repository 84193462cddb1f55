/*
 * Assigns component ids to exit calls already in the cache's resolved map, using two parallel
 * arrays from AppAgentExitCallInfo: backend ids, and the component ids at the same positions.
 * resolve pairs the arrays into a lookup and walks a copy of the cached entries. For each entry
 * whose backend id is in the lookup, the component value decides the outcome: a positive value
 * records a resolved mapping, 0 skips the entry, -1 reports the backend as unresolved, and any
 * other value logs a warning. The mappings then reach the node configuration through
 * applyMappings.
 */
package com.fenvetra.ee.agent.appagent.services.transactionmonitor.common.exitcall;

import com.fenvetra.ee.agent.appagent.services.transactionmonitor.common.ExitCallInfo;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.common.ExitCallResult;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.instrumentation.DynamicRulesManager_Factory;
import com.fenvetra.ee.agent.util.NonNullLong;
import com.fenvetra.ee.rest.controller.request.AppAgentExitCallInfo;
import com.fenvetra.ee.rest.controller.request.NodeConfiguration;
import com.fenvetra.util.org.apache.log4j.Logger;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;

public class ResolvedBackendResolver extends ExitCallResolver
{
    private static final Logger log;
    /**
     * Sentinel component ids: resolve skips entries whose id is 0 and reports those with -1 as
     * unresolved, comparing against the same literal values.
     */
    private static final long ZERO_ID = 0L;
    private static final long UNRESOLVED_ID = -1L;
    private static final String[] messages;
    
    public ResolvedBackendResolver(final ExitCallCache exitCallCache) {
        super(exitCallCache);
    }
    
    @Override
    public String getName() {
        return ResolvedBackendResolver.messages[0];
    }
    
    @Override
    protected Logger getLogger() {
        return ResolvedBackendResolver.log;
    }
    
    @Override
    public boolean canResolve(final NodeConfiguration nodeConfiguration) {
        final AppAgentExitCallInfo appAgentExitCallInfo = nodeConfiguration.getAppAgentExitCallInfo();
        return appAgentExitCallInfo != null && appAgentExitCallInfo.getResolvedBackendComponentIds() != null;
    }
    
    @Override
    public ResolutionResult resolve(final NodeConfiguration nodeConfiguration) {
        final boolean controlFlowFlag = DynamicRulesManager_Factory.controlFlowFlag;
        final AppAgentExitCallInfo appAgentExitCallInfo = nodeConfiguration.getAppAgentExitCallInfo();
        assert appAgentExitCallInfo != null : ResolvedBackendResolver.messages[6];
        final long[] kernelContext = appAgentExitCallInfo.getExitCallBackendIdsToResolveToComponent();
        if (kernelContext == null) {
            if (ResolvedBackendResolver.log.isDebugEnabled()) {
                ResolvedBackendResolver.log.debug(ResolvedBackendResolver.messages[1]);
            }
            return null;
        }
        final long[] resolvedBackendComponentIds = appAgentExitCallInfo.getResolvedBackendComponentIds();
        if (resolvedBackendComponentIds == null) {
            ResolvedBackendResolver.log.warn(ResolvedBackendResolver.messages[2]);
            return null;
        }
        // The arrays are paired by index. For example, backends [7, 8] with components [3] log a
        // warning and return null.
        if (kernelContext.length != resolvedBackendComponentIds.length) {
            ResolvedBackendResolver.log.warn(ResolvedBackendResolver.messages[7]);
            return null;
        }
        // Example: backends [7, 8] and components [3, -1] give {7→3, 8→-1}. If a backend id
        // repeats, the later position wins.
        final Map m = (Map)new HashMap();
        int i = 0;
        while (i < kernelContext.length) {
            m.put(new NonNullLong(kernelContext[i]), new NonNullLong(resolvedBackendComponentIds[i]));
            ++i;
            if (controlFlowFlag) {
                break;
            }
        }
        final ExitCallMappings exitCallMappings = new ExitCallMappings();
        final ResolutionResult resolutionResult = new ResolutionResult(exitCallMappings);
        // The copy is shallow, so iteration runs over a snapshot of the keys. The ExitCallResult
        // objects are shared with the cache, so setComponentId changes the cached result as well.
        final Map m2 = (Map)new HashMap(this.exitCallCache.getResolvedMap());
        for (final ExitCallInfo next : (Set<ExitCallInfo>)m2.keySet()) {
            final ExitCallResult exitCallResult = (ExitCallResult)m2.get(next);
            final NonNullLong backendId = exitCallResult.getBackendId();
            final NonNullLong nonNullLong = (NonNullLong)m.get(backendId);
            if (nonNullLong != null || controlFlowFlag) {
                final long value = nonNullLong.getValue();
                classify: {
                    // Continuing the example: a cached call on backend 7 gets component "3", keeps
                    // its ExitCallResult as its target and gets addMapping(3, 7, false). A call on
                    // backend 8 adds 8 to the unresolved backend ids.
                    if (value > 0L) {
                        exitCallMappings.getResolvedExitCalls().add(next);
                        exitCallResult.setComponentId(nonNullLong.toString());
                        exitCallMappings.getTargetsByExitCall().put(next, exitCallResult);
                        this.addMapping(exitCallMappings, nonNullLong, backendId, false);
                        if (!controlFlowFlag) {
                            break classify;
                        }
                    }
                    if (value == 0L && !controlFlowFlag) {
                        continue;
                    }
                    if (value == -1L) {
                        resolutionResult.getUnresolvedBackendIds().add(backendId.getValue());
                        if (!controlFlowFlag) {
                            break classify;
                        }
                    }
                    // Reached for component ids below -1, which match none of the three recognised
                    // cases.
                    ResolvedBackendResolver.log.warn(ResolvedBackendResolver.messages[4] + backendId + ResolvedBackendResolver.messages[5] + nonNullLong + ResolvedBackendResolver.messages[3]);
                }
                if (controlFlowFlag) {
                    break;
                }
                continue;
            }
        }
        // Applied even when nothing matched, so the configuration always receives the mappings
        // object built here.
        this.applyMappings(nodeConfiguration, exitCallMappings);
        return resolutionResult;
    }
    
    static {
        final String[] encoded = { "", "", "", "", "", "", "", "" };
        final String[] decoded = new String[encoded.length];
        for (int i = 0; i < encoded.length; i++) {
            decoded[i] = decode(encoded[i]);
        }
        messages = decoded;
        log = Logger.getLogger(decode(""));
    }
    
    // XOR-decodes an obfuscated string literal.
    private static String decode(final String encoded) {
        // The key cycles through five values by character position, and XOR restores the input on
        // a second pass. The result is interned.
        final char[] chars = encoded.toCharArray();
        for (int i = 0; i < chars.length; i++) {
            final int key;
            switch (i % 5) {
                case 0: {
                    key = 35;
                    break;
                }
                case 1: {
                    key = 114;
                    break;
                }
                case 2: {
                    key = 44;
                    break;
                }
                case 3: {
                    key = 79;
                    break;
                }
                default: {
                    key = 123;
                    break;
                }
            }
            chars[i] = (char)(chars[i] ^ key);
        }
        return new String(chars).intern();
    }
}
