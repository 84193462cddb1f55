/*
 * Turns an HTTP request's URI into a transaction name, or returns null when the URI must not be
 * named. applyNamingRules first rejects empty URIs, URIs caught by the static exclusion lists and,
 * unless the agent setting is enabled, URIs matching an HTTP error rule, which also records an
 * error. It then either hands the whole job to ServletNameResolver, or, when the map has a scheme
 * and a numeric length, cuts leading or trailing segments itself and lets the resolver append a
 * suffix to that segment. The exclusion lists are filled once by the static block and shared by
 * all instances.
 */
package com.fenvetra.ee.agent.appagent.services.transactionmonitor.http.servlet.config.naming;

import com.fenvetra.ee.agent.appagent.kernel.AgentSettings;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.AgentContext;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.TransactionError;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.common.Switchable;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.error.common.ErrorEventFactory;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.error.common.ErrorRuleSet;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.error.http.HttpErrorRule;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.http.request.HttpRequestContext;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.nonboot.spi.AgentRuntime;
import com.fenvetra.ee.util.collections.CollectionUtils;
import com.fenvetra.ee.util.javaspecific.NullableBoolean;
import com.fenvetra.ee.util.string.StringMatcher;
import com.fenvetra.ee.util.string.StringUtils;
import com.fenvetra.util.org.apache.log4j.Logger;

import java.util.HashSet;
import java.util.Map;
import java.util.Set;

/**
 * @see ServletNameResolver
 */
public class ServletTransactionNamer extends ServletNamingBase {
	
	private static final Logger log = Logger
            .getLogger(decode(prepare("")));
	
    private static String[] excludedPrefixes = new String[0];
    /**
     * isExcluded checks the entries of these arrays as suffixes, as prefixes, and as substrings
     * with a minimum URL length; the static block below replaces the empty arrays.
     */
    private static String[] excludedExactNames = new String[0];
    private static String[] excludedContainedNames = new String[0];
    private static SubstringRule[] excludedSubstrings = new SubstringRule[0];
    /**
     * Null when the namer is built without a runtime, in which case matchesErrorRule never
     * matches.
     */
    private final ErrorRuleSet errorRuleSet;
    private final ServletNameResolver resolver;
    private final AgentSettings agentSettings;
    
    public static final String NAMING_TOKEN = decode(prepare(""));
    public static final String SECONDARY_NAMING_TOKEN = decode(prepare(""));
	
    private static final String[] keyNames = {
            decode(prepare("")),
            decode(prepare("")),
            decode(prepare("")),
            decode(prepare("")),
            decode(prepare(""))
    };

    static {
        Set<String> exactNames = new HashSet<String>();
        exactNames.add(decode(prepare("")));
        exactNames.add(decode(prepare("")));
        exactNames.add(decode(prepare("")));
        exactNames.add(decode(prepare("")));
        exactNames.add(decode(prepare("")));
        exactNames.add(decode(prepare("")));
        exactNames.add(decode(prepare("")));
        // Going through a HashSet drops duplicates and leaves the array order unspecified, which
        // is harmless because isExcluded returns on any match.
        excludedExactNames = (String[]) CollectionUtils.toArray(exactNames, new String[exactNames.size()]);

        Set<String> containedNames = new HashSet<String>();
        containedNames.add(decode(prepare("")));
        containedNames.add(decode(prepare("")));
        excludedContainedNames = (String[]) CollectionUtils.toArray(containedNames,
                new String[containedNames.size()]);

        Set<SubstringRule> substrings = new HashSet<SubstringRule>();
        // URLs shorter than 43 characters are never excluded by this rule, whatever they contain.
        substrings.add(new SubstringRule(43, keyNames[4]));
        excludedSubstrings = (SubstringRule[]) CollectionUtils.toArray(substrings,
                new SubstringRule[substrings.size()]);
    }
	
    public ServletTransactionNamer() {
        this(AgentContext.getRuntime());
    }

    public ServletTransactionNamer(AgentRuntime config) {
        this(config, AgentSettings.getInstance());
    }

    public ServletTransactionNamer(AgentRuntime config, AgentSettings agentSettings) {
        errorRuleSet = (config == null) ? null : config.getErrorRuleSet();
        this.agentSettings = agentSettings;
        this.resolver = new ServletNameResolver(config, agentSettings);
    }
    
    /**
     * The context must be an HttpRequestContext, or the cast throws ClassCastException; naming
     * always starts from the request URI.
     */
    @Override
    public String resolveName(Switchable context, Map<String, String> namingProperties) {
        HttpRequestContext requestContext = (HttpRequestContext) context;
        String resolved = applyNamingRules(requestContext, requestContext.getUri(), namingProperties);
        return resolved;
    }

    private String applyNamingRules(HttpRequestContext requestContext, String initialURL, Map<String, String> namingProperties) {
        if (StringUtils.isNullOrEmpty(initialURL)) return null;
        if (isExcluded(initialURL)) return null;

        // Exclusions are checked first, so an excluded URL never records an error; with the
        // setting enabled, error rules are skipped entirely.
        if (!agentSettings.isSettingEnabled() && matchesErrorRule(initialURL)) {
            return null;
        }
        
        // All three fallbacks hand the request to the resolver unchanged, with returnParameters
        // true and no noMatch flag.
        if (namingProperties == null || namingProperties.isEmpty()) {
            return resolver.resolveWithScheme(requestContext, initialURL, true, namingProperties, null);
        } else {
            String schemeProp = namingProperties.get(keyNames[1]);
            if (StringUtils.isNullOrEmpty(schemeProp)) {
                return resolver.resolveWithScheme(requestContext, initialURL, true, namingProperties, null);
            } else {
                String schemeLength = namingProperties.get(keyNames[3]);
                if (StringUtils.isNullOrEmpty(schemeLength)) {
                    return resolver.resolveWithScheme(requestContext, initialURL, true, namingProperties, null);
                }
                try {
                    // A non-numeric length throws NumberFormatException, which the catch below
                    // logs before initialURL is returned; a length of 0 keeps the full URL.
                    int intSchemeLength = Integer.parseInt(schemeLength);
                    if (intSchemeLength == 0) return initialURL;

                    String segment = null;
                    NullableBoolean noMatch = new NullableBoolean(false);
                    // For the two segment schemes the segment is cut here from initialURL, for
                    // example leftSegment with a length of 2. Any other scheme leaves segment null
                    // before it goes to the resolver.
                    if (schemeProp.equals(NamingSchemeNames.nameOf(URISegmentScheme.FIRST_N_SEGMENTS))) {
                        segment = StringUtils.leftSegment(initialURL, intSchemeLength);
                    } else if (schemeProp.equals(NamingSchemeNames.nameOf(URISegmentScheme.LAST_N_SEGMENTS))) {
                        segment = StringUtils.rightSegment(initialURL, intSchemeLength);
                    }
                    // A non-null result from the resolver wins. A null result with noMatch set
                    // means a rule was recorded, so the name is dropped; any other null falls back
                    // to the bare segment.
                    String requestResult = resolver.resolveWithScheme(requestContext, segment, false, namingProperties, noMatch);
                    if (requestResult != null) return requestResult;
                    if (noMatch.getValue()) return null;
                    return segment;
                } catch (Exception e) {
                    // Logs the URL and the naming map with the exception; control then falls
                    // through to return initialURL.
                    log.warn(keyNames[0] + initialURL + keyNames[2] + namingProperties, e);
                }
            }
        }
        return initialURL;
    }

    /**
     * The first rule that matches and produces a non-null error adds that error to the rule set
     * and returns true. A matching rule whose error comes back null is skipped, and later rules
     * are still tried, so each matching call adds one error.
     */
    public boolean matchesErrorRule(String fullURL) {
        if (errorRuleSet == null) {
            return false;
        }
        HttpErrorRule[] errorRules = errorRuleSet.getHttpErrorRules();
        if (errorRules == null || errorRules.length == 0) {
            return false;
        }
        for (HttpErrorRule errorRule : errorRules) {
            if (errorRule != null && errorRule.matches(fullURL)) {
                // create error object and add it to error set
                TransactionError error = ErrorEventFactory.createError(errorRule, fullURL);
                if (error != null) {
                    errorRuleSet.addError(error);
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * The suffix and prefix tests pass the agent setting to StringMatcher as its flag, while the
     * substring test uses plain indexOf. fullURL must be non-null, which applyNamingRules ensures
     * before calling.
     */
    public boolean isExcluded(String fullURL) {
        for (String name : excludedExactNames) {
            if (StringMatcher.endsWith(fullURL, name, agentSettings.isSettingEnabled())) return true;
        }
        for (String prefix : excludedContainedNames) {
            if (StringMatcher.startsWith(fullURL, prefix, agentSettings.isSettingEnabled())) return true;
        }
        for (SubstringRule str : excludedSubstrings) {
            if (fullURL.length() >= str.minLength && fullURL.indexOf(str.substring) >= 0) {
                return true;
            }
        }
        return false;
    }

    // Single-character constants carry an extra mask before decoding.
    private static char[] prepare(String s) {
        char[] chars = s.toCharArray();
        if (chars.length < 2) {
            chars[0] ^= 0x7b;
        }
        return chars;
    }

    // Decodes the masked string constants of this class.
    private static String decode(char[] chars) {
        for (int i = 0; i < chars.length; i++) {
            int key;
            switch (i % 5) {
                case 0:
                    key = 104;
                    break;
                case 1:
                    key = 127;
                    break;
                case 2:
                    key = 123;
                    break;
                case 3:
                    key = 72;
                    break;
                default:
                    key = 123;
                    break;
            }
            chars[i] = (char) (chars[i] ^ key);
        }
        // Interning makes equal constants share one String instance.
        return new String(chars).intern();
    }
}
