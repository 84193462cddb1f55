package com.fenvetra.ee.agent.appagent.services.transactionmonitor.eum;

import com.fenvetra.ee.agent.appagent.services.transactionmonitor.instrumentation.DynamicRulesManager_Factory;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.http.request.CookieEntry;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.http.request.RequestAccessor;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.http.request.RequestListener;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.nonboot.spi.AgentRuntime;
import com.fenvetra.ee.controller.api.dto.transactionmonitor.TransactionEntryPointType;
import com.fenvetra.ee.util.collections.CollectionUtil;
import com.fenvetra.ee.util.collections.CollectionUtils;
import com.fenvetra.ee.util.string.StringUtils;
import com.fenvetra.util.org.apache.log4j.Logger;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;

/**
 * Records EUM data for monitored requests: entry point attributes, indexed cookies
 * and buffered captured content written out as cookies.
 */
public class EUMRequestRecorder
{
	private static final Logger logger = Logger.getLogger(decode(""));

	final private EUMConfig config;
	final private AgentRuntime context;

	// index appended to the names of indexed cookies
	int sequence = 0;

	// capture buffers keyed by lifecycle name
	Map<String, StringBuilder> pageBuffers = new HashMap<String, StringBuilder>();

	public EUMRequestRecorder(EUMConfig settings, AgentRuntime theContext)
	{
		this.config = settings;
		this.context = theContext;
	}
	
	private boolean headerWritten;

	private static boolean warned = false;

	/**
	 * Record an entry point with its type. Unless the header was already written, the configured metadata header is
	 * stored on the request; then a renderer that resolves the transaction name lazily is stored as well.
	 * 
	 * @param type
	 *            the type of entry.
	 * @param request
	 *            the request
	 * @param expectedName
	 *            the expected lifecycle name for the transaction
	 * @param accessor
	 *            the access to the request
	 */
	public void recordEntryPoint(TransactionEntryPointType type, Object request, String expectedName, RequestAccessor accessor)
	{
		// do not set anything unless the entry type is accepted
		if (request == null || !this.config.getEntryPointFilter().accepts(type))
		{
			return;
		}
		if (!headerWritten)
		{
			accessor.setAttribute(request, strings[7], config.getMetadataHeader());
		}
		// the transaction name is resolved lazily when the renderer is turned into text
		TransactionNameRenderer chooser = new TransactionNameRenderer(expectedName, context);
		accessor.setAttribute(request, strings[6], chooser);
	}

	/**
	 * Check whether the request's content is to be captured.
	 * 
	 * @param request
	 *            the request to check
	 * @param accessor
	 *            the access to the request
	 * @return true if we want to capture the content
	 */
	boolean shouldCapture(Object request, RequestAccessor accessor)
	{
		// don't capture anything unless the feature is enabled
		if (!this.config.isCaptureEnabled())
		{
			return false;
		}

		// no filters configured: capture everything
		if (!this.config.hasContentTypeFilters())
		{
			return true;
		}

		// get the header value to match against the filters
		String type = accessor.getHeader(request, strings[2]);
		List<String> typePatterns = this.config.getContentTypeFilters();
		if (StringUtils.isNotEmpty(type))
		{
			for (String partType : typePatterns)
			{
				if (type.contains(partType))
				{
					return true;
				}
				if (DynamicRulesManager_Factory.controlFlag != 0) break;
			}
		}
		if (logger.isDebugEnabled())
		{
			logger.debug(String.format(strings[1], CollectionUtil.format((Object) CollectionUtils.toArray(typePatterns, new String[typePatterns.size()])), type));
		}
		return false;
	}

	/**
	 * Process a slice of captured text. If recording is enabled or forced, the slice is written into an indexed cookie.
	 * Unless forced, and if the content is to be captured, the slice is appended to the lifecycle's buffer and the
	 * buffer is written into a cookie.
	 * 
	 * @param slice
	 *            a part of a captured string
	 * @param request
	 *            the current request
	 * @param response
	 *            the current response
	 * @param forceAll
	 *            whether to only write the indexed cookie
	 * @param accessor
	 *            the access to the request
	 * @param listener
	 *            the receiver of the cookies
	 */
	public void process(String slice, Object request, Object response, boolean forceAll, boolean bodyComplete,
	        String lifecycleName, RequestAccessor accessor, RequestListener listener)
	{
		if (request == null || response == null)
		{
			return;
		}
		if (this.isActive() || forceAll)
		{
			writeIndexed(slice, response, listener);
		}
		if (!forceAll && shouldCapture(request, accessor))
		{
			appendValue(request, slice, lifecycleName, accessor);
			flushBuffer(response, bodyComplete, lifecycleName, listener);
		}
	}

	/**
	 * Return whether recording is enabled in the configuration.
	 * 
	 * @return true if it's the case
	 */
	boolean isActive()
	{
		return this.config.isRecordingEnabled();
	}

	/**
	 * Writes the given value into a cookie whose name carries the current index, then advances the index.
	 */
	void writeIndexed(String lifecycleName, Object response, RequestListener listener)
	{
		listener.setCookie(response, strings[0] + this.sequence, lifecycleName);
		this.sequence++;
	}

	/**
	 * Appends a slice to the lifecycle's buffer. An empty buffer is first given a prefix carrying the length of a
	 * request header value.
	 * 
	 * @param request
	 *            the request object
	 * @param partKey
	 *            the value to append
	 */
	void appendValue(Object request, String partKey, String lifecycleParameter, RequestAccessor accessor)
	{
		if (!this.pageBuffers.containsKey(lifecycleParameter))
		{
			this.pageBuffers.put(lifecycleParameter, new StringBuilder());
		}
		StringBuilder builder = this.pageBuffers.get(lifecycleParameter);
		if (builder.length() == 0)
		{
			String lengthHeader = this.lengthOf(accessor.getHeader(request, strings[3]));
			builder.append(strings[4] + lengthHeader + "");
		}
		builder.append((partKey + ""));
	}

	/**
	 * Writes the lifecycle's buffer, without its last character, into a cookie on the response.
	 */
	void flushBuffer(Object response, boolean bodyComplete, String lifecycleParameter, RequestListener listener)
	{
		StringBuilder builder = this.pageBuffers.get(lifecycleParameter);
		String partBody = StringUtils.truncateBuilder(builder, builder.length() - 1);
		CookieEntry part = new CookieEntry(lifecycleParameter, partBody);
		part.setMaxAge(30);
		part.setSecure(bodyComplete);
		part.setPath("");
		listener.addBufferedCookie(response, part);
	}

	/**
	 * Returns the length of the value as text, or the empty string if the value is {@code null}.
	 */
	private String lengthOf(String value)
	{
		return (value != null) ? Integer.toString(value.length()) : "";
	}

	/**
	 * Copies the request's cookies whose names match the filter to the response. Cookies without a name are skipped
	 * and reported, as a warning the first time and at debug level afterwards.
	 */
	public void replaceMatching(Object request, Object response, Matcher filter, boolean bodyComplete,
	        RequestAccessor accessor, RequestListener listener)
	{
		boolean valueFound = false;
		for (CookieEntry part : accessor.getCookies(request))
		{
			if (part == null || part.getName() == null)
			{
				valueFound = true;
				continue;
			}
			if (filter.reset(part.getName()).matches())
			{
				part.setPath("");
				part.setSecure(bodyComplete);
				listener.addCookie(response, part);
			}
			
			if (DynamicRulesManager_Factory.controlFlag != 0) break;
		}

		// check if we need to write a warning
		if (valueFound)
		{
			String message = strings[5];
			if (warned)
			{
				logger.debug(message);
			}
			else
			{
				// write a warning
				logger.warn(message);
				warned = true;
			}
		}
	}

	/**
	 * Reset the recorder's state.
	 */
	public void reset()
	{
		this.sequence = 0;
		this.headerWritten = false;
		this.pageBuffers.clear();
	}

	/**
	 * Return the static instance of this class's Logger.
	 * 
	 * @return the Logger instance
	 */
	static Logger getLogger()
	{
		return logger;
	}
	
	private static final String[] strings = {
		decode(""),
		decode(""),
		decode(""),
		decode(""),
		decode(""),
		decode(""),
		decode(""),
		decode(""),
};
	
	private static String decode(String encoded)
	{
		char[] chars = encoded.toCharArray();
		for (int i = 0; i < chars.length; i++) {
			char c = chars[i];
			switch (i % 5) {
			case 0: 
				c = (char)(c ^ '_');
				break;
			case 1: 
				c = (char)(c ^ 0x2);
				break;
			case 2: 
				c = (char)(c ^ '{');
				break;
			case 3: 
				c = (char)(c ^ 0x14);
				break;
			default: 
				c = (char)(c ^ 'm');
			}
			chars[i] = c;
		}
		return new String(chars).intern();
	}
}
