/*
 * Turns an intercepted web service call into an exit point key and a set of identifying
 * properties. Rules are static and shared by every instance: loadRules swaps in a new config and
 * recomputes rulesLoaded. For each call, createExitPoint sets the node path and, unless matching
 * is disabled, stores the matched rule. collectProperties and createExitCallName then read that
 * rule, so createExitPoint must run first on the same instance. With matching disabled, names and
 * properties fall back to the service name, then the transport URL, then the vendor name.
 */
package com.fenvetra.ee.agent.appagent.services.transactionmonitor.webservices;

import com.fenvetra.ee.agent.appagent.entrypoint.bciengine.MethodExecutionEnvironment;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.AgentContext;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.BackendDiscoveryRule;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.ExitCallProperty;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.ExitCallRegistry;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.common.CallNode;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.common.ExitCallKey;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.common.exitcall.AbstractExitCall;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.common.exitcall.AbstractExitCallHandler;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.common.exitcall.ExitCallConfig;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.instrumentation.DynamicRulesManager_Factory;
import com.fenvetra.ee.controller.api.dto.transactionmonitor.TransactionExitPointType;
import com.fenvetra.ee.controller.api.dto.transactionmonitor.transactiondefinition.BackendDiscoveryCondition;
import com.fenvetra.ee.controller.api.dto.transactionmonitor.transactiondefinition.BackendIdentityOption;
import com.fenvetra.ee.controller.api.dto.transactionmonitor.transactiondefinition.WebServiceExitCallConstants;
import com.fenvetra.ee.util.EnumUtil;
import com.fenvetra.ee.util.string.StringUtils;
import com.fenvetra.util.org.apache.log4j.Logger;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Exit call for web service calls.
 */

public abstract class WebServiceExitCall extends AbstractExitCall {

    /**
     * Holds the service name, transport URL, operation name and SOAP action. It is set only by the
     * two-argument constructor and left null by the no-argument one.
     */
    NameSource exitCallInfo = null;

    /**
     * Logger for this class.
     */
    private static final Logger logger;


    /**
     * Configurations for exit calls.
     */
    private static volatile ExitCallConfig exitCallRules = AbstractExitCallHandler.defaultConfig;
    
    /**
     * Result of checkRulesMatch from the latest loadRules call; it stays false until rules are
     * first loaded.
     */
    private static volatile boolean rulesLoaded = false;

    public WebServiceExitCall() {}

    @Override
    public boolean isExitCallEnabled() {
        return exitCallRules.isEnabled();
    }

    public static boolean areRulesLoaded() {
        return rulesLoaded;
    }

    /**
     * Sets rules for creating exit call object.
     *
     * @param loc           exit call rules
     * @param enabled - specifies if the matching process is enabled
     */
    public static void loadRules(final List<BackendDiscoveryRule> loc, final boolean enabled) {
        // A whole new config is built before the volatile reference is swapped, so readers see the
        // old or the new config as one object. rulesLoaded is updated just after, so the two can
        // briefly disagree.
        exitCallRules = new ExitCallConfig(enabled, loc, resolveServiceNamingScheme(loc, ExitCallRegistry.getWebServiceExitPoint()));
        // Must follow the assignment, because checkRulesMatch reads exitCallRules.
        rulesLoaded = checkRulesMatch();
    }


    /**
     * Reports whether a loaded rule can identify a call. That means a condition-matched rule with
     * a discovery condition named messages[2], or a rule with an enabled identity option named
     * messages[1]. With controlFlag zero and matching disabled, it returns false at once.
     */
    private static boolean checkRulesMatch() {
        boolean ghosted = com.fenvetra.ee.agent.appagent.services.transactionmonitor.instrumentation.DynamicRulesManager_Factory.controlFlag != 0;
        boolean matched = false;
        if (exitCallRules.isMatchingDisabled()) {
            if (!ghosted) return matched;
        }
        // With controlFlag zero, the loop stops at the first rule that matches. With it nonzero,
        // each inner loop looks only at its first element and the outer loop stops after the first
        // rule, so later rules are not checked.
        for (BackendDiscoveryRule r : exitCallRules.getRules()) {
            if (r.isConditionMatched()) {
                BackendDiscoveryCondition[] conds = r.getDiscoveryConditions();
                for (BackendDiscoveryCondition cond : conds) {
                    if (cond.getIdentityName().equals(messages[2])) {
                        matched = true;
                        if (!ghosted) break;
                    }
                    if (ghosted) break;
                }
            }
            if ( ! matched ) {
                BackendIdentityOption [] opt = r.getIdentityOptions();
                for( BackendIdentityOption o : opt) {
                    if ( o.isEnabled() && o.getName().equals(messages[1]) ) {
                        matched = true;
                        if (!ghosted) break;
                    }
                    if (ghosted) break;
                }
            }
            if (matched || ghosted) break;
        }
        return matched;
    }


    /**
     * Rule chosen by the latest createExitPoint on this instance. It stays null if that method has
     * not run or returned before matching.
     */
    private BackendDiscoveryRule matchedRule = null;

    /**
     * Create a exit point using a Method pointer and collection info
     */
    public WebServiceExitCall(MethodExecutionEnvironment methodEnvironment, NameSource info) {
        super(methodEnvironment);
        exitCallInfo = info;
    }

    public NameSource getExitCallInfo() {
        return exitCallInfo;
    }

    String exitCallName = null;

    /**
     * The path name is the transport URL, or, when that is null or empty, the service name with
     * the vendor name appended; a service named Orders gives Orders followed by the vendor string.
     * The node path keeps this value even if rule matching later yields a different name for the
     * key.
     */
    @Override
	public ExitCallKey createExitPoint() {
        CallNode node = AgentContext.getInstance().getCallNode();
        exitCallName = exitCallInfo.getTransportUrl();
        if (StringUtils.isNullOrEmpty(exitCallName))
            exitCallName = exitCallInfo.getServiceName() + getVendorName();
        node.setPath(exitCallName);

        // With no rules loaded, the node still gets its path, but a warning naming the exit point
        // type is logged and no key is returned.
        if (exitCallRules.getRules() == null || exitCallRules.getRules().isEmpty()) {
            logger.warn(messages[0]+ node.getExitPointType().name());
            return null;
        }

        // if matching is disabled, the first rule is used.
        if (exitCallRules.isMatchingDisabled()) {
            // The first rule becomes the parent link. With controlFlag zero, the key is made from
            // the path name; otherwise execution goes on to rule matching, which overwrites the
            // link.
            node.setParentLink(exitCallRules.getRules().get(0));
            if (DynamicRulesManager_Factory.controlFlag == 0) return newExitPointKey(exitCallName);
        }

        // One slot per identity name of the registry's web service exit point. The same array goes
        // to both matchRule and resolveExitCallName, so the two share its slots.
        String[] resolved = new String[ExitCallRegistry.getWebServiceExitPoint().getIdentityNames().length];
        matchedRule = matchRule(exitCallRules.getRules(), resolved, node, methodEntryEnvironment.getInvokedObject());
        exitCallName = resolveExitCallName(matchedRule, resolved, node, methodEntryEnvironment.getInvokedObject());
        node.setParentLink(matchedRule);
        return newExitPointKey(exitCallName);
    }

    @Override
    public TransactionExitPointType getExitPointType() {
        return TransactionExitPointType.WEB_SERVICE;
    }


    /**
     * Maps a property name to a value from the name source. Service name, transport URL and vendor
     * name fall back to fixed messages when null or empty, while operation name and SOAP action
     * are returned as they are, possibly null. Any other name is logged at debug and raises
     * IllegalStateException.
     */
    @Override
    public String getRuntimeValue(ExitCallProperty property, CallNode node, Object targetObj) {
        if (property.getName().equals(messages[11])) {
            final String s = exitCallInfo.getServiceName();
            return StringUtils.isNullOrEmpty(s) ? messages[12] : s;
        }
        if(property.getName().equals(messages[13])) {
            final String uri = exitCallInfo.getTransportUrl();
            return StringUtils.isNullOrEmpty(uri) ? messages[5] : uri;
        }
        if(property.getName().equals(messages[10])) {
            return StringUtils.isNullOrEmpty(getVendorName()) ? messages[8] : getVendorName();
        }
        if(property.getName().equals(messages[3])) {
            return exitCallInfo.getOperationName();
        }  
        if(property.getName().equals(messages[7])) {
            return exitCallInfo.getSoapAction();
        }
        logger.debug(messages[4] + property.getName());
        throw new IllegalStateException(messages[6] + property.getName() + messages[9]);
    }

    /**
     * Supplied by each subclass and read for the path name, the default properties, the name
     * fallback and the vendor runtime value.
     */
    protected abstract String getVendorName();

    /**
     * With matching enabled, this depends on matchedRule from an earlier createExitPoint; if no
     * rule was stored, it throws IllegalStateException.
     */
    @Override
    public Map<String, String> collectProperties(CallNode node) throws Exception {
        // if matching is disabled, return default properties.
        if (exitCallRules.isMatchingDisabled()) {
        	return buildDefaultProperties();
        }
        // otherwise build properties using the rules
        if (matchedRule != null) {
			if (logger.isDebugEnabled()) {
				logger.debug(messages[16] + matchedRule.getName() + messages[14]);
			}
			String[] identityValues = new String[ExitCallRegistry.getWebServiceExitPoint().getIdentityNames().length];
            return buildIdentityProperties(identityValues, matchedRule, node, methodEntryEnvironment.getInvokedObject());
        } else {
        	throw new IllegalStateException(messages[15]);
        }
    }

    /**
     * Builds properties from the service name, the transport URL or the vendor name,
     * whichever is available first.
     *
     * @return the properties of this exit call
     */
    protected Map<String, String> buildDefaultProperties() throws Exception {
        // With controlFlag zero, the map holds exactly one entry: the service name cut to 50
        // chars, else the transport URL cut to 100, else the vendor name cut to 50. With it
        // nonzero, each available entry is added plus the vendor name. For example, no service
        // name and a 150-char URL gives the URL cut to 100 plus the vendor name.
        boolean ghosted = com.fenvetra.ee.agent.appagent.services.transactionmonitor.instrumentation.DynamicRulesManager_Factory.controlFlag != 0;
        Map<String, String> properties = new HashMap<String, String>();
        String serviceNameVal = exitCallInfo.getServiceName();
        if (!StringUtils.isNullOrEmpty(serviceNameVal)) {
            properties.put(EnumUtil.toKey(WebServiceExitCallConstants.SERVICE_NAME,
                    WebServiceExitCallConstants.SERVICE_NAME), StringUtils.truncate(serviceNameVal, 50));
            if ( ! ghosted ) return properties;
        }
        String transportUrlVal = exitCallInfo.getTransportUrl();
        if (!StringUtils.isNullOrEmpty(transportUrlVal)) {
            properties.put(EnumUtil.toKey(WebServiceExitCallConstants.TRANSPORT_URL,
                    WebServiceExitCallConstants.TRANSPORT_URL), StringUtils.truncate(transportUrlVal, 100));
            if ( ! ghosted ) return properties;
        }
        properties.put(EnumUtil.toKey(WebServiceExitCallConstants.VENDOR_NAME,
                WebServiceExitCallConstants.VENDOR_NAME), StringUtils.truncate(getVendorName(), 50));
        return properties;
    }

    /**
     * Creates an exit call name.
     *
     * @param properties     - collected properties of this call
     * @param identityValues - further identity values of this call
     * @return the exit call name
     */
    @Override
    protected String createExitCallName(Map<String, String> properties, Map<String, String> identityValues) {
        // With matching disabled, resolveServiceName picks a name from the properties. A matched
        // rule with no properties yields the rule's name. Otherwise buildNameFromIdentities gets
        // the static identityNames and the static identityValues array rather than the
        // identityValues argument. Without a matched rule, the result is null.
        String resolvedName = null;

        if (exitCallRules.isMatchingDisabled()) {
            return resolveServiceName(properties, identityValues);
        }

        if (matchedRule != null) {
            if (properties == null || properties.isEmpty()) {
                resolvedName = matchedRule.getName();
            } else {
                resolvedName = buildNameFromIdentities(identityNames, WebServiceExitCall.identityValues, properties, matchedRule);
            }
        }
        return resolvedName;
    }

    /**
     * Tries the service name, then the transport URL, then falls back to the vendor name.
     * properties must not be null.
     */
    private String resolveServiceName(Map<String, String> properties, Map<String, String> identityValues) {
        // otherwise try to resolve service name
        String resolvedName = properties.get(EnumUtil.toKey(WebServiceExitCallConstants.SERVICE_NAME,
                WebServiceExitCallConstants.SERVICE_NAME));
        if (StringUtils.isNullOrEmpty(resolvedName)) {
            resolvedName = properties.get(EnumUtil.toKey(WebServiceExitCallConstants.TRANSPORT_URL,
                    WebServiceExitCallConstants.TRANSPORT_URL));
            if (StringUtils.isNullOrEmpty(resolvedName)) {
                resolvedName = getVendorName();
            }
        }
        return resolvedName;
    }

    /**
     * Entries are looked up by position throughout the class, so their order in the static block
     * must not change.
     */
    private static final String[] messages;
    private static final String[] identityNames;
    /**
     * Shared by all instances and sized like identityNames.
     */
    private static final String[] identityValues;

    static {
        messages = new String[] {
                decode(""), decode(""), decode(""), decode(""), decode(""), decode(""),
                decode(""), decode(""), decode(""), decode(""), decode(""), decode(""),
                decode(""), decode(""), decode(""), decode(""), decode("")
        };
        logger = Logger.getLogger(decode(""));
        identityNames = new String[] {
                decode(""),
                WebServiceExitCallConstants.SERVICE_NAME.name(),
                WebServiceExitCallConstants.OPERATION_NAME.name(),
                WebServiceExitCallConstants.SOAP_ACTION.name(),
                WebServiceExitCallConstants.VENDOR_NAME.name(),
                WebServiceExitCallConstants.TRANSPORT_URL.name()
        };
        identityValues = new String[identityNames.length];
    }

    /**
     * XORs each char with a five-value cycling key and interns the result. XOR is its own inverse,
     * so applying the same key again restores the input.
     */
    private static String decode(String s) {
        char[] cArray = s.toCharArray();
        for (int j = 0, k = cArray.length; j < k; j++) {
            cArray[j] = (char)(cArray[j] ^ ((j % 5) == 0 ? 118 : (j % 5) == 1 ? 102 : (j % 5) == 2 ? 15 : (j % 5) == 3 ? 12 : 124));
        }
        return new String(cArray).intern();
    }
    
}
