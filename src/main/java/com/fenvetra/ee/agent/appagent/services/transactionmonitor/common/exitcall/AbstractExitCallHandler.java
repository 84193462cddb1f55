/*
 * Base for exit-call interceptors: handleExitCall turns an intercepted call into a cache key,
 * either from a subclass's legacy key or by picking the first matching backend discovery rule and
 * joining that rule's identity values. reportExitCall then resolves the key against an
 * ExitCallCache, trying the key-indexed primary and secondary results first. It then builds
 * identifying properties, a display name and an ExitCallInfo, asks the cache to match or resolve
 * that info, and otherwise attaches the info to the call node. A volatile ExitCallConfig set by
 * configure chooses legacy or rule mode. One String[] of runtime values is shared between rule
 * matching and key building, so a value fetched while matching is reused for the key.
 */
package com.fenvetra.ee.agent.appagent.services.transactionmonitor.common.exitcall;

import com.fenvetra.ee.agent.appagent.entrypoint.bciengine.MethodExecutionEnvironment;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.BackendDiscoveryRule;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.ExitCallProperty;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.AgentContext;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.common.ExitCallInfo;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.common.ExitCallResult;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.common.CallNode;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.instrumentation.DynamicRulesManager_Factory;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.nonboot.spi.ExitCallHook;
import com.fenvetra.ee.agent.util.CollectionUtils;
import com.fenvetra.ee.controller.api.dto.transactionmonitor.TransactionExitPointType;
import com.fenvetra.ee.controller.api.dto.transactionmonitor.transactiondefinition.StringMatch;
import com.fenvetra.ee.util.EnumUtil;
import com.fenvetra.ee.util.reflect.ReflectionUtil;
import com.fenvetra.ee.util.string.StringUtils;
import com.fenvetra.util.org.apache.log4j.Level;
import com.fenvetra.util.org.apache.log4j.Logger;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Subclasses supply the exit point type, identifying properties, display name and per-handler
 * runtime values; isExitCallEnabled is fixed to true here.
 */
public abstract class AbstractExitCallHandler implements ExitCallInterceptor {

    public static final String exitCallLabel = decode("");

    /**
     * Log text and comparison strings are read by fixed index throughout the class, so reordering
     * or removing entries changes which text every log call and comparison uses.
     */
    private static final String[] messages = decodeAll(
            "", "", "", "", "", "", "", "", "", "",
            "", "", "", "", "", "", "", "", "", "",
            "", "", "", "", "", "", "", "", "", "",
            "", "", "", "", "", "", "", "", "", "",
            "", "", "", "", "", "", "", "", "", "",
            "", "", "", "", "", "", "");

    protected static final Logger log = Logger.getLogger(decode(""));
    /**
     * Shared instance held by every handler until configure replaces it with its own config.
     */
    public static final ExitCallConfig defaultConfig = new ExitCallConfig();

    /**
     * Volatile so a config swapped by configure is seen whole by threads running handleExitCall
     * concurrently.
     */
    protected volatile ExitCallConfig matchConfig = defaultConfig;
    private final BackendDiscoveryRule rule;

    /**
     * Process-wide fallback cache, filled lazily by getDefaultCache and used whenever getCache
     * returns null.
     */
    private static ExitCallCache defaultCache;

    /**
     * Decodes an entry of the XOR-obfuscated string table.
     */
    private static String decode(String encoded) {
        // XORs each character with one of five keys chosen by its index modulo 5, so the key
        // sequence repeats every five characters.
        char[] chars = encoded.toCharArray();
        for (int i = 0; i < chars.length; i++) {
            int key;
            switch (i % 5) {
                case 0:
                    key = 115;
                    break;
                case 1:
                    key = 20;
                    break;
                case 2:
                    key = 56;
                    break;
                case 3:
                    key = 58;
                    break;
                default:
                    key = 9;
                    break;
            }
            chars[i] = (char) (chars[i] ^ key);
        }
        // Interning makes equal decoded text share one String instance, which the reference (!=)
        // comparisons against table entries elsewhere rely on.
        return new String(chars).intern();
    }

    private static String[] decodeAll(String... encoded) {
        // Decodes in input order so each entry keeps its index.
        String[] decoded = new String[encoded.length];
        for (int i = 0; i < encoded.length; i++) {
            decoded[i] = decode(encoded[i]);
        }
        return decoded;
    }

    protected AbstractExitCallHandler() {
        // With no rule, configure always records non-equivalence, because rulesEqual rejects a
        // null rule; createRuntimeValues needs a non-null rule.
        this(null);
    }

    protected AbstractExitCallHandler(BackendDiscoveryRule rule) {
        this.rule = rule;
    }

    public void configure(List<BackendDiscoveryRule> matchRules, boolean dynamic) {
        // The third argument is true only when the list holds exactly one rule that rulesEqual
        // finds equal to this handler's rule.
        matchConfig = new ExitCallConfig(dynamic, matchRules, isRuleEquivalent(matchRules, rule));
    }

    public String[] createRuntimeValues() {
        // Empty slots, one per identity handler of this handler's rule; matchesRule,
        // buildExitCallKey and buildProperties fill them lazily by index, so the matched rule's
        // handler positions must line up with this length.
        return new String[rule.getIdentityHandlers().length];
    }

    protected BackendDiscoveryRule getRule() {
        return rule;
    }

    public abstract String getOldFashionedCacheKey(CallNode node, Object object);

    /**
     * Report an exitCall
     */
    public void reportExitCall(Object object, String className, String methodName, Object[] parameters, Throwable t,
            Object rv, CallNode node, String cacheKey) {
        // A null or empty key means nothing is reported and the node is left unchanged.
        if (!StringUtils.isNullOrEmpty(cacheKey)) {
            Level lvl = log.getEffectiveLevel();
            // Computed once from the effective level: true when that level is DEBUG or finer
            // (TRACE, ALL); reused for every check below.
            final boolean isDebugEnabled = Level.DEBUG.isGreaterOrEqual(lvl);
            final boolean isTraceEnabled = Level.TRACE.isGreaterOrEqual(lvl);

            // Get the exit call cache from this instance. If this instance doesn't have a cache,
            // use the default cache
            ExitCallCache cache = getCache() != null ? getCache() : getDefaultCache();

            if (isTraceEnabled) {
                log.trace(messages[49] + cacheKey);
            }
            try {
                // A primary hit is a result already tied to this key by a rule match, so its
                // timing, connections and sampling go onto the node and no further lookup is done.
                ExitCallResult result = cache.getCachedResult(cacheKey);
                if (isTraceEnabled) {
                    log.trace(messages[44] + result + "");
                }
                if (result != null) {
                    // We have a connection name from an instance-based backend, register it and don't do anything
                    // else.
                    if (log.isDebugEnabled()) {
                        log.debug(messages[50] + cacheKey + messages[47] + result);
                    }

                    node.updateElapsedTime(result);
                    node.setNetworkConnections(result.getNetworkConnections());
                    node.setSampled(result.isSampled());

                    return;
                }

                // A secondary hit comes from an earlier discovered backend; it sets timing and
                // category only, not connections or sampling.
                result = cache.getSecondaryResult(cacheKey);

                if (isTraceEnabled) {
                    log.trace(messages[53] + result + "");
                }

                if (result != null) {
                    node.updateElapsedTime(result);
                    node.setCategory(result.getCategory());
                    return;
                }

                // Both maps come from subclass hooks or rule handlers and may throw; any exception
                // is caught below and logged as a warning.
                Map<String, String> identifyingProperties = resolveIdentifyingProperties(object, className, methodName,
                        parameters, t, rv, node);

                Map<String, String> fallbackIdProperties = generateFallbackProperties(object, className, methodName,
                        parameters, t, rv, node);

                if (isDebugEnabled) {
                    log.debug(messages[43] + identifyingProperties);
                }

                // Without identifying properties there is nothing to build an ExitCallInfo from,
                // so the call goes unreported.
                if (identifyingProperties == null) {
                    if (log.isInfoEnabled()) {
                        log.info(messages[54]);
                    }
                    if (isDebugEnabled) {
                        log.debug(messages[51]);
                    }
                    return;
                }

                String displayName = this.generateDisplayName(object, className, methodName, parameters, t, rv, node,
                        identifyingProperties, CollectionUtils.createMap());

                if (isDebugEnabled) {
                    log.debug(messages[45] + displayName);
                }

                ExitCallInfo ei = new ExitCallInfo(getExitPointType(), identifyingProperties, fallbackIdProperties);
                ei.setDisplayName(displayName);
                ei.setExitPointSubtype(getExitPointSubtype());

                // A result with an instance name means the backend identity matched a rule; it is
                // stored under the key so later calls take the primary fast path.
                result = cache.getCachedResult(ei);

                // Back-end identity matched a rule
                if (result != null && result.getInstanceName() != null) {
                    log.info(messages[42] + cacheKey + messages[48] + result.getInstanceName());
                    cache.putCachedResult(cacheKey, result);

                    node.updateElapsedTime(result);
                    node.setNetworkConnections(result.getNetworkConnections());
                    node.setSampled(result.isSampled());
                    return;
                }

                // A result with a backend name is a discovered backend, cached as secondary, so
                // later calls with the same key skip property building.
                result = cache.getResolvedResult(ei);

                // Back-end was discovered
                if (result != null && result.getBackendName() != null) {
                    log.info(messages[46] + cacheKey + messages[52] + result);
                    cache.putSecondaryResult(cacheKey, result);

                    node.updateElapsedTime(result);
                    node.setCategory(result.getCategory());
                    return;
                }

                if (isDebugEnabled) {
                    log.debug(messages[41] + ei + "");
                }
                // Neither lookup succeeded, so the new info travels with the node and is
                // registered in the cache for later resolution.
                node.setExitCallInfo(ei);
                cache.addToDefaultCache(ei);

            } catch (Throwable t2) {
                // Any failure, including one thrown from a subclass hook, is logged instead of
                // propagated into the instrumented call.
                log.warn(messages[55], t2);
            }

        }
    }

    public ExitCallCache getCache() {
        // Returning null makes reportExitCall use the shared default cache; subclasses can
        // override to supply their own.
        return null;
    }

    public static ExitCallCache getDefaultCache() {
        // Fetched from the agent context on first use; setting null through setDefaultCache makes
        // the next call fetch it again.
        if (defaultCache == null) {
            defaultCache = AgentContext.getInstance().getExitCallManager().getCache();
        }

        return defaultCache;
    }

    public static void setDefaultCache(ExitCallCache defaultCache) {
        AbstractExitCallHandler.defaultCache = defaultCache;
    }

    private Map<String, String> resolveIdentifyingProperties(Object object, String className, String methodName,
            Object[] parameters, Throwable t, Object rv, CallNode node) throws Exception {
        // Rule mode builds properties from the rule that selectRule or handleExitCall stored as
        // the node's parent link, using fresh runtime values; legacy mode and a config with no
        // rule list defer to the subclass.
        if (matchConfig.getRules() != null) {
            if (matchConfig.isLegacyMode()) {
                return generateIdentifyingProperties(object, className, methodName, parameters, t, rv, node);
            } else {
                return buildProperties(createRuntimeValues(), node.getParentLink(), node, object);
            }
        } else {
            if (log.isDebugEnabled()) {
                log.debug(messages[56]);
            }
            return generateIdentifyingProperties(object, className, methodName, parameters, t, rv, node);
        }
    }

    @Override
    public boolean isExitCallEnabled() {
        return true;
    }

    /**
     * Generate a display name
     */
    protected abstract String generateDisplayName(Object object, String className, String methodName,
            Object[] parameters, Throwable t, Object rv, CallNode node, Map<String, String> properties,
            Map<String, String> definitions);

    /**
     * Get the exit point type
     */
    protected abstract TransactionExitPointType getExitPointType();

    /**
     * Get the exit point subtype
     */
    protected String getExitPointSubtype() {
        // Derived from getExitPointType through EnumUtil.nameOf; subclasses can override to give a
        // finer subtype.
        return EnumUtil.nameOf(getExitPointType(), getExitPointType());
    }

    /**
     * Generate a map of identifying properties
     */
    protected abstract Map<String, String> generateIdentifyingProperties(Object object, String className,
            String methodName, Object[] parameters, Throwable t, Object rv, CallNode node) throws Exception;

    /**
     * Generate fallback properties
     */
    protected Map<String, String> generateFallbackProperties(Object object, String className, String methodName,
            Object[] parameters, Throwable t, Object rv, CallNode node) throws Exception {
        // Null by default, so the ExitCallInfo gets no fallback properties unless a subclass
        // supplies them.
        return null;
    }

    /**
     * Get an exit call property value
     */
    public abstract String getRuntimeValue(ExitCallProperty handler, CallNode node, Object delegate);

    public String resolveRuntimeValue(ExitCallProperty handler, CallNode node, Object delegate) {
        // Public entry used by buildProperties, so subclasses can override this to change how
        // property values are fetched without touching getRuntimeValue.
        return getRuntimeValue(handler, node, delegate);
    }

    /**
     * Look up the exit call identity, cache the exit call if necessary, report it, and then continue
     */
    @Override
    public void handleExitCall(Object delegate, String typeName, String methodName, Object[] parameters, Throwable t,
            Object rv, ExitCallHook hook, CallNode exitNode) {
        String cacheKey = null;

        // Legacy mode keys the call with the subclass's own key and links the node to the first
        // configured rule, skipping rule matching entirely.
        if (matchConfig.isLegacyMode() && !matchConfig.getRules().isEmpty()) {
            cacheKey = getOldFashionedCacheKey(exitNode, delegate);
            exitNode.setParentLink(matchConfig.getRules().get(0));
        } else {
            // The same array passes through selectRule and then buildExitCallKey, so values
            // fetched while matching are not fetched again for the key.
            String[] runtimeValues = createRuntimeValues();
            BackendDiscoveryRule matchedRule = null;

            matchedRule = selectRule(matchConfig.getRules(), runtimeValues, exitNode, delegate);

            // No rule matched, so the call gets no key and is not reported.
            if (matchedRule == null) {
                if (log.isDebugEnabled()) {
                    log.debug(messages[28] + StringUtils.join(runtimeValues)
                            + messages[24] + ReflectionUtil.getShortName(this.getClass()));
                }
                return;
            } else {
                if (log.isDebugEnabled()) {
                    log.debug(messages[29] + matchedRule.getName()
                            + messages[26] + StringUtils.join(runtimeValues)
                            + messages[30] + ReflectionUtil.getShortName(this.getClass()));
                }
            }
            cacheKey = buildExitCallKey(matchedRule, runtimeValues, exitNode, delegate);
        }
        if (cacheKey != null) {
            reportExitCall(delegate, typeName, methodName, parameters, t, rv, exitNode, cacheKey);
            // When the flag is zero a reported call returns here; otherwise, or when no key was
            // built, control reaches the trace log below.
            if (DynamicRulesManager_Factory.flowFlag == 0) {
                return;
            }
        }
        if (log.isTraceEnabled()) {
            log.trace(messages[27] + exitNode
                    + messages[25]
                    + MethodExecutionEnvironment.toString(delegate, typeName, methodName, parameters));
        }
    }

    public String buildExitCallKey(BackendDiscoveryRule rule, String[] runtimeValues, CallNode exitNode, Object delegate) {
        boolean flowFlag = DynamicRulesManager_Factory.flowFlag != 0;
        boolean isFirst = true;
        // A null rule yields a null key, which handleExitCall treats as nothing to report.
        if (rule == null) {
            return null;
        }

        // Correlation on the rule decides whether the node is marked persistent, before any
        // identity value is read.
        exitNode.setPersistent(rule.isCorrelationEnabled());

        StringBuffer backendIdentity = new StringBuffer();
        // A positive-priority rule puts its name first, so every later value is preceded by its
        // handler's delimiter.
        if (rule.hasPositivePriority()) {
            backendIdentity.append(rule.getName());
            isFirst = false;
        }

        ExitCallProperty[] handlers = rule.getIdentityHandlers();

        // Example, with format leaving text unchanged: handlers host and port, each with delimiter
        // ":" and values "db1" and "5432", give "db1:5432"; with a positive-priority rule named
        // Orders the key is "Orders:db1:5432". Disabled or null handlers and absent values add
        // nothing.
        for (int i = 0; i < handlers.length; i++) {
            ExitCallProperty handler = handlers[i];
            if (handler != null && handler.isEnabled()) {
                if (runtimeValues[i] == null) {
                    try {
                        // Filled only when still empty, so a value obtained during selectRule is
                        // reused; a failing handler is logged and its slot treated as absent.
                        runtimeValues[i] = getRuntimeValue(handler, exitNode, delegate);
                    } catch (Exception e) {
                        log.warn(messages[31] + handler.getType(), e);
                        runtimeValues[i] = null;
                    }
                }

                // Identity comparison, so only the identical interned table string is skipped, not
                // merely equal text.
                if (runtimeValues[i] != null && runtimeValues[i] != messages[32]) {
                    if (isFirst) {
                        isFirst = false;
                        backendIdentity.append(handler.format(runtimeValues[i]));

                        if (flowFlag) {
                            backendIdentity.append(handler.getDelimiter());
                            backendIdentity.append(handler.format(runtimeValues[i]));
                        }
                    } else {
                        backendIdentity.append(handler.getDelimiter());
                        backendIdentity.append(handler.format(runtimeValues[i]));
                    }
                }
            }
            // When the flag is non-zero only the first handler slot is ever examined.
            if (flowFlag) {
                break;
            }
        }

        return backendIdentity.toString();
    }

    /**
     * Scan all discovery rules to see if any match
     */
    protected BackendDiscoveryRule selectRule(List<BackendDiscoveryRule> rules, String[] runtimeValues,
            CallNode exitNode, Object delegate) {
        BackendDiscoveryRule matchedRule = null;
        // Without a list of rules nothing can match
        if (rules == null) {
            log.warn(messages[39]);
            return null;
        }

        // Look at each rule to see if it matches
        for (BackendDiscoveryRule candidateRule : rules) {
            if (log.isDebugEnabled()) {
                log.debug(messages[38] + candidateRule.toString());
            }

            // Rules are tried in list order and the first one accepted wins; a rule whose
            // condition is not matched is accepted without checking its identity values.
            if (!candidateRule.isConditionMatched() || matchesRule(runtimeValues, candidateRule, exitNode, delegate)) {
                matchedRule = candidateRule;
                if (log.isTraceEnabled()) {
                    log.trace(messages[40] + candidateRule.getName()
                            + messages[37]
                            + EnumUtil.nameOf(getExitPointType(), getExitPointType()));
                }
                // The winning rule is stored on the node so resolveIdentifyingProperties can later
                // build properties from it.
                exitNode.setParentLink(matchedRule);
                break;
            }
        }
        return matchedRule;

    }

    /**
     * Determine whether a rule matches a set of identity values
     */
    boolean matchesRule(String[] runtimeValues, BackendDiscoveryRule candidateRule, CallNode exitNode, Object delegate) {
        boolean flowFlag = DynamicRulesManager_Factory.flowFlag != 0;
        boolean isMatch = true;
        boolean hasMatchableIdentity = false;

        // Matches and handlers are parallel arrays indexed by identity slot; a null match means
        // that slot is not checked.
        StringMatch[] matches = candidateRule.getIdentityMatches();
        ExitCallProperty[] handlers = candidateRule.getIdentityHandlers();

        for (int i = 0; i < candidateRule.getIdentityMatches().length; i++) {
            if (matches[i] != null || flowFlag) {
                // Fetched lazily into the shared array; a null handler leaves the value null so
                // the slot is skipped.
                if (runtimeValues[i] == null) {
                    try {
                        if (handlers[i] != null) {
                            runtimeValues[i] = getRuntimeValue(handlers[i], exitNode, delegate);
                        }
                        if (handlers[i] == null || flowFlag) {
                            if (log.isTraceEnabled()) {
                                log.trace(messages[19]);
                            }
                            runtimeValues[i] = null;
                        }
                    } catch (Exception eTargetSegment) {
                        log.warn(messages[20] + handlers[i].getType());
                        runtimeValues[i] = null;
                    }

                }

                // Absent values are skipped rather than failing; each present value must pass its
                // StringMatch, and with the flag zero the first failure ends the scan.
                if (runtimeValues[i] != null && runtimeValues[i] != messages[18]) {
                    isMatch = isMatch && matches[i].matchString(runtimeValues[i]);
                    if (!hasMatchableIdentity && isMatch) {
                        hasMatchableIdentity = true;
                    }
                    if (!isMatch && !flowFlag) {
                        break;
                    }
                }
            }
            if (flowFlag) {
                break;
            }
        }

        // At least one present value must have matched. Example: host match "starts with db" on
        // value "db1" gives true; if host's value is null and no other slot has a value, the rule
        // fails.
        if (!hasMatchableIdentity) {
            isMatch = false;
        }

        return isMatch;

    }

    /**
     * Pull the organizing properties for a discovered or instance backend.
     */
    public Map<String, String> buildProperties(String[] runtimeValues, BackendDiscoveryRule rule, CallNode node,
            Object delegate) {
        boolean flowFlag = DynamicRulesManager_Factory.flowFlag != 0;
        Map<String, String> backendProperties = new HashMap<String, String>();
        // A null rule gives an empty map, without the rule-name fallback used below.
        if (rule == null) {
            return backendProperties;
        }

        ExitCallProperty[] handlers = rule.getIdentityHandlers();

        for (int i = 0; i < handlers.length; i++) {
            ExitCallProperty handler = handlers[i];
            if (handler != null && handler.isEnabled()) {
                String rv = null;
                // Only empty slots are fetched; a slot already filled during matching keeps its
                // stored value and is not formatted again here.
                if (runtimeValues[i] == null) {
                    try {
                        rv = resolveRuntimeValue(handler, node, delegate);
                        if (log.isDebugEnabled()) {
                            log.debug(messages[14] + handler.getType()
                                    + messages[3] + rv);
                        }
                    } catch (Exception e) {
                        log.warn(messages[5] + handler.getType()
                                + messages[0] + rule.getName()
                                + messages[9], e);
                        runtimeValues[i] = null;
                    }

                }

                if (rv != null && rv != messages[10]) {
                    try {
                        // The formatted value replaces the slot, so later readers of the array see
                        // the formatted form; a formatting error logs and clears the slot.
                        runtimeValues[i] = handler.format(rv);

                        if (log.isDebugEnabled()) {
                            log.debug(messages[11] + handler.getType()
                                    + messages[15]
                                    + runtimeValues[i]);
                        }
                    } catch (Exception e) {
                        log.warn(messages[2] + handler.getType()
                                + messages[16] + rule.getName()
                                + messages[1], e);
                        runtimeValues[i] = null;
                    }
                }

                if (runtimeValues[i] != null && runtimeValues[i] != messages[13]) {
                    // Handler types equal to table entry 6 are capped at 100 characters; with the
                    // flag zero that entry is then done.
                    if (handler.getType().equals(messages[6])) {
                        backendProperties.put(rule.getIdentityNames()[i],
                                StringUtils.truncate(runtimeValues[i], 100));
                        if (!flowFlag) {
                            continue;
                        }
                    }

                    // Handler types equal to table entries 7 or 8 are capped at 50 characters; all
                    // other types are stored whole, keyed by the rule's identity name at the same
                    // index.
                    if (handler.getType().equals(messages[8])
                            || handler.getType().equals(messages[7])) {
                        backendProperties.put(rule.getIdentityNames()[i],
                                StringUtils.truncate(runtimeValues[i], 50));
                        if (flowFlag) {
                            backendProperties.put(rule.getIdentityNames()[i], runtimeValues[i]);
                        }
                    } else {
                        backendProperties.put(rule.getIdentityNames()[i], runtimeValues[i]);
                    }
                }
            }
            if (flowFlag) {
                break;
            }
        }

        // So an info always carries at least one property: with no usable value the rule name is
        // stored under the key from table entry 12.
        if (backendProperties.isEmpty()) {
            if (log.isDebugEnabled()) {
                log.debug(messages[4] + rule.getName());
            }
            backendProperties.put(messages[12], rule.getName());
        }

        return backendProperties;
    }

    protected static boolean rulesEqual(BackendDiscoveryRule rule, BackendDiscoveryRule otherRule) {
        boolean flowFlag = DynamicRulesManager_Factory.flowFlag != 0;
        boolean isEqual = true;

        // A missing other rule or a positive-priority first rule never counts as equal.
        if (otherRule == null) {
            if (log.isTraceEnabled()) {
                log.trace(messages[35]);
            }
            return false;
        }

        // Positive priority rules are never equal
        if (rule.hasPositivePriority()) {
            return false;
        }

        ExitCallProperty[] handlers = rule.getIdentityHandlers();

        // Retrieve the other rule's handlers
        ExitCallProperty[] ruleHandlers = otherRule.getIdentityHandlers();
        if (ruleHandlers == null) {
            if (log.isTraceEnabled()) {
                log.trace(messages[36] + otherRule.getName());
            }
            return false;
        }

        // Handler arrays must be the same length to compare slot by slot.
        if (ruleHandlers.length != handlers.length) {
            return false;
        }

        for (int i = 0; (i < ruleHandlers.length); i++) {
            // Slots where both handlers are null are skipped; a null on only one side means not
            // equal.
            if (ruleHandlers[i] != null || handlers[i] != null || flowFlag) {

                if (ruleHandlers[i] == null && handlers[i] != null) {
                    return false;
                }

                if (ruleHandlers[i] != null && handlers[i] == null) {
                    return false;
                }

                if (ruleHandlers[i] != null) {

                    if (handlers[i] == null) {
                        isEqual = false;
                        if (!flowFlag) {
                            return isEqual;
                        }
                    }

                    // Handlers differ in type, in enablement or in their values
                    if (!ruleHandlers[i].getType().equals(handlers[i].getType())
                            || (!ruleHandlers[i].isEnabled() || !handlers[i].isEnabled())
                                    && (ruleHandlers[i].isEnabled() || handlers[i].isEnabled())
                            || !matchValues(handlers[i], ruleHandlers[i])
                            || !matchDefinitions(handlers[i], ruleHandlers[i]) || flowFlag) {

                        if (log.isDebugEnabled()) {
                            log.debug(messages[33] + otherRule.getName()
                                    + messages[34]);
                        }
                        isEqual = false;
                        if (!flowFlag) {
                            return isEqual;
                        }
                    }
                }
            }
            if (flowFlag) {
                break;
            }
        }
        return isEqual;
    }

    private static boolean matchDefinitions(ExitCallProperty handler, ExitCallProperty ruleHandler) {
        // When the condition holds, the result rests on comparing the two handlers' value arrays
        // with DoubleComparator; otherwise the pair counts as matching.
        if ((handler.getDefinitions() != null && handler.getDefinitions().length != 0
                || ruleHandler.getDefinitions() != null) && ruleHandler.getDefinitions().length != 0) {
            return com.fenvetra.ee.util.collections.DoubleComparator.areEqual(handler.getValues(),
                    ruleHandler.getValues());
        }
        return true;
    }

    private static boolean matchValues(ExitCallProperty handler, ExitCallProperty ruleHandler) {
        // Delegates to DoubleComparator.areEqual on the two handlers' value arrays.
        return com.fenvetra.ee.util.collections.DoubleComparator.areEqual(handler.getValues(),
                ruleHandler.getValues());
    }

    public static boolean isRuleEquivalent(List<? extends BackendDiscoveryRule> rules, BackendDiscoveryRule rule) {

        // No rules
        if (rules == null || rules.isEmpty()) {
            if (log.isTraceEnabled()) {
                log.trace(messages[17]);
            }
            return false;
        }

        // More than one rule
        if (rules.size() > 1) {
            return false;
        }

        return rulesEqual(rules.get(0), rule);
    }

    public String composeDisplayName(String[] orderedKeys, String[] customerDefinedKeys,
            Map<String, String> backendProperties, BackendDiscoveryRule rule) {
        boolean flowFlag = DynamicRulesManager_Factory.flowFlag != 0;
        boolean isFirst = true;
        StringBuffer displayName = new StringBuffer();

        // A positive-priority rule's name always opens the display name, so the first property
        // then gets a separator.
        if (rule.hasPositivePriority()) {
            isFirst = false;

            if (log.isDebugEnabled()) {
                log.debug(messages[21] + rule.getName());
            }
            displayName.append(rule.getName());
        }

        for (int i = 0; i < orderedKeys.length; i++) {
            // The key equal to table entry 22 is skipped; keys absent from the map add nothing.
            if (!orderedKeys[i].equals(messages[22]) || flowFlag) {
                String backendProperty = backendProperties.get(orderedKeys[i]);

                if (backendProperty != null && backendProperty != messages[23]) {

                    if (isFirst) {
                        isFirst = false;
                        displayName.append(backendProperty);
                        if (!flowFlag) {
                            continue;
                        }
                    }

                    // A non-null customer-defined key at the same index goes before the value in
                    // place of the separator, so the array must be at least as long as
                    // orderedKeys.
                    if (customerDefinedKeys != null && customerDefinedKeys[i] != null) {
                        displayName.append(customerDefinedKeys[i]);

                        if (flowFlag) {
                            displayName.append(getSeparator());
                        }

                    } else {
                        // Example: keys host and port with values db1 and 5432 give "db15432" with
                        // the default empty separator, or "db1:5432" when a subclass returns ":".
                        displayName.append(getSeparator());
                    }

                    displayName.append(backendProperty);
                }
            }
            if (flowFlag) {
                break;
            }
        }
        // If no property contributed and the rule has no priority, the rule name alone is the
        // display name.
        if (displayName.length() == 0) {
            displayName.append(rule.getName());
        }

        return displayName.toString();
    }

    protected String getSeparator() {
        // Empty by default, so composeDisplayName runs values together unless a subclass overrides
        // this.
        return "";
    }
}
