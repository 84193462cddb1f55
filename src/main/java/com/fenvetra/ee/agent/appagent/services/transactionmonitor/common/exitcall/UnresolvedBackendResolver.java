/*
 * Builds exit-call mappings from the UnresolvedBackendCallInfo arrays that the node's exit call
 * info carries, covering both same-application and cross-application resolution info.
 * collectResolutions filters the entries and turns each kept NodeResolutionInfo into an agent-side
 * ExitCallInfo key. The key maps to a ResolvedTarget when a component id is known, and otherwise
 * to an UnresolvedTarget naming the destination application. resolve applies the mappings to the
 * configuration and adds the unresolved backend ids from the base class. Two classes share the
 * name ExitCallInfo: the request one carries the arrays, and the common one keys the mappings.
 */
package com.fenvetra.ee.agent.appagent.services.transactionmonitor.common.exitcall;

import com.fenvetra.ee.agent.appagent.services.transactionmonitor.common.ResolvedTarget;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.common.UnresolvedTarget;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.instrumentation.DynamicRulesManager_Factory;
import com.fenvetra.ee.agent.util.NonNullLong;
import com.fenvetra.ee.controller.api.constants.EntityType;
import com.fenvetra.ee.controller.api.dto.NameValuePair;
import com.fenvetra.ee.controller.api.dto.NodeResolutionInfo;
import com.fenvetra.ee.controller.api.dto.UnresolvedBackendCallInfo;
import com.fenvetra.ee.rest.controller.request.AppAgentExitCallInfo;
import com.fenvetra.ee.rest.controller.request.ExitCallInfo;
import com.fenvetra.ee.rest.controller.request.NodeConfiguration;
import com.fenvetra.util.org.apache.log4j.Logger;

import java.util.Map;
import java.util.Set;

public class UnresolvedBackendResolver extends ExitCallResolver
{
    private static final Logger log;
    private static final String[] messages;
    
    public UnresolvedBackendResolver(final ExitCallCache exitCallCache) {
        super(exitCallCache);
    }
    
    @Override
    public String getName() {
        return UnresolvedBackendResolver.messages[0];
    }
    
    @Override
    protected Logger getLogger() {
        return UnresolvedBackendResolver.log;
    }
    
    @Override
    public boolean canResolve(final NodeConfiguration nodeConfiguration) {
        final AppAgentExitCallInfo appAgentExitCallInfo = nodeConfiguration.getAppAgentExitCallInfo();
        if (appAgentExitCallInfo != null && appAgentExitCallInfo.getExitCallInfo() != null) {
            return true;
        }
        final Map tierIdsByName = nodeConfiguration.getTierIdsByName();
        if (tierIdsByName == null) {
            return false;
        }
        final Set set = (Set)tierIdsByName.get(EntityType.BACKEND.toString());
        return set != null && !set.isEmpty();
    }
    
    @Override
    public ResolutionResult resolve(final NodeConfiguration nodeConfiguration) {
        // Stays null without exit call info; in that case applyMappings is skipped, but the result
        // still gathers the unresolved backend ids.
        ExitCallMappings exitCallMappings = null;
        final AppAgentExitCallInfo appAgentExitCallInfo = nodeConfiguration.getAppAgentExitCallInfo();
        if (appAgentExitCallInfo != null) {
            final ExitCallInfo exitCallInfo = appAgentExitCallInfo.getExitCallInfo();
            if (exitCallInfo != null) {
                exitCallMappings = new ExitCallMappings();
                final UnresolvedBackendCallInfo[] resolutionInfo = exitCallInfo.getResolutionInfo();
                if (resolutionInfo != null) {
                    // The same-application and cross-application arrays both accumulate into one
                    // mappings object before it is applied once.
                    this.collectResolutions(resolutionInfo, exitCallMappings);
                }
                final UnresolvedBackendCallInfo[] crossAppResolutionInfo = exitCallInfo.getCrossAppResolutionInfo();
                if (crossAppResolutionInfo != null) {
                    this.collectResolutions(crossAppResolutionInfo, exitCallMappings);
                }
                this.applyMappings(nodeConfiguration, exitCallMappings);
            }
        }
        final ResolutionResult resolutionResult = new ResolutionResult(exitCallMappings);
        resolutionResult.getUnresolvedBackendIds().addAll(this.collectUnresolvedBackendIds(nodeConfiguration));
        return resolutionResult;
    }
    
    /**
     * Entries that are null, have an id of 0 or less, or have neither a positive component id nor
     * a positive destination application id produce no mapping.
     */
    private void collectResolutions(final UnresolvedBackendCallInfo[] array, final ExitCallMappings exitCallMappings) {
        final boolean controlFlowFlag = DynamicRulesManager_Factory.controlFlowFlag;
        for (final UnresolvedBackendCallInfo unresolvedBackendCallInfo : array) {
            handle: {
                if (unresolvedBackendCallInfo == null) {
                    UnresolvedBackendResolver.log.warn(UnresolvedBackendResolver.messages[4]);
                    if (!controlFlowFlag) {
                        break handle;
                    }
                }
                final long id = unresolvedBackendCallInfo.getId();
                if (id <= 0L) {
                    UnresolvedBackendResolver.log.warn(UnresolvedBackendResolver.messages[2]);
                    if (!controlFlowFlag) {
                        break handle;
                    }
                }
                final long applicationComponentId = unresolvedBackendCallInfo.getApplicationComponentId();
                final long destinationApplicationId = unresolvedBackendCallInfo.getDestinationApplicationId();
                if (applicationComponentId <= 0L && destinationApplicationId <= 0L) {
                    // The debug check comes first, so when debug logging is off, entries with
                    // neither id are skipped without any log line.
                    if (!UnresolvedBackendResolver.log.isDebugEnabled()) {
                        break handle;
                    }
                    UnresolvedBackendResolver.log.debug(UnresolvedBackendResolver.messages[3] + unresolvedBackendCallInfo + UnresolvedBackendResolver.messages[1]);
                    if (!controlFlowFlag) {
                        break handle;
                    }
                }
                // The resolution info is read without a null check, so an entry lacking it throws
                // NullPointerException.
                final NodeResolutionInfo resolutionInfo = unresolvedBackendCallInfo.getResolutionInfo();
                final com.fenvetra.ee.agent.appagent.services.transactionmonitor.common.ExitCallInfo exitCallInfo = new com.fenvetra.ee.agent.appagent.services.transactionmonitor.common.ExitCallInfo(resolutionInfo.getExitPointType(), NameValuePair.convertNameValuePairsToMap(resolutionInfo.getProperties()));
                exitCallInfo.setExitPointSubtype(resolutionInfo.getExitPointSubtype());
                final NonNullLong nonNullLong = new NonNullLong(id);
                mapTarget: {
                    // The component id takes precedence. Example: id 40 with component 12 gives
                    // ResolvedTarget(12, 40) and addMapping(12, 40, false). With component 0 and
                    // destination 5 it gives UnresolvedTarget("5", 40) and addMapping(5, 40,
                    // true).
                    if (applicationComponentId > 0L) {
                        final NonNullLong nonNullLong2 = new NonNullLong(applicationComponentId);
                        exitCallMappings.getTargetsByExitCall().put(exitCallInfo, new ResolvedTarget(nonNullLong2, nonNullLong));
                        this.addMapping(exitCallMappings, nonNullLong2, nonNullLong, false);
                        if (!controlFlowFlag) {
                            break mapTarget;
                        }
                    }
                    final NonNullLong nonNullLong3 = new NonNullLong(destinationApplicationId);
                    exitCallMappings.getTargetsByExitCall().put(exitCallInfo, new UnresolvedTarget(nonNullLong3.toString(), nonNullLong));
                    // Passes true here and false for component mappings, so addMapping can tell
                    // destination application ids from component ids.
                    this.addMapping(exitCallMappings, nonNullLong3, nonNullLong, true);
                }
                // Entries mapped to an UnresolvedTarget are listed among the resolved exit calls
                // as well.
                exitCallMappings.getResolvedExitCalls().add(exitCallInfo);
            }
            if (controlFlowFlag) {
                return;
            }
        }
    }
    
    static {
        // Runs once at class load, building the messages before any resolver instance logs.
        final String[] encoded = { "", "", "", "", "" };
        final String[] decoded = new String[encoded.length];
        for (int i = 0; i < encoded.length; i++) {
            decoded[i] = decode(encoded[i]);
        }
        messages = decoded;
        log = Logger.getLogger(decode(""));
    }
    
    // XOR-decodes an obfuscated string literal.
    private static String decode(final String encoded) {
        // The key is picked by the character's position modulo 5 and XORed in, so a second pass
        // gives back the input. The result is interned.
        final char[] chars = encoded.toCharArray();
        for (int i = 0; i < chars.length; i++) {
            final int key;
            switch (i % 5) {
                case 0: {
                    key = 121;
                    break;
                }
                case 1: {
                    key = 72;
                    break;
                }
                case 2: {
                    key = 109;
                    break;
                }
                case 3: {
                    key = 101;
                    break;
                }
                default: {
                    key = 24;
                    break;
                }
            }
            chars[i] = (char)(chars[i] ^ key);
        }
        return new String(chars).intern();
    }
}
