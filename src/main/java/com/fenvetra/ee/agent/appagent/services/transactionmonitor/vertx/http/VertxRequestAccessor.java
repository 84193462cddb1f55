/*
 * Answers a generic request-accessor interface for a request object reached by reflection. Most
 * scalar values are delegated to VertxHttpReflector, and header, cookie, parameter and attribute
 * lookups are served from one cached header map. A single instance is built in the static
 * initializer after the string table and logger, and getInstance always returns that object. The
 * cache fields belong to that shared instance and hold the headers of the last request seen, which
 * is replaced when a different request object arrives. Methods with no backing data return null or
 * an empty string, or do nothing.
 */
package com.fenvetra.ee.agent.appagent.services.transactionmonitor.vertx.http;

import com.fenvetra.ee.agent.appagent.services.transactionmonitor.http.request.CookieEntry;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.http.request.RequestAccessor;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.scala.RequestParamParser;
import com.fenvetra.ee.util.string.StringUtils;
import com.fenvetra.util.org.apache.log4j.Logger;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Enumeration;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class VertxRequestAccessor implements RequestAccessor, VertxHttpSupport {

	/**
	 * Header map of the request held in valuesOwner; repeated calls for one request reuse it, and
	 * a call with another request replaces it.
	 */
	private Map<String, String> values;

	/**
	 * Compared by reference identity, not equals, to decide whether the cached map belongs to the
	 * current request.
	 */
	private Object valuesOwner;
	
	private static Logger logger;

	private final static VertxRequestAccessor INSTANCE;

	private final static String[] strings;
	
	static {
		String[] encoded = { "", "", "", "" };
		String[] decoded = new String[encoded.length];
		for (int index = 0; index < encoded.length; index++) {
			decoded[index] = decode(encoded[index]);
		}
		strings = decoded;
		// The logger is created before INSTANCE, so any method called on the instance finds it
		// already set.
		logger = Logger.getLogger(decode(""));
		INSTANCE = new VertxRequestAccessor();
	}

	// XOR-decodes an obfuscated string literal with a five-value key cycle.
	private static String decode(String encoded) {
		char[] chars = encoded.toCharArray();
		for (int index = 0; index < chars.length; index++) {
			int key;
			// The key cycle has the same five-position shape as VertxHttpReflector.decode but uses
			// different key values, so the two routines are not interchangeable.
			switch (index % 5) {
				case 0:
					key = 101;
					break;
				case 1:
					key = 18;
					break;
				case 2:
					key = 10;
					break;
				case 3:
					key = 3;
					break;
				default:
					key = 84;
					break;
			}
			chars[index] = (char) (chars[index] ^ key);
		}
		return new String(chars).intern();
	}

	public static VertxRequestAccessor getInstance() {
		return INSTANCE;
	}
	/**
	 * The attribute is accepted and discarded; nothing is stored on the request.
	 */
	@Override
	public void setAttribute(Object requestObj, String name, Object o) {
	}

	@Override
	public String getSimpleClassName(Object requestObj) {
		return requestObj.getClass().getSimpleName();
	}

	@Override
	public String getClassName(Object requestObj) {
		return requestObj.getClass().getName();
	}

	@Override
	public String getContextPath(Object requestObj) {
		// An empty string rather than null, so callers can concatenate the result without a null
		// check.
		return "";
	}

	@Override
	public String getServerName(Object requestObj) {
		return VertxHttpReflector.getServerName(logger, requestObj);
	}

	@Override
	public String getRequestURI(Object requestObj) {
		String uri = VertxHttpReflector.getUri(logger, requestObj);

		// A null URI from the reflector is passed through unchanged.
		if (uri != null)
		{
			// The URI is cut at the index where the marker is found, so only the part before it is
			// returned; when the marker is absent the URI is kept whole.
			int iqParamsIndex = uri.indexOf("");
			
			int qParamsIndex = iqParamsIndex;
			if (qParamsIndex != -1)
			{
				uri = uri.substring(0, qParamsIndex);
			}
		}

		return uri;
	}

	@Override
	public String getRequestURL(Object requestObj) {
		
			String authority = "";

			String host = getLocalName(requestObj);
			int port = getLocalPort(requestObj);

			String path = getRequestURI(requestObj);
			String contextPath = getScheme(requestObj);

			// The URL is the scheme, a separator from the table, and the host header value, then
			// the port if it is not 80, then the path; a null part appears as the text null
			// through string concatenation.
			authority = contextPath + strings[2]+host;
			// Port 80 is left out, while any other value, including 0 from a failed read, is
			// appended directly after the host, so 8080 is added and 80 is not.
			if (port != 80)
			{
				authority += port;
			}
			authority += path;

			return authority;
	}

	@Override
	public String getScheme(Object requestObj) {
		return VertxHttpReflector.getScheme(logger, requestObj);

	}

	@Override
	public String getQueryString(Object requestObj) {
		return null;
	}

	@Override
	public String getPathInfo(Object requestObj) {
		return null;

	}

	@Override
	public String getLocalName(Object requestObj) {
		// The host name comes from a header in the cached map rather than from the reflector.
		return getHeader(requestObj, strings[3]);
	}

	@Override
	public int getLocalPort(Object requestObj) {
		return getRemotePort(requestObj);
	}

	@Override
	public int getHeaderPort(Object requestObj) {
		String hp = getHeader(requestObj, strings[0]);
		// A missing or empty header gives 0, while a non-numeric value makes Integer.parseInt
		// throw NumberFormatException to the caller.
		if (StringUtils.isNullOrEmpty(hp)) {
			return 0;
		} else {
			return Integer.parseInt(hp);
		}
	}

	@Override
	public String[] getParameterValues(Object requestObj, String name) {
		return null;
	}

	@Override
	public Set<String> getParameterNames(Object requestObj) {
		return null;
	}

	@Override
	public Map<String, String[]> getParameterMap(Object requestObj) {
		return null;
	}

	@Override
	public String getRemoteUser(Object requestObj) {
		return null;
	}

	@Override
	public String getRemoteHost(Object requestObj) {
		return VertxHttpReflector.getRemoteHost(logger, requestObj);

	}

	@Override
	public int getRemotePort(Object requestObj) {
		return VertxHttpReflector.getRemotePort(logger, requestObj);

	}

	@Override
	public String getMethod(Object requestObj) {
		return VertxHttpReflector.getMethod(logger, requestObj);

	}

	@Override
	public int getServerPort(Object requestObj) {
		return VertxHttpReflector.getServerPort(logger, requestObj);

	}

	@Override
	public String getProtocol(Object requestObj) {
		return "";
	}

	@Override
	public String getBaseDirectory(Object requestObj) {
		return null;

	}

	@Override
	public String getRemoteAddress(Object requestObj) {
		return VertxHttpReflector.getRemoteAddress(logger, requestObj);

	}

	@Override
	public String getSessionId(Object requestObj) {
		return null;

	}

	@Override
	public List<CookieEntry> getCookies(Object requestObj) {
		List<CookieEntry> cookieEntryList = null;

		// The cookie text comes from a single header in the cached map.
		String s = getHeader(requestObj, strings[1]);

		if (!StringUtils.isNullOrEmpty(s)) {
			// Commas are turned into semicolons before parsing, so comma-separated and
			// semicolon-separated pairs are parsed the same way.
			Map<String, CookieEntry> m = RequestParamParser
					.parse(s.replace(',', ';'));

			if (m != null) {
				// The list copies the parsed map's values; the result stays null when the header
				// is missing or the parser returns null.
				cookieEntryList = new ArrayList<CookieEntry>(m.values());
			}
		}

		return cookieEntryList;
	}

	@Override
	public Enumeration<String> getHeaders(Object requestObj, String name) {
        // One header value is split into its parts with StringUtils.splitToList; a missing header
        // passes null to that call.
        return Collections.enumeration(StringUtils.splitToList(getHeader(requestObj, name)));
	}

	@Override
	public String getHeader(Object requestObj, String name) {		
        return cachedValues(requestObj).get(name);
	}

	
	private Map<String, String> cachedValues(Object requestObj) {
		// The map is rebuilt when it is absent, empty or owned by another request, so a request
		// with no headers is collected again on every call and logs a warning each time.
		if (values == null || values.isEmpty() || valuesOwner != requestObj)
        {
            values = VertxHttpReflector.collectHeaders(logger, requestObj);
            valuesOwner = requestObj;
        }
        return values; 
	}
	@Override
	public List<String> getHeaderNames(Object requestObj) {
		// A fresh list copy of the keys, so callers may change it without touching the cache.
		return new ArrayList<String>(cachedValues(requestObj).keySet());

	}

	@Override
	public String getParameter(Object requestObj, String paramName) {
		// Parameters, header values and attributes are all answered from the same header map, so
		// each returns the header with the given name.
		return getHeader(requestObj, paramName);
	}

	@Override
	public String getHeaderValue(Object requestObj, String paramName) {
		return getHeader(requestObj, paramName);
	}

	@Override
	public String getAttribute(Object requestObj, String paramName) {
		return getHeader(requestObj, paramName);
	}

	@Override
	public Enumeration<String> getAttributeNames(Object requestObj) {
		return null;
	}

	@Override
	public Map<String, String> getHeaderMap(Object requestObj) {
		return null;
	}
	
	public Set<String> emptyNameSet(Object requestObj) {
	    // The shared immutable empty set is returned and the request is ignored.
	    return Collections.emptySet();
	}


}
