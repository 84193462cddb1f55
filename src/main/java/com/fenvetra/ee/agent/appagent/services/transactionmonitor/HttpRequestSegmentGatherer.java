/*
 * Gathers HTTP request data (parameters, cookies, headers, session values, URL, session ID and a
 * security ID) for one request, driven by a list of data gatherer configurations, and later copies
 * it onto a request segment. The public constructor stores the request context and servlet
 * parameter map, then runs gatherFromConfigs at once, so all gathering is finished when
 * construction returns. Each enabled configuration adds to shared instance maps and sets, and
 * configurations flagged for analytics are handed to the analytics collector in one call at the
 * end. applyToSegment only reads the fields that were filled.
 */
package com.fenvetra.ee.agent.appagent.services.transactionmonitor;

import com.fenvetra.ee.agent.configuration.AgentConfiguration;
import com.fenvetra.ee.agent.appagent.services.AnalyticsCollector;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.common.ComponentInfo;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.common.RequestSummary;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.http.request.HttpRequestContext;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.nonboot.spi.AgentRuntime;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.nonboot.spi.TransactionContext2;
import com.fenvetra.ee.agent.util.EvaluationException;
import com.fenvetra.ee.agent.util.Expressions;
import com.fenvetra.ee.agent.util.MapUtils;
import com.fenvetra.ee.controller.api.dto.NameValuePair;
import com.fenvetra.ee.controller.api.dto.transactionmonitor.RequestSegmentData;
import com.fenvetra.ee.controller.api.dto.transactionmonitor.transactiondefinition.HTTPRequestDataGathererConfig;
import com.fenvetra.ee.controller.api.dto.transactionmonitor.transactiondefinition.HTTPRequestParameter;
import com.fenvetra.ee.util.collections.CollectionUtils;
import com.fenvetra.ee.util.string.StringUtils;
import com.fenvetra.util.org.apache.log4j.Logger;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Implements ComponentInfo so the gathered values can be written into a RequestSegmentData. After
 * construction it is only read, through applyToSegment and the getters.
 */
public class HttpRequestSegmentGatherer implements ComponentInfo
{

    /**
     * May be null. When null, only the servlet parameter map is used, and cookies, headers,
     * session keys, URL, session ID and principal are not gathered.
     */
    private HttpRequestContext requestContext;

    private Map<String, String[]> parameterValues;
    private Map<String, String>  parameters = new HashMap<String, String>();
    /**
     * Stays null until some configuration names cookies and a request context exists.
     */
    private Map<String, String>  cookies    = null;
    private String               url;
    private String               sessionId;
    private String               securityId;

    public HttpRequestSegmentGatherer(AgentRuntime agentRuntime,
                                      TransactionContext2 txContext,
                                      List<HTTPRequestDataGathererConfig> dataGathererConfig,
                                      HttpRequestContext httpRequestContext,
                                      Map<String, String[]> servletParameterValues)
    {
        this.requestContext = httpRequestContext;
        this.parameterValues = servletParameterValues;
        gatherFromConfigs(agentRuntime, txContext, dataGathererConfig);
    }

    /**
     * Builds an instance directly from finished values without gathering anything;
     * DEFAULT_INSTANCE is built this way.
     */
    private HttpRequestSegmentGatherer(Map<String, String> parameters,
                                       Map<String, String> cookies, String url,
                                       String sessionId, String securityId)
    {
        this.parameters = parameters;
        this.cookies = cookies;
        this.url = url;
        this.sessionId = sessionId;
        this.securityId = securityId;

    }


	/**
	 * Copies the gathered values onto the segment as they are; headers and session values reach it
	 * inside the HTTP parameters.
	 */
	@Override
	public void applyToSegment(RequestSummary rSummary, RequestSegmentData requestSegmentData)
	{

		requestSegmentData.setURL(url);
		requestSegmentData.setSecurityID(securityId);
		requestSegmentData.setHttpSessionID(sessionId);
		requestSegmentData.setCookies(NameValuePair.convertMap(cookies));
		requestSegmentData.setHttpParameters(NameValuePair.convertMap(parameters));

	}

    /**
     * Walks the configurations in order. Later ones add to the values gathered by earlier ones,
     * and a later parameter with the same display name replaces an earlier value.
     */
    private void gatherFromConfigs(AgentRuntime agentRuntime,
                                   TransactionContext2 txContext,
                                   List<HTTPRequestDataGathererConfig> dataGathererConfig)
    {
        // The global switch and the check below both return before anything is gathered, so every
        // field keeps its initial value.
        if (AgentConfiguration.getInstance().isDataGatheringDisabled()){
            return;
        }
        if (requestContext == null && parameterValues == null)
        {
            if (logger.isDebugEnabled())
            {
                logger.debug(messages[18]);
            }
            return;
        }
        
        // Fetched only after the early returns, so agentRuntime is not used when nothing is
        // gathered.
        AnalyticsCollector transaction = agentRuntime.getServices().getAnalyticsCollector();

        // Cookie names, headers and session keys build up across configurations as unions. Each
        // pass gathers the whole set collected so far, so names from earlier configurations are
        // read again and overwrite the same map keys.
        List<HTTPRequestDataGathererConfig> analyticsConfigs = null;
        String tempUrl = null;
        String tempSessionId = null;
        Set<String> cookieNames = null;
        Set<String> headers = null;
        Set<String> sessionKeys = null;

        // Read once before the loop; each configuration that asks for them just assigns these
        // saved values.
        if (requestContext != null)
        {
            tempUrl = requestContext.getUrl();
            tempSessionId = requestContext.getSessionId();
        }

        for (HTTPRequestDataGathererConfig gc : dataGathererConfig)
        {
            boolean analytics = gc.isEnabledForAnalytics();
            boolean apm = gc.isEnabledForApm();
            // A configuration enabled for neither APM nor analytics is skipped entirely, including
            // the URL, session ID and analytics steps below.
            if ((analytics == false) && (apm == false))
            {
                if (logger.isDebugEnabled())
                {
                	logger.debug(messages[15] + gc.getId() + messages[14]);
                }
                continue;
            }

            try
            {
                final HTTPRequestParameter[] dataRequestParams = gc.getRequestParameters();

                // A first request parameter whose name equals EMPTY means collect every parameter;
                // the rest of the array is then ignored. An empty array gathers nothing.
                if (dataRequestParams.length > 0 && dataRequestParams[0].getName().equals(EMPTY))
                {
                    copyDefaultParameters();
                }
                else
                {
                    for (HTTPRequestParameter p : dataRequestParams)
                    {
                        gatherParameter(p);
                    }
                }
                if (gc.getCookieNames().length > 0)
                {
                    if (cookieNames == null)
                    {
                        cookieNames = new HashSet<String>(gc.getCookieNames().length);
                    }
                    cookieNames.addAll(CollectionUtils.asCollection(gc.getCookieNames()));
                }
                if (gc.getHeaders().length > 0)
                {
                    if (headers == null)
                    {
                        headers = new HashSet<String>(gc.getHeaders().length);
                    }
                    headers.addAll(CollectionUtils.asCollection(gc.getHeaders()));
                }
                if (gc.getSessionKeys().length > 0)
                {
                    if (sessionKeys == null)
                    {
                        sessionKeys = new HashSet<String>(gc.getSessionKeys().length);
                    }
                    sessionKeys.addAll(CollectionUtils.asCollection(gc.getSessionKeys()));
                }
                // Only tried while securityId is still empty, so the first configuration that
                // yields a value wins and later ones never override it.
                if (gc.isGatherUserPrincipal() && StringUtils.isNullOrEmpty(securityId) && requestContext != null && requestContext.getRequest() != null)
                {
                    final String principalEval = gc.getUserPrincipalEvalExpression();

                    if (!StringUtils.isNullOrEmpty(principalEval))
                    {
                        try
                        {
                            // Evaluates the configured expression against the raw request object.
                            // Failures other than EvaluationException fall through to the outer
                            // catch for this configuration.
                            securityId = Expressions.parse(principalEval).evaluate(requestContext.getRequest()).toString();
                        }
                        catch (EvaluationException e)
                        {
                            // Unexpected evaluation failures are logged as errors; expected ones
                            // only at debug level.
                            if (e.isExpected() == false)
                            {
                                logger.error(messages[17], e);
                            }
                            else if (logger.isDebugEnabled())
                            {
                                logger.debug(messages[13], e);
                            }
                        }
                    }

                    // If the expression is absent, fails or gives an empty string, the request
                    // context's user principal name is used instead.
                    if (StringUtils.isNullOrEmpty(securityId))
                    {
                        securityId = requestContext.getUserPrincipalName();
                    }
                }
            }
            catch (Throwable e)
            {
                // A failure here ends only the parameter, cookie-name, header, session-key and
                // principal steps for this configuration; the steps below still run for it, and
                // later configurations are still processed.
                logger.error(messages[16], e);
            }

            // tempUrl is null when there is no request context, so a configuration flagged for the
            // URL then sets url to null.
            if (gc.isGatherURL())
            {
                this.url = tempUrl;
            }

            if (gc.isGatherSessionId())
            {
                this.sessionId = tempSessionId;
            }

            // The cookie map is created only here, so cookies remains null unless a request
            // context exists and at least one cookie name has been configured.
            if (requestContext != null && cookieNames != null && cookieNames.size() > 0)
            {
                if (cookies == null)
                {
                    cookies = new HashMap<String, String>();
                }
                gatherCookies(cookieNames);
            }

            if (requestContext != null && headers != null && headers.size() > 0)
            {
                gatherHeaders(headers);
            }

            if (requestContext != null && sessionKeys != null && sessionKeys.size() > 0)
            {
                gatherSessionKeys(sessionKeys);
            }

            // A configuration is passed to analytics only when the collector, the runtime setting
            // for this transaction and the configuration's own analytics flag all allow it.
            if (transaction.isEnabled() && agentRuntime.isAnalyticsEnabled(txContext) && analytics)
            {
                if (analyticsConfigs == null)
                {
                    analyticsConfigs = new ArrayList<HTTPRequestDataGathererConfig>();
                }
                analyticsConfigs.add(gc);
            }
        }

        // Analytics runs once with all qualifying configurations. requestContext may be null here
        // if only servlet parameter values were given.
        if (analyticsConfigs != null)
        {
            transaction.collect(analyticsConfigs, requestContext);
        }
    }

    /**
     * Fills the parameters map from both the servlet values and the request context.
     */
    private void copyDefaultParameters()
    {
        HttpParamsCollector.collectAllParameters(parameters, parameterValues, requestContext, logger);
    }

    /**
     * Values are stored under the parameter's display name, not the name used to look them up.
     */
    private void gatherParameter(HTTPRequestParameter parameter)
    {
        // This reserved name makes the request context's parameters be collected in bulk instead
        // of one lookup.
        if (messages[0].equals(parameter.getName()))
        {
            HttpParamsCollector.collectRequestParameters(requestContext, parameters);
            return;
        }

        // The request context, when present, takes precedence over the servlet parameter values
        if (requestContext != null)
        {
            String[] value = requestContext.getParameterValues(parameter.getName());

            if (value != null)
            {
                if (logger.isDebugEnabled())
                {
                    logger.debug(messages[3] + parameter.getDisplayName() + messages[1] + StringUtils.join(value) + EMPTY);
                }
                parameters.put(parameter.getDisplayName(), StringUtils.join(value));
            }
            // Returning here means a parameter missing from the request context is not looked up
            // in the servlet map, even when that map holds it.
            return;
        }

        if (parameterValues != null)
        {
            String[] value = parameterValues.get(parameter.getName());

            if (value != null)
            {
                if (logger.isDebugEnabled())
                {
                    logger.debug(messages[2] + parameter.getDisplayName() + messages[4] + CollectionUtils.arrayToString(value) + EMPTY);
                }
                // The servlet path formats the array with CollectionUtils.arrayToString, while the
                // request context path uses StringUtils.join.
                parameters.put(parameter.getDisplayName(), CollectionUtils.arrayToString(value));
            }
        }
    }

    private void gatherCookies(Set<String> cookieNames)
    {
        HttpParamsCollector.collectCookies(cookies, cookieNames, requestContext, logger);
    }

    /**
     * Headers are stored in the parameters map under a prefixed key, so they reach the segment as
     * HTTP parameters; a missing header is stored with a null value.
     */
    private void gatherHeaders(Set<String> headers)
    {
        if (logger.isDebugEnabled())
        {
            logger.debug(messages[5] + headers);
        }
        for (String header : headers)
        {
            final String value = requestContext.getHeader(header);
            if (logger.isDebugEnabled())
            {
                logger.debug(messages[8] + header + messages[6] + value + EMPTY);
            }
            parameters.put(messages[7] + header, value);
        }
    }

    /**
     * Stores each session value in the parameters map under a prefixed key, in the same way as
     * headers; a missing value is stored as null.
     */
    private void gatherSessionKeys(Set<String> sessionKeys)
    {
        if (logger.isDebugEnabled())
        {
            logger.debug(messages[12] + sessionKeys);
        }
        for (String sessionKey : sessionKeys)
        {
            final String value = requestContext.getSessionValue(sessionKey);
            if (logger.isDebugEnabled())
            {
                logger.debug(String.format(messages[10], messages[11], sessionKey, value));
            }
            parameters.put(messages[9] + sessionKey, value);
        }
    }

    /**
     * Returns the live map, not a copy; changes made by callers show up in applyToSegment.
     */
    protected Map<String, String> getParameters()
    {
        return parameters;
    }

    public Map<String, String> getCookies()
    {
        return cookies;
    }

    public String getUrl()
    {
        return url;
    }

    public String getSessionId()
    {
        return sessionId;
    }

    public String getSecurityId()
    {
        return securityId;
    }

    /**
     * Compile-time constants, available before the static block runs.
     */
    public static final String EMPTY = "";
    public static final String BLANK = "";
    public static final String keyA;
    public static final String keyD;
    public static final String keyF;
    public static final String keyG;
    public static final String keyI;
    public static final String keyJ;

    /**
     * Log texts and the reserved parameter name, all filled by decode in the static block.
     */
    private static final String[] messages;

    private static final Logger logger;

    /**
     * Shared instance with empty maps and null URL, session ID and security ID.
     */
    public static final HttpRequestSegmentGatherer DEFAULT_INSTANCE;

    /**
     * The messages and logger are assigned before DEFAULT_INSTANCE, although the private
     * constructor it uses reads neither of them.
     */
    static
    {
        keyG = decode("");
        keyJ = decode("");
        keyF = decode("");
        keyA = decode("");
        keyD = decode("");
        keyI = decode("");
        messages = new String[] {
                decode(""), decode(""), decode(""), decode(""), decode(""),
                decode(""), decode(""), decode(""), decode(""), decode(""),
                decode(""), decode(""), decode(""), decode(""), decode(""),
                decode(""), decode(""), decode(""), decode("") };
        logger = Logger.getLogger(decode(""));
        DEFAULT_INSTANCE = new HttpRequestSegmentGatherer(MapUtils.createMap(),
                MapUtils.createMap(), null, null,
                null);
    }

    // Reverses the XOR encoding applied to the string literals of this class
    private static String decode(String encoded)
    {
        // Works on a copy of the characters, so the argument string is left unchanged.
        char[] chars = encoded.toCharArray();
        for (int index = 0; index < chars.length; index++)
        {
            char c = chars[index];
            // Each character is XORed with one of five keys chosen by its position modulo 5. For
            // example, index 7 gives 7 % 5 = 2 and uses 86. Applying the same XOR again returns
            // the input.
            switch (index % 5) {
            case 0:
                c ^= 50;
                break;
            case 1:
                c ^= 30;
                break;
            case 2:
                c ^= 86;
                break;
            case 3:
                c ^= 41;
                break;
            default:
                c ^= 120;
                break;
            }
            chars[index] = c;
        }
        // Interning makes equal decoded texts share one String instance.
        return new String(chars).intern();
    }
}
