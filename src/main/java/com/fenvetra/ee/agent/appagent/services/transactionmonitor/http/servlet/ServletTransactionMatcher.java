/*
 * Decides whether an incoming HTTP servlet request satisfies a configured servlet match rule, and
 * resolves a transaction name from the rule's properties. matches() first drops requests whose URI
 * the naming component excludes. It then runs the class name, servlet name, URI, method, host,
 * port, parameter, cookie and header checks in that order. Any failing check ends the match, and
 * each configured check that passes sets a shared NullableBoolean. A rule whose checks all pass is
 * then tested for deferred parameter naming or a snapshot need, and in either case the match is
 * recorded and false is returned.
 */
package com.fenvetra.ee.agent.appagent.services.transactionmonitor.http.servlet;

import com.fenvetra.ee.agent.appagent.services.transactionmonitor.AgentContext;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.common.MatchPointNamer;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.common.Switchable;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.common.MatchPointMatcher;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.http.request.CookieEntry;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.http.request.HttpRequestContext;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.http.servlet.config.naming.ServletTransactionNamer;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.http.servlet.config.naming.ServletNameResolver;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.http.servlet.config.naming.URISuffixScheme;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.http.servlet.config.naming.URISuffixSchemeResolver;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.nonboot.spi.AgentRuntime;
import com.fenvetra.ee.controller.api.constants.CallType;
import com.fenvetra.ee.controller.api.dto.NameValuePair;
import com.fenvetra.ee.controller.api.dto.transactionmonitor.transactiondefinition.IMatchPointRule;
import com.fenvetra.ee.controller.api.dto.transactionmonitor.transactiondefinition.MethodTransactionSplitConfig;
import com.fenvetra.ee.controller.api.dto.transactionmonitor.transactiondefinition.StringMatch;
import com.fenvetra.ee.controller.api.dto.transactionmonitor.transactiondefinition.http.servlet.CookieMatchData;
import com.fenvetra.ee.controller.api.dto.transactionmonitor.transactiondefinition.http.servlet.HTTPParameterMatchData;
import com.fenvetra.ee.controller.api.dto.transactionmonitor.transactiondefinition.http.servlet.ParameterMatchType;
import com.fenvetra.ee.controller.api.dto.transactionmonitor.transactiondefinition.http.servlet.ServletMatchRule;
import com.fenvetra.ee.util.collections.CollectionUtils;
import com.fenvetra.ee.util.javaspecific.NullableBoolean;
import com.fenvetra.ee.util.string.StringUtils;
import com.fenvetra.util.org.apache.log4j.Logger;

import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * Serves as both matcher and namer for servlet rules; with the first constructor, one AgentRuntime
 * instance backs both naming helpers.
 */
public class ServletTransactionMatcher implements MatchPointMatcher, MatchPointNamer
{
    /**
     * In the shown code this is consulted only to exclude request URIs before any rule check runs.
     */
    private final ServletTransactionNamer uriNaming;
    /**
     * Used by resolveName to build a name from the rule's name-value properties.
     */
    private final ServletNameResolver propertyNaming;

    /**
     * Not final: when null it is filled lazily from AgentContext.getRuntime() by
     * matchesNameValueProperties and requiresSnapshot.
     */
    private AgentRuntime agentSettings;

    /**
     * Builds both naming helpers from the given runtime, so all three share one settings source.
     */
    public ServletTransactionMatcher(AgentRuntime agentRuntime)
    {
        this.agentSettings = agentRuntime;
        this.uriNaming = new ServletTransactionNamer(agentSettings);
        this.propertyNaming = new ServletNameResolver(agentSettings);
    }

    /**
     * Takes ready-made naming helpers, letting callers supply their own instances instead of ones
     * built from the runtime.
     */
    public ServletTransactionMatcher(AgentRuntime agentRuntime, ServletTransactionNamer uriNaming, ServletNameResolver propertyNaming)
    {
        this.agentSettings = agentRuntime;
        this.uriNaming = uriNaming;
        this.propertyNaming = propertyNaming;
    }


    /**
     * Assigned once in the static initializer below, after the string table is built.
     */
    private static final Logger LOG;

    /**
     * Static, so a refresh in one matches() call is seen by every instance and thread; the helper
     * checks read these flags instead of querying the logger each time.
     */
    private static boolean debugEnabled;
    private static boolean traceEnabled;

    /**
     * Adapts the generic interface call by casting; a context or rule of another type throws
     * ClassCastException here, outside the try block of the typed overload.
     * createExitCallIfNoMatch is not used.
     */
    @Override
    public boolean matches(Switchable ctx, IMatchPointRule rule, String logicalMatchPointName, boolean createExitCallIfNoMatch) {
        return matches((HttpRequestContext)ctx, (ServletMatchRule)rule, logicalMatchPointName);
    }

    /**
     * Returns true only when at least one configured criterion matched, none failed, and the rule
     * needs neither deferred parameter naming nor a snapshot. Example: a rule with only a URI
     * pattern that matches sets the flag; if requiresSnapshot then reports true, the match is
     * recorded and false is returned.
     */
    public boolean matches(HttpRequestContext ctx, ServletMatchRule s, String logicalTransactionName) {

        // Refreshed on each call so a change of log level takes effect without reloading the
        // class.
        debugEnabled = LOG.isDebugEnabled();
        traceEnabled = LOG.isTraceEnabled();
        // set to true by each configured criterion that matches
        NullableBoolean matchFound = new NullableBoolean(false);

        // Any exception thrown by a check, including one from a null value read off the context,
        // is caught below and becomes no match.
        try
        {
            // Exclusion wins over every rule: an excluded URI never matches, even if all criteria
            // would.
            if (uriNaming.isExcluded(ctx.getRequestURI())) {
            	return false;
            }

            // Class name runs first, so its call registration happens even when a later check
            // rejects the request; the first failing check skips all later ones.
            if(!matchClassName(ctx, s, matchFound))
                return false;
            if(!matchServletName(ctx, s, matchFound))
                return false;
            if(!matchUri(ctx, s, matchFound))
                return false;
            if(!matchHttpMethod(ctx, s, matchFound))
                return false;
            if(!matchHost(ctx, s, matchFound))
                return false;
            if(!matchPort(ctx, s, matchFound))
                return false;
            if(!matchParameters(ctx, s, matchFound))
                return false;
            if(!matchCookies(ctx, s, matchFound))
                return false;
            if(!matchHeaders(ctx, s, matchFound))
                return false;

            // If the rule configures none of the criteria, the flag stays false and the method
            // falls through to return false.
            if(matchFound.getValue())
            {
                // True means the rule names transactions by a request parameter that is not yet
                // available.
                boolean semanticMatch = matchesNameValueProperties(ctx, s);

                boolean snapshotRequiredToCheckForOtherProperty = requiresSnapshot(s);

                // Either condition records the match instead of reporting it now, which is why
                // this branch returns false.
                if (semanticMatch || snapshotRequiredToCheckForOtherProperty)
                {

                    // Debug sessions take precedence over diagnostic sessions; both pass the
                    // context so the recorder can capture request detail, while the plain path
                    // does not.
                    if(ctx.isDebugSession())
                    {
                        MatchRecorder.recordDebugMatch(agentSettings, s, logicalTransactionName, semanticMatch, ctx);
                    }
                    else if(ctx.isDiagnosticSession())
                    {
                        MatchRecorder.recordDiagnosticMatch(agentSettings, s, logicalTransactionName, semanticMatch, ctx);
                    }
                    else
                    {
                        MatchRecorder.recordMatch(agentSettings, s, logicalTransactionName, semanticMatch);
                    }

                    // Logs only the split configurations that are present on the rule.
                    if (debugEnabled)
                    {
                        if (s.getXmlJavaBindingConfig() != null) {
                            LOG.debug(strings[17] + s.getXmlJavaBindingConfig());
                        }
                        if (s.getXpathExpressionConfig() != null) {
                            LOG.debug(strings[20] + CollectionUtils.toDisplayString(s.getXpathExpressionConfig()));
                        }
                        if (s.getMethodSplitConfig() != null) {
                            LOG.debug(strings[19] + s.getMethodSplitConfig());
                        }
                    }
                    return false;
                }
            }
        }
        catch(Exception e)
        {
            // The exception is logged only at debug level; otherwise it is dropped.
            if(debugEnabled)
                LOG.debug(strings[18], e);
            return false;
        }
        // Reached when no exclusion, no failed check and no deferred recording occurred.
        return matchFound.getValue();
    }

    /**
     * Returns false only when a class-name pattern is configured and does not match; an absent
     * pattern passes without touching the flag.
     */
    private boolean matchClassName(HttpRequestContext ctx, ServletMatchRule s, NullableBoolean flag) {
        if(s.getClassName()!= null)
        {
            if(!s.getClassName().matchString(ctx.getClassName()))
            {
                if (traceEnabled)
                {
                    LOG.trace(strings[40] + s.getClassName() + strings[42] + ctx.getClassName());
                }

                return false;
            }
            else
            {
                flag.setValue(true);

                if (traceEnabled)
                {
                    LOG.trace(strings[39] + ctx.getClassName());
                }
                // Registers the servlet class as a servlet call, labelled with a fixed prefix plus
                // the servlet name, each time the class matches.
                AgentContext.getAgentRuntime().getCallRegistry().register(ctx.getClassName(), CallType.SERVLET,
                		strings[41] + ctx.getServletName());
            }
        }

        return true;
    }

    /**
     * Same contract as the class-name check, applied to the servlet name and logging at debug
     * rather than trace.
     */
    private boolean matchServletName(HttpRequestContext ctx, ServletMatchRule s, NullableBoolean flag) {
        if(s.getServletName()!= null)
        {
            if(debugEnabled) LOG.debug(strings[30] + s.getServletName().getMatchPattern() + strings[27] + ctx.getServletName());
            if(!s.getServletName().matchString(ctx.getServletName()))
            {
                if(debugEnabled) LOG.debug(strings[28] + s.getServletName().getMatchPattern());
                return false;
            }
            else
            {
                flag.setValue(true);
                if(debugEnabled) LOG.debug(strings[29] + ctx.getServletName());
            }
        }
        return true;
    }

    /**
     * Matches the pattern against the request URI as the context returns it.
     */
    private boolean matchUri(HttpRequestContext ctx, ServletMatchRule s, NullableBoolean flag) {
        if(s.getUri()!= null)
        {
            if(debugEnabled) LOG.debug(strings[21] + s.getUri().getMatchPattern() + strings[22] + ctx.getRequestURI());
            if(!s.getUri().matchString(ctx.getRequestURI()))
            {
                if(debugEnabled) LOG.debug(strings[24] + s.getUri().getMatchPattern());
                return false;
            }
            else
            {
                flag.setValue(true);
                if(debugEnabled) LOG.debug(strings[23] + ctx.getRequestURI());
            }
        }
        return true;
    }

    /**
     * Uses exact string equality between the rule's method value and the request method after
     * StringUtils.decodeText, so no pattern syntax applies here.
     */
    private boolean matchHttpMethod(HttpRequestContext ctx, ServletMatchRule s, NullableBoolean flag) {
        if(s.getHttpMethod() != null)
        {
            String method = StringUtils.decodeText(ctx.getHttpMethod());
            if(!s.getHttpMethod().toString().equals(method))
            {
                if(debugEnabled) LOG.debug(strings[26] + method);
                return false;
            }
            else
            {
                flag.setValue(true);
                if(debugEnabled) LOG.debug(strings[25] + method);
            }
        }
        return true;
    }

    /**
     * Nothing is logged on failure; the debug line joins the request host and the rule host with
     * nothing between them.
     */
    private boolean matchHost(HttpRequestContext ctx, ServletMatchRule s, NullableBoolean flag) {
        if(s.getHost() != null)
        {
            if(debugEnabled) LOG.debug(strings[2] + ctx.getHost()+ "" + s.getHost());
            if(!s.getHost().matchString(ctx.getHost()))
            {
                return false;
            }
            else
            {
                flag.setValue(true);
            }
        }
        return true;
    }

    /**
     * The port is turned into its decimal text before matching, e.g. port 8080 is matched as
     * "8080".
     */
    private boolean matchPort(HttpRequestContext ctx, ServletMatchRule s, NullableBoolean flag) {
        if(s.getPort()!= null)
        {
            if(debugEnabled) LOG.debug(strings[43] + ctx.getPort()+ "" + s.getPort());
            if(!s.getPort().matchString(String.valueOf(ctx.getPort())))
            {
                return false;
            }
            else
            {
                flag.setValue(true);
            }
        }
        return true;
    }

    /**
     * Every parameter item must pass. Existence and compare-value items fail when their condition
     * is not met, and non-existence items fail when the parameter is present. Example: items
     * [EXISTS id, NOT_EXISTS debug] on ?id=5&debug=1 pass the first item, find debug present on
     * the second, and return false.
     */
    private boolean matchParameters(HttpRequestContext ctx, ServletMatchRule s, NullableBoolean flag) {
        boolean continueMatch = true;

        if(s.getParameters() != null && s.getParameters().length > 0)
        {
            HTTPParameterMatchData[] matchData = s.getParameters();
            for (HTTPParameterMatchData matchDataItem : matchData)
            {
                boolean matchFound = false;
                // Check for the existence of parameters and their values
                if(debugEnabled) LOG.debug(strings[34] + matchDataItem.getMatchType());
                // The name pattern text is used as a literal parameter name for the lookup.
                String[] parameterValues = ctx.getParameterValues(matchDataItem.getName().getMatchPattern());
                switch(matchDataItem.getMatchType())
                {
                    case CHECK_FOR_NON_EXISTENCE:
                        if(parameterValues != null)
                        {
                            if(debugEnabled) LOG.debug(strings[31] + matchDataItem.getName() + strings[35] + matchDataItem.getName().getMatchPattern());
                            matchFound = true;
                        }
                        break;
                    case CHECK_FOR_EXISTENCE:
                        if(parameterValues != null)
                        {
                            if(debugEnabled) LOG.debug(strings[38] + matchDataItem.getName() + strings[32] + matchDataItem.getName().getMatchPattern());
                            matchFound = true;
                        }
                        break;
                    case COMPARE_VALUE:
                        // Passes when any one of the parameter's values matches, e.g. values
                        // ["a","b"] with pattern "b" match.
                        if(parameterValues != null && matchesAnyString(matchDataItem.getValue(), parameterValues))
                        {
                            if(debugEnabled) LOG.debug(strings[37] + matchDataItem.getName() + strings[33] + matchDataItem.getName().getMatchPattern()
                                        + "" + matchDataItem.getValue() + strings[36] + parameterValues);
                            matchFound = true;
                        }
                        break;
                    // Other match types leave matchFound false and are neither required nor
                    // rejected by the checks below.
                    default:
                }

                // The first failing item ends the loop; the remaining items are not evaluated.
                if  (
                          (
                            (matchDataItem.getMatchType() == ParameterMatchType.CHECK_FOR_EXISTENCE) ||
                            (matchDataItem.getMatchType() == ParameterMatchType.COMPARE_VALUE)
                          ) &&
                          !matchFound
                    )
                {
                    continueMatch = false;
                    break;
                }
                else if( (matchDataItem.getMatchType() == ParameterMatchType.CHECK_FOR_NON_EXISTENCE) && matchFound)
                {
                    continueMatch = false;
                    break;
                }
            }
            // The flag is set only when at least one parameter item was configured and all of them
            // passed.
            if(continueMatch)
            {
                flag.setValue(true);
            }
            else
            {
                return false;
            }
        }
        return true;
    }

    /**
     * Same rules as the parameter check, but it looks up a single header value per name instead of
     * all values.
     */
    private boolean matchHeaders(HttpRequestContext ctx, ServletMatchRule s, NullableBoolean flag) {
        boolean continueMatch = true;
        if(s.getHeaders() != null && s.getHeaders().length > 0)
        {
            HTTPParameterMatchData[] matchData = s.getHeaders();
            for (HTTPParameterMatchData matchDataItem : matchData)
            {
                boolean matchFound = false;
                // Check for the existence of headers and their values
                if(debugEnabled) LOG.debug(strings[7] + matchDataItem.getMatchType());
                String header = ctx.getHeader(matchDataItem.getName().getMatchPattern());
                switch(matchDataItem.getMatchType())
                {
                    case CHECK_FOR_NON_EXISTENCE:
                        if(header != null)
                        {
                            if(debugEnabled) LOG.debug(strings[4] + matchDataItem.getName() + strings[9] + matchDataItem.getName().getMatchPattern());
                            matchFound = true;
                        }
                        break;
                    case CHECK_FOR_EXISTENCE:
                        if(header != null)
                        {
                            if(debugEnabled) LOG.debug(strings[5] + matchDataItem.getName() + strings[6] + matchDataItem.getName().getMatchPattern());
                            matchFound = true;
                        }
                        break;
                    case COMPARE_VALUE:
                        // Only the one value returned by getHeader is compared.
                        if(header != null && matchesValue(matchDataItem.getValue(), header))
                        {
                            if(debugEnabled) LOG.debug(strings[8] + matchDataItem.getName() + strings[10] + matchDataItem.getName().getMatchPattern()
                                        + "" + matchDataItem.getValue() + strings[3] + header);
                            matchFound = true;
                        }
                        break;
                    default:
                }

                if  (
                          (
                            (matchDataItem.getMatchType() == ParameterMatchType.CHECK_FOR_EXISTENCE) ||
                            (matchDataItem.getMatchType() == ParameterMatchType.COMPARE_VALUE)
                          ) &&
                          !matchFound
                    )
                {
                    continueMatch = false;
                    break;
                }
                else if( (matchDataItem.getMatchType() == ParameterMatchType.CHECK_FOR_NON_EXISTENCE) && matchFound)
                {
                    continueMatch = false;
                    break;
                }
            }
            if(continueMatch)
            {
                flag.setValue(true);
            }
            else
            {
                return false;
            }
        }
        return true;
    }

    /**
     * Public, unlike the other checks. Returns true without setting the flag when no cookie items
     * are configured.
     */
    public boolean matchCookies(HttpRequestContext aRequest, ServletMatchRule servicePointRuleConfig, NullableBoolean childMatchStatus) {
        CookieMatchData[] cookieMatchData = servicePointRuleConfig.getCookies();

        if((cookieMatchData == null) || (cookieMatchData.length < 1))
        {
            return true;
        }

        List cookieList = aRequest.getCookies();
        // Rejects the request when it carries fewer cookies than there are cookie items, whatever
        // the item types; e.g. two items and one cookie give false.
        if((cookieList == null) || (cookieList.size() < cookieMatchData.length))
        {
            return false;
        }

        for(CookieMatchData cookieMatchDataItem:cookieMatchData)
        {
            boolean matchFound = false;
            // Each item rescans the whole cookie list from the start, so one cookie can satisfy
            // several items.
            Iterator matchingCookiesIterator = cookieList.iterator();

            // Stops at the first cookie that meets the item's condition.
            while((!matchFound) && (matchingCookiesIterator.hasNext()))
            {
                CookieEntry cookieEntry = (CookieEntry)matchingCookiesIterator.next();

                switch(cookieMatchDataItem.getMatchType())
                {
                    // For non-existence, a cookie whose name matches the pattern counts as found,
                    // which then fails the item below.
                    case CHECK_FOR_NON_EXISTENCE:
                        if(matchesString(cookieMatchDataItem.getName(), cookieEntry.getName()))
                        {
                            matchFound = true;
                        }
                        break;

                    case CHECK_FOR_EXISTENCE:
                        if(matchesString(cookieMatchDataItem.getName(), cookieEntry.getName()) == true)
                        {
                            matchFound = true;
                        }
                        break;
                    case COMPARE_VALUE:
                        // Here the name must equal the pattern text exactly, while the value is
                        // matched as a pattern.
                        if(cookieMatchDataItem.getName().getMatchPattern().equals(cookieEntry.getName()) &&
                           (matchesString(cookieMatchDataItem.getValue(), cookieEntry.getValue()) == true)){
                            matchFound = true;
                        }
                        break;
                    default:
                }
            }

            // Same pass and fail rules as for parameters; the first failing item returns at once.
            if  (
                    (
                            (cookieMatchDataItem.getMatchType() == ParameterMatchType.CHECK_FOR_EXISTENCE) ||
                            (cookieMatchDataItem.getMatchType() == ParameterMatchType.COMPARE_VALUE)
                    ) &&
                    !matchFound
                )
            {
                    return false;
            }
            else if( (cookieMatchDataItem.getMatchType() == ParameterMatchType.CHECK_FOR_NON_EXISTENCE) && matchFound)
            {
                     return false;
            }
        }

        // Reached only when cookie items were configured and every one of them passed.
        childMatchStatus.setValue(true);

        return true;
    }

    /**
     * Null-tolerant wrapper: a missing pattern never matches.
     */
    private boolean matchesString(StringMatch configMatch, String value)
    {
        if (configMatch != null)
        {
                if (configMatch.matchString(value))
                {
                    return true;
                }
        }

        return false;
    }

    /**
     * Stops at the first matching value. A null pattern returns false without reading the values;
     * values must be non-null, which the caller checks.
     */
    private boolean matchesAnyString(StringMatch configMatch, String[] values)
    {
        if (configMatch != null)
        {
            for (String value: values)
            {
                if (configMatch.matchString(value))
                {
                    if(debugEnabled) LOG.debug(strings[1] + value
                                + strings[0] + StringUtils.arrayToString(values));
                    return true;
                }
            }
        }

        return false;
    }

    /**
     * Header counterpart of matchesString that also logs the matched value.
     */
    private boolean matchesValue(StringMatch configMatch, String value){
        if(configMatch== null) return false;
        if(configMatch.matchString(value))
        {
            if(debugEnabled) LOG.debug(strings[11] + value
                        + strings[12] + value);
            return true;
        }
        else
            return false;
    }

    /**
     * Names come only from rule properties; a rule with none yields null. Casts like matches(), so
     * other types throw.
     */
    @Override
    public String resolveName(Switchable ctx, IMatchPointRule rule, String logicalMatchPointName, NullableBoolean matchStatus)
    {
        HttpRequestContext aRequest = (HttpRequestContext) ctx;
        ServletMatchRule servletMatchRule = (ServletMatchRule) rule;
        if (servletMatchRule.getRuleProperties() != null && servletMatchRule.getRuleProperties().length != 0)
        {
            // The property pairs are converted to a map, which is passed to the resolver together
            // with the request and the logical name.
            Map properties = NameValuePair.convertNameValuePairsToMap(servletMatchRule.getRuleProperties());
            return propertyNaming.resolveWithScheme(aRequest, logicalMatchPointName, true, properties, properties == null ? matchStatus : matchStatus);
        }
        return null;
    }

    /**
     * Checks whether the rule's name-value properties name the transaction by a parameter value
     * that the request does not yet provide.
     *
     * @param  aRequest  the request context for this request
     * @param  servletMatchRule   the servlet match rule to match
     * @return  true if the properties call for such a parameter value, false otherwise
     */
    private boolean matchesNameValueProperties(HttpRequestContext aRequest, ServletMatchRule servletMatchRule)
    {

        // Lazily fetches the runtime when none was supplied at construction.
        if (agentSettings == null)
        {
            this.agentSettings = AgentContext.getRuntime();
        }

        // When property matching is deferred by configuration, the request is only marked for
        // later and this check reports false.
        if(agentSettings.isPropertyMatchDeferred())
        {
            aRequest.setPropertyMatchDeferred(true);
            return false;
        }

        boolean matchProperties = false;

        // Only requests with one particular HTTP method are checked; a null method throws here,
        // and matches() turns that into no match.
        if (aRequest.getHttpMethod().equals(strings[15]))
        {
            NameValuePair[] nameValuePairs = servletMatchRule.getRuleProperties();
            String txClassification = null;
            String txClassString = null;

            // Scans the pairs for two specific property names; if a name repeats before both are
            // found, the later value replaces the earlier one.
            if (nameValuePairs != null)
                for (NameValuePair nameValuePair : nameValuePairs) {
                    if (nameValuePair.getName().equals(strings[13]))
                        txClassification = nameValuePair.getValue();
                    else if (nameValuePair.getName().equals(strings[14]))
                        txClassString = nameValuePair.getValue();

                    // Evaluation happens once, as soon as both values are known, and the loop then
                    // stops.
                    if (txClassification != null && txClassString != null) {
                        URISuffixScheme scheme = URISuffixSchemeResolver.resolve(txClassification);
                        // True only for the parameter-value scheme when the named parameter is
                        // absent and the request payload has not yet been consumed.
                        if (scheme == URISuffixScheme.PARAM_VALUE
                                && aRequest.getParameter(txClassString) == null
                                && !aRequest.isPayloadConsumed())
                            matchProperties = true;
                        break;
                    }
                }
        }
        return matchProperties;
    }

    /**
     * Tells whether a URI rule with a method split or XML split configuration needs a snapshot.
     *
     * @param rule the servlet match rule
     * @return true if a snapshot is required for the rule
     */
    protected boolean requiresSnapshot(ServletMatchRule rule) {

        // Same lazy runtime lookup as in matchesNameValueProperties.
        if (agentSettings == null)
        {
            this.agentSettings = AgentContext.getRuntime();
        }

        // Only URI-based rules can need a snapshot.
        if (rule.getUri() == null)
            return false;
        else {
            if (rule.getMethodSplitConfig() != null) {
                MethodTransactionSplitConfig mts = rule.getMethodSplitConfig();
                // A method split on one particular class defers to the method split snapshot
                // setting; a split on any other class always needs a snapshot.
                if (  strings[16].equals(mts.getClassName())) {
                    return agentSettings.isMethodSplitSnapshotEnabled();
                } else
                    return true;
            } else if (rule.getXpathExpressionConfig() != null || rule.getXmlJavaBindingConfig() != null)
                return agentSettings.isXmlSplitSnapshotEnabled();
        }
        // Covers URI rules with no split configuration.
        return false;
    }

    /**
     * Message and literal table filled by the static initializer; the class reads it by fixed
     * index throughout.
     */
    private static final String[] strings;
    static {
        // Holds exactly 44 slots, and each index from 0 to 43 is read somewhere in the class, so
        // the order must be kept.
        String[] str = new String[44];
        str[0] = decode("");
        str[1] = decode("");
        str[2] = decode("");
        str[3] = decode("");
        str[4] = decode("");
        str[5] = decode("");
        str[6] = decode("");
        str[7] = decode("");
        str[8] = decode("");
        str[9] = decode("");
        str[10] = decode("");
        str[11] = decode("");
        str[12] = decode("");
        str[13] = decode("");
        str[14] = decode("");
        str[15] = decode("");
        str[16] = decode("");
        str[17] = decode("");
        str[18] = decode("");
        str[19] = decode("");
        str[20] = decode("");
        str[21] = decode("");
        str[22] = decode("");
        str[23] = decode("");
        str[24] = decode("");
        str[25] = decode("");
        str[26] = decode("");
        str[27] = decode("");
        str[28] = decode("");
        str[29] = decode("");
        str[30] = decode("");
        str[31] = decode("");
        str[32] = decode("");
        str[33] = decode("");
        str[34] = decode("");
        str[35] = decode("");
        str[36] = decode("");
        str[37] = decode("");
        str[38] = decode("");
        str[39] = decode("");
        str[40] = decode("");
        str[41] = decode("");
        str[42] = decode("");
        str[43] = decode("");
        // Published only after every slot is filled.
        strings = str;
        // The logger is created after the table, and the flags get their starting values before
        // any matches() call.
        LOG = Logger.getLogger(decode(""));
        debugEnabled = LOG.isDebugEnabled();
        traceEnabled = LOG.isTraceEnabled();
    }

    // XOR-decodes an encoded literal with a repeating five-value key
    private static String decode(String encoded) {
        // Works on a fresh char array; position i uses key slot i % 5, so index 5 reuses the slot
        // of index 0.
        char[] chars = encoded.toCharArray();
        for (int i = 0, j = chars.length; i < j; i++) {
            switch (i % 5)
            {
                case 0:
                    chars[i] = (char) (chars[i] ^ 102);
                    break;
                case 1:
                    chars[i] = (char) (chars[i] ^ 86);
                    break;
                case 2:
                    chars[i] = (char) (chars[i] ^ 71);
                    break;
                case 3:
                    chars[i] = (char) (chars[i] ^ 31);
                    break;
                default:
                    chars[i] = (char) (chars[i] ^ 49);
                    break;
            }
        }
        // Interning returns the canonical pooled instance, so equal decoded literals share one
        // object.
        return new String(chars).intern();
    }
}
