/*
 * Builds a transaction name by appending a suffix, picked by a scheme entry in the naming map, to
 * an initial URL. The suffix can be request parameter or session values, the plugin name, the full
 * URL, path or query string, leading or trailing URI segments, selected segments, or an expanded
 * property template. resolveWithScheme dispatches on the scheme; the value-based schemes go
 * through extractValues, which splits the configured names and asks collectValues for each one.
 * For requests that isSpecialRequest accepts, some schemes record the rule through
 * registerServletRule instead, then report no match by setting the caller's NullableBoolean and
 * returning null.
 */
package com.fenvetra.ee.agent.appagent.services.transactionmonitor.http.servlet.config.naming;

import com.fenvetra.ee.agent.appagent.kernel.AgentSettings;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.AgentContext;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.http.UrlNamingRules;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.http.request.HttpRequestContext;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.http.servlet.MatchRecorder;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.nonboot.spi.AgentRuntime;
import com.fenvetra.ee.controller.api.dto.NameValuePair;
import com.fenvetra.ee.controller.api.dto.transactionmonitor.transactiondefinition.http.servlet.ServletMatchRule;
import com.fenvetra.ee.util.collections.CollectionUtils;
import com.fenvetra.ee.util.javaspecific.NullableBoolean;
import com.fenvetra.ee.util.spi.TokenIterator;
import com.fenvetra.ee.util.string.StringUtils;
import com.fenvetra.util.org.apache.log4j.Logger;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * This class contains code to resolve naming rules for servlets.
 *
 */
public class ServletNameResolver {
    private static final Logger log = Logger
            .getLogger(decode(""));

    public static final String paramKey = decode("");
    public static final String paramValueKey = decode("");

    private static final String reservedValueKey = decode("");
    private static final char separator = ',';
	private static final String SUFFIX_SEPARATOR = "";
	private static final String VALUE_DELIMITER = "";

    private static final String reservedKey = decode("");

    /**
     * Shared list that collectValues returns only to signal that a rule was recorded;
     * extractValues checks for it by identity, so it must never be modified or replaced by an
     * equal list.
     */
    private static final List<String> noMatchSentinel = new ArrayList<String>();
    static {
        noMatchSentinel.add(decode(""));
    }

    /**
     * Not final: resolveWithScheme and collectValues fill it from AgentContext.getRuntime() when
     * it is null, and isSpecialRequest and registerServletRule then use that stored runtime.
     */
    private AgentRuntime config;
    private final AgentSettings agentSettings;

    /**
     * Indices 3 and 4 look up the scheme and its argument in the naming map, 2 an extra argument
     * for segment selection, 1 a marker searched for in the property template, 0 the plugin name
     * isSpecialRequest compares with, and 5 prefixes the unknown-scheme warning.
     */
    private static final String[] keyNames = {
            decode(""),
            decode(""),
            decode(""),
            decode(""),
            decode(""),
            decode("")
    };

    public ServletNameResolver(AgentRuntime config) {
        this(config, AgentSettings.getInstance());
    }

    public ServletNameResolver(AgentRuntime config, AgentSettings agentSettings) {
        this.agentSettings = agentSettings;
        this.config = config;
    }

    /**
     * Returns initialURL unchanged when the map, scheme or request is missing or nothing is
     * extracted, null when the scheme reports no match, and otherwise initialURL, SUFFIX_SEPARATOR
     * and the extracted value. returnParameters only affects INDEX_REG_EXP, where false returns
     * the bare extracted segment, possibly null, without appending it.
     */
    public String resolveWithScheme(HttpRequestContext requestContext, String initialURL,
            boolean returnParameters, Map<String, String> namingProperties, NullableBoolean noMatch) {
        if (namingProperties == null) return initialURL;

        String schemeProp = namingProperties.get(keyNames[3]);
        String schemeLength = namingProperties.get(keyNames[4]);

        if (StringUtils.isNullOrEmpty(schemeProp)
                || requestContext == null) {
            return initialURL;
        }
        // Scheme constants not listed in the switch reach the default branch, which logs the
        // scheme name and leaves extractedResult null, so initialURL comes back unchanged.
        URISuffixScheme actualScheme = URISuffixSchemeResolver.resolve(schemeProp);
        String extractedResult = null;

        switch (actualScheme) {
        case PARAM_VALUE:
        case SESSION_VALUE:
        case LAST_PARAM_VALUE:
        case LAST_SESSION_VALUE:
            extractedResult = extractValues(requestContext, initialURL, namingProperties, actualScheme, schemeLength);
            break;

        case REQUEST_PLUGIN_NAME:
            extractedResult = requestContext.getPluginName();
            break;
        // Unlike the other value schemes, a null here means collectValues recorded a rule, so the
        // name is suppressed instead of falling back to initialURL.
        case NULL_CHECK_PARAM_VALUE:
            extractedResult = extractValues(requestContext, initialURL, namingProperties, actualScheme, schemeLength);
            if (extractedResult == null) {
                if (noMatch != null) {
                    noMatch.setValue(true);
                }
                return null;
            }
            break;
        case USE_FULL_URL:
            extractedResult = requestContext.getFullUrl();
            break;
        case USE_PATH:
            extractedResult = requestContext.getPath();
            break;
        case USE_QUERY_STRING:
            extractedResult = requestContext.getQueryString();
            break;
        case FIRST_N_SEGMENTS:
            // schemeLength is a segment count; a missing or unparsable value becomes 0 before it
            // reaches leftSegment or rightSegment.
            int fstSegIndex = StringUtils.toIntOrDefault(schemeLength, 0);
            extractedResult = StringUtils.leftSegment(requestContext.getUri(), fstSegIndex);
            break;
        case LAST_N_SEGMENTS:
            int lastSegIndex = StringUtils.toIntOrDefault(schemeLength, 0);
            extractedResult = StringUtils.rightSegment(requestContext.getUri(), lastSegIndex);
            break;
        case INDEX_REG_EXP:
            // A comma anywhere in schemeLength, as in "1,3", selects several segments through
            // selectSegments with the keyNames[2] entry. A plain number such as "2" extracts that
            // single '/'-delimited segment, while 0 or an unparsable value yields null.
            boolean isComposite = false;
            for (char ch : schemeLength.toCharArray()) {
                if (ch == separator) {
                    isComposite = true;
                    break;
                }
            }
            if (isComposite) {
                extractedResult = UrlNamingRules.selectSegments(requestContext.getUri(), schemeLength, namingProperties.get(keyNames[2]));
            } else {
                int startIndex = StringUtils.toIntOrDefault(schemeLength, 0);
                extractedResult = (startIndex == 0) ? null : UrlNamingRules.extractSegment(requestContext.getUri(), startIndex, '/');
            }
            if (!returnParameters) {
                return extractedResult;
            }
            break; // proceed to append to initialURL if returnParameters is true.
        case SPECIFIED_PROPERTY:
            if (config == null) {
                config = AgentContext.getRuntime();
            }
            // When the template holds the marker and the request is special, the rule is recorded
            // and the name suppressed. Otherwise the template in schemeLength is expanded against
            // a CallStackSample built from the request.
            if (schemeLength.contains(keyNames[1]) && isSpecialRequest(requestContext, config)) {
                registerServletRule(requestContext, namingProperties, initialURL);
                if (noMatch != null) {
                    noMatch.setValue(true);
                }
                return null;
            }
            extractedResult = StringUtils.expandProperties(schemeLength, new CallStackSample(requestContext));
            break;
        default:
            log.warn(keyNames[5] + schemeProp);
            break;
        }

        // A null or empty value leaves the URL as it is, so a missing parameter never adds a bare
        // separator.
        if (!StringUtils.isNullOrEmpty(extractedResult)) {
            return initialURL + SUFFIX_SEPARATOR + extractedResult;
        }
        return initialURL;
    }

    /**
     * schemeLength names one parameter, or several when it contains a comma, in which case it is
     * tokenized on VALUE_DELIMITER. Values are gathered name by name in order and joined with
     * VALUE_DELIMITER. Names with no value add nothing, and the sentinel from collectValues aborts
     * the remaining names and yields null.
     */
    private String extractValues(HttpRequestContext requestContext, String initialURL,
                                 Map<String, String> namingProperties, URISuffixScheme actualScheme,
                                 final String schemeLength) {
        List<String> paramNames = new ArrayList<String>();

        List<String> results = new ArrayList<String>();

        if (schemeLength.indexOf(',') == -1) {
            paramNames.add(schemeLength);
        } else {
            TokenIterator tokenIterator = StringUtils.tokenize(schemeLength, VALUE_DELIMITER);
            while (tokenIterator.hasMoreTokens()) {
                paramNames.add(tokenIterator.nextToken());
            }
        }

        for (String param : paramNames) {
            List<String> values = collectValues(requestContext,
                    initialURL, namingProperties, actualScheme, param);
            if (values == noMatchSentinel) {
                return null;
            }
            CollectionUtils.addAll(results, values);
        }
        return StringUtils.joinListWith(results, VALUE_DELIMITER);
    }

    /**
     * The four single-value schemes give at most one value per name, with an empty list when it is
     * absent. NULL_CHECK_PARAM_VALUE gives every value of the parameter; for a special request it
     * first needs getFirstServletName to be non-null, and otherwise records the rule and returns
     * the sentinel.
     */
    private List<String> collectValues(HttpRequestContext requestContext, String fullURL,
                                       Map<String, String> namingProperties,
                                       URISuffixScheme actualScheme, String parameter) {
        // Same lazy fill as in resolveWithScheme, since isSpecialRequest below dereferences the
        // runtime.
        if (config == null) {
            config = AgentContext.getRuntime();
        }
        List<String> results = new ArrayList<String>();
        String[] paramValues = null;

        switch (actualScheme) {
        case PARAM_VALUE:
            String p = requestContext.getParameter(parameter);
            if (p != null) {
                results.add(p);
            } else {
                return results;
            }
            break;
        case SESSION_VALUE:
            String session = requestContext.getSessionValue(parameter);
            if (session != null) {
                results.add(session);
            } else {
                return results;
            }
            break;
        case LAST_PARAM_VALUE:
            String lastParam = requestContext.getLastParameterValue(parameter);
            if (lastParam != null) {
                results.add(lastParam);
            } else {
                return results;
            }
            break;
        case LAST_SESSION_VALUE:
            String lastSession = requestContext.getLastSessionValue(parameter);
            if (lastSession != null) {
                results.add(lastSession);
            } else {
                return results;
            }
            break;

        case NULL_CHECK_PARAM_VALUE:
            if (isSpecialRequest(requestContext, config)) {
                String firstServlet = requestContext.getFirstServletName(parameter);
                if (firstServlet != null) {
                    paramValues = requestContext.getParameterValues(parameter);
                } else {
                    registerServletRule(requestContext, namingProperties, fullURL);
                    return noMatchSentinel;
                }
            } else {
                paramValues = requestContext.getParameterValues(parameter);
            }

            if (paramValues != null) {
                CollectionUtils.addArray(results, paramValues);
            }
            break;
        default:
            break;
        }

        return results;
    }

    /*
     * True when the request's plugin name matches the reserved one and neither
     * the request, the runtime nor the agent settings rule it out.
     */
    public boolean isSpecialRequest(HttpRequestContext requestContext, AgentRuntime config) {
        String pluginName = requestContext.getPluginName();
        if (pluginName.equals(keyNames[0]) && !requestContext.isHandled() && !config.isRestricted() && !agentSettings.isSettingEnabled()) {
            return true;
        }
        return false;
    }

    /**
     * Wraps the naming map as name-value pairs in a ServletMatchRule and records it exactly once:
     * against the servlet target if there is one, else the filter target, else as a plain match,
     * passing true in each case.
     */
    private void registerServletRule(HttpRequestContext httpRequestContext, Map<String, String> namingProperties, String initialURL) {
        ServletMatchRule servletRuleDTO = new ServletMatchRule();
        servletRuleDTO.setRuleProperties(NameValuePair.convertMap(namingProperties));
        if (httpRequestContext.hasServletTarget()) {
            MatchRecorder.recordServletMatch(config, servletRuleDTO, initialURL, true, httpRequestContext);
            return;
        }

        if (httpRequestContext.hasFilterTarget()) {
            MatchRecorder.recordFilterMatch(config, servletRuleDTO, initialURL, true, httpRequestContext);
            return;
        }

        MatchRecorder.recordMatch(config, servletRuleDTO, initialURL, true);
    }

    // Decodes the masked string constants of this class.
    private static String decode(String s) {
        char[] chars = s.toCharArray();
        for (int i = 0; i < chars.length; i++) {
            int key;
            switch (i % 5) {
                case 0:
                    key = 70;
                    break;
                case 1:
                    key = 91;
                    break;
                case 2:
                    key = 83;
                    break;
                case 3:
                    key = 88;
                    break;
                default:
                    key = 96;
                    break;
            }
            chars[i] = (char) (chars[i] ^ key);
        }
        // Interning makes equal constants share one String instance.
        return new String(chars).intern();
    }
}
