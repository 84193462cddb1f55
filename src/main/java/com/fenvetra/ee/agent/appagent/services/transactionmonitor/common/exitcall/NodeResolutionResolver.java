/*
 * Resolves a node's exit calls from the machine IP/port configuration that the node configuration
 * carries, and keeps a timer value in the shared ExitCallCache. In resolve, NodeResolutionInfo
 * entries, grouped by component id and then by unresolved id, become ExitCallInfo keys. Each key
 * maps to a ResolvedTarget and is recorded through addMapping; backend ids from
 * collectUnresolvedBackendIds are then added to the result. updateTimestamp copies the
 * configuration's timestamp into the cache, and assignStartTime later writes that cached value
 * into the configuration through setTierId. The order of those two calls therefore decides which
 * timestamp a node receives.
 */
package com.fenvetra.ee.agent.appagent.services.transactionmonitor.common.exitcall;

import com.fenvetra.ee.agent.appagent.services.transactionmonitor.common.ExitCallInfo;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.common.ResolvedTarget;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.instrumentation.DynamicRulesManager_Factory;
import com.fenvetra.ee.agent.util.NonNullLong;
import com.fenvetra.ee.controller.api.constants.EntityType;
import com.fenvetra.ee.controller.api.dto.NameValuePair;
import com.fenvetra.ee.controller.api.dto.NodeResolutionInfo;
import com.fenvetra.ee.rest.controller.request.MachinesIPPortConfig;
import com.fenvetra.ee.rest.controller.request.NodeConfiguration;
import com.fenvetra.util.org.apache.log4j.Logger;

import java.util.Map;
import java.util.Set;

public class NodeResolutionResolver extends TimestampedExitCallResolver
{
    /**
     * Public, and returned by getLogger, so the base resolver's shared code logs under this
     * resolver's logger.
     */
    public static final Logger LOG;
    /**
     * Filled once in the static block; index 0 prefixes the debug dump of the resolution map,
     * index 1 is the resolver name and index 2 prefixes the trace of the timer value.
     */
    private static final String[] messages;
    
    public NodeResolutionResolver(final ExitCallCache exitCallCache) {
        super(exitCallCache);
    }
    
    @Override
    public String getName() {
        return NodeResolutionResolver.messages[1];
    }
    
    @Override
    protected Logger getLogger() {
        return NodeResolutionResolver.LOG;
    }
    
    @Override
    public boolean canResolve(final NodeConfiguration nodeConfiguration) {
        if (nodeConfiguration.getMachinesIPPortConfig() != null) {
            return true;
        }
        final Map tierIdsByName = nodeConfiguration.getTierIdsByName();
        if (tierIdsByName == null) {
            return false;
        }
        // The lookup key is the string form of EntityType.BACKEND. The raw cast assumes the stored
        // value is a Set.
        final Set set = (Set)tierIdsByName.get(EntityType.BACKEND.toString());
        return set != null && !set.isEmpty();
    }
    
    @Override
    public void assignStartTime(final NodeConfiguration nodeConfiguration) {
        if (nodeConfiguration.isRegistered()) {
            nodeConfiguration.setTierId(-1L);
            if (!DynamicRulesManager_Factory.controlFlowFlag) {
                return;
            }
        }
        // This is the value updateTimestamp last copied from a MachinesIPPortConfig, so calling
        // updateTimestamp first makes this method pass on the newest timestamp.
        final long value = this.exitCallCache.getTimerValue();
        if (NodeResolutionResolver.LOG.isTraceEnabled()) {
            NodeResolutionResolver.LOG.trace(NodeResolutionResolver.messages[2] + value + "");
        }
        nodeConfiguration.setTierId(value);
    }
    
    @Override
    public void updateTimestamp(final NodeConfiguration nodeConfiguration) {
        // The base update runs first; the cache timer is then overwritten only when machine
        // configuration exists, and otherwise keeps its previous value.
        super.updateTimestamp(nodeConfiguration);
        final MachinesIPPortConfig machinesIPPortConfig = nodeConfiguration.getMachinesIPPortConfig();
        if (machinesIPPortConfig != null) {
            this.exitCallCache.setTimerValue(machinesIPPortConfig.getTimestamp());
        }
    }
    
    @Override
    public ResolutionResult resolve(final NodeConfiguration nodeConfiguration) {
        final boolean controlFlowFlag = DynamicRulesManager_Factory.controlFlowFlag;
        final MachinesIPPortConfig machinesIPPortConfig = nodeConfiguration.getMachinesIPPortConfig();
        // Stays null when there is no machine configuration; a ResolutionResult is still built
        // around it and still collects unresolved backend ids.
        ExitCallMappings exitCallMappings = null;
        if (machinesIPPortConfig != null) {
            exitCallMappings = new ExitCallMappings();
            final Map componentIdVsUnresolvedIdVsResolutionInfo = machinesIPPortConfig.getComponentIdVsUnresolvedIdVsResolutionInfo();
            if (NodeResolutionResolver.LOG.isDebugEnabled()) {
                NodeResolutionResolver.LOG.debug(NodeResolutionResolver.messages[0] + componentIdVsUnresolvedIdVsResolutionInfo);
            }
            if (componentIdVsUnresolvedIdVsResolutionInfo != null) {
                // The outer map's keys are component ids and the inner maps' keys are unresolved
                // ids. The inner maps and arrays are read without null checks, so a null there
                // throws NullPointerException.
                for (final Long componentId : (Set<Long>)componentIdVsUnresolvedIdVsResolutionInfo.keySet()) {
                    final Map map = (Map)componentIdVsUnresolvedIdVsResolutionInfo.get(componentId);
                    for (final Long unresolvedId : (Set<Long>)map.keySet()) {
                        final NodeResolutionInfo[] array = (NodeResolutionInfo[])map.get(unresolvedId);
                        for (int length = array.length, i = 0; i < length; ) {
                            final NodeResolutionInfo nodeResolutionInfo = array[i];
                            // The exit point type, subtype and the properties turned into a map
                            // together form the ExitCallInfo that keys the target.
                            final Map convertNameValuePairsToMap = NameValuePair.convertNameValuePairsToMap(nodeResolutionInfo.getProperties());
                            final ExitCallInfo exitCallInfo = new ExitCallInfo(nodeResolutionInfo.getExitPointType(), convertNameValuePairsToMap);
                            exitCallInfo.setExitPointSubtype(nodeResolutionInfo.getExitPointSubtype());
                            final NonNullLong nonNullLong = new NonNullLong(componentId);
                            final NonNullLong nonNullLong2 = new NonNullLong(unresolvedId);
                            // Example: component 12 and unresolved id 40 give ResolvedTarget(12,
                            // 40) and addMapping(12, 40, false), and the call is listed as
                            // resolved.
                            exitCallMappings.getTargetsByExitCall().put(exitCallInfo, new ResolvedTarget(nonNullLong, nonNullLong2));
                            this.addMapping(exitCallMappings, nonNullLong, nonNullLong2, false);
                            exitCallMappings.getResolvedExitCalls().add(exitCallInfo);
                            ++i;
                            if (controlFlowFlag) {
                                break;
                            }
                        }
                        if (controlFlowFlag) {
                            break;
                        }
                    }
                    if (controlFlowFlag) {
                        break;
                    }
                }
            }
        }
        final ResolutionResult resolutionResult = new ResolutionResult(exitCallMappings);
        resolutionResult.getUnresolvedBackendIds().addAll(this.collectUnresolvedBackendIds(nodeConfiguration));
        return resolutionResult;
    }
    
    static {
        // Runs once at class initialisation, so messages and LOG are ready before any instance
        // method logs.
        final String[] encoded = { "", "", "" };
        final String[] decoded = new String[encoded.length];
        for (int i = 0; i < encoded.length; i++) {
            decoded[i] = decode(encoded[i]);
        }
        messages = decoded;
        LOG = Logger.getLogger(decode(""));
    }
    
    // XOR-decodes an obfuscated string literal.
    private static String decode(final String encoded) {
        // Each character is XORed with a key chosen by its position modulo 5, so the five keys
        // repeat along the string. Because XOR undoes itself, a second pass restores the input.
        // Interning makes equal results share one instance.
        final char[] chars = encoded.toCharArray();
        for (int i = 0; i < chars.length; i++) {
            final int key;
            switch (i % 5) {
                case 0: {
                    key = 84;
                    break;
                }
                case 1: {
                    key = 11;
                    break;
                }
                case 2: {
                    key = 69;
                    break;
                }
                case 3: {
                    key = 125;
                    break;
                }
                default: {
                    key = 119;
                    break;
                }
            }
            chars[i] = (char)(chars[i] ^ key);
        }
        return new String(chars).intern();
    }
}
