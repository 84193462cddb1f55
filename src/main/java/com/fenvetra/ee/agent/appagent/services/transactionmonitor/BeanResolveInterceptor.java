/*
 * Intercepts a method whose first argument holds a bean name field, reads that name by reflection,
 * and records it in two places: a call registry entry of type SPRING_BEAN, and, once per name, the
 * bean registry plus the static trackedBeans map that resolve() reads. Names are filtered by three
 * prefix checks: configured included prefixes (an empty list admits every name), three fixed
 * excluded prefixes, and two ignored prefixes that only gate the call registry. The static
 * initializer restores the strings before the logger, prefixes and map are built. Each instance
 * takes its bean registry from the SPRING_BEAN entry point when it is constructed.
 */
package com.fenvetra.ee.agent.appagent.services.transactionmonitor;

import com.fenvetra.ee.agent.appagent.kernel.bootimpl.FastInterceptorClassRegistry;
import com.fenvetra.ee.agent.appagent.services.bciengine.AbstractInterceptor;
import com.fenvetra.ee.agent.appagent.services.snapshot.SnapshotSettings2;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.instrumentation.DynamicRulesManager_Factory;
import com.fenvetra.ee.agent.util.reflect.ReflectionUtils;
import com.fenvetra.ee.controller.api.constants.CallType;
import com.fenvetra.ee.controller.api.dto.transactionmonitor.TransactionEntryPointType;
import com.fenvetra.util.org.apache.log4j.Logger;

import java.util.Arrays;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class BeanResolveInterceptor extends AbstractInterceptor
{
	private static final int interceptorId;
	private static final Logger logger;
	private static final String BEAN_NAME_METHOD;
	private static final String BEAN_FACTORY_METHOD;
	public static final String BEAN_NAME_FIELD;
	public static final String BEAN_FACTORY_CLASS;
	private static final String[] excludedPrefixes;
	public static final String SPRING_BEAN_NAME_PROPERTY;
	public static final String BEAN_DEFINITION_CLASS;
	public static final String SPRING_BEAN_CLASS_PROPERTY;
	public static final RuleSet rules;
	static private String[] includedPrefixes;
	/**
	 * Maps each tracked bean name to its recorded name. It is a ConcurrentHashMap because
	 * interceptor calls and resolve() may read and write it at the same time. This class only ever
	 * adds entries.
	 */
	static private Map<String,String> trackedBeans;
	/**
	 * Set in the constructor from the observer of the SPRING_BEAN entry point, and used by
	 * registerBean.
	 */
	private BeanRegistry beanRegistry;
	private static final String[] strings;

	static
	{
		// The string literals are stored masked and restored here in a fixed order.
		SPRING_BEAN_NAME_PROPERTY = decode(unmask(""));
		SPRING_BEAN_CLASS_PROPERTY = decode(unmask(""));
		BEAN_NAME_METHOD = decode(unmask(""));
		BEAN_NAME_FIELD = decode(unmask(""));
		BEAN_FACTORY_CLASS = decode(unmask(""));
		BEAN_DEFINITION_CLASS = decode(unmask(""));
		BEAN_FACTORY_METHOD = decode(unmask(""));
		strings = new String[] {
			decode(unmask("")),
			decode(unmask("")),
			decode(unmask("")),
			decode(unmask("")),
			decode(unmask("")),
			decode(unmask("")),
			decode(unmask("")),
			decode(unmask("")),
			decode(unmask("")),
			decode(unmask("")),
			decode(unmask("")),
			decode(unmask("")),
			decode(unmask("")),
			decode(unmask(""))
		};
		// The ordinal of this interceptor's enum constant serves as the numeric id that
		// getInterceptorId returns.
		interceptorId = FastInterceptorClassRegistry.Id.BeanResolveInterceptor.ordinal();
		logger = Logger.getLogger(decode(unmask("")));
		excludedPrefixes = new String[] {
			decode(unmask("")),
			decode(unmask("")),
			decode(unmask(""))
		};
		rules = new RuleSet();

		includedPrefixes = null;
		// Included prefixes come from an agent property. An empty array makes isIncluded accept
		// every name, so the list is logged only when it actually restricts tracking.
		includedPrefixes = AgentContext.getInstance().getStringArrayProperty(decode(unmask("")));

		if (includedPrefixes.length > 0) {
			logger.info(decode(unmask("")) + Arrays.toString(includedPrefixes));
		}

		trackedBeans = new ConcurrentHashMap<String, String>();
	}

    /**
     * onMethodBeginTracked indexes params[0] and params[1], so it needs the parameters.
     */
    @Override
	public boolean shouldPassParamsToOnMethodBegin()
	{
		return true;
	}

    @Override
	public int getInterceptorId()
	{
        return interceptorId;
	}

    /**
     * Returns the name registered for the given bean name, or the bean name itself if none is tracked.
     */
    public static String resolve(String name)
    {
    	String resolution = trackedBeans.get(name);
    	if(resolution != null) return resolution;
    	else return name;
    }

    @Override
	public void onMethodEndTracked(Object object, Object returnValue, String name, String signature, Object[] params, Throwable t, Object beanNameSetter, int aId)
	{
	}

    @Override
	public Object onMethodBeginTracked(Object object, String name, String signature, Object[] params, int aId)
	{
		try
		{
			// params[0] is the object that holds the bean name, which is read from its field named
			// by strings[9].
			Object beanSource = params[0];
			String beanName = null;
			try
			{
				if(null != beanSource)
				{
					beanName = (String)ReflectionUtils.getFieldValue(beanSource, strings[9]);
					// A source with no name ends the call here, so nothing is registered or
					// tracked for it.
					if(beanName == null) {
					    String paramName = beanSource.getClass().getName();
					    // only warn for classes that are not excluded
					    if (!isExcluded(paramName)) {
					        logger.warn(strings[6] + paramName);
					    }
					    return null;
                    }
				}
			} catch (Throwable t) {
			    // Any failure while reading the field is logged as a warning and ends the call
			    // with null.
			    logger.warn(strings[8], t);
			    return null;
			}

	        String beanResolvedName = beanName;
	        // When bean name resolution is enabled, params[1] supplies the recorded name;
	        // otherwise the bean name itself is used. For example, name "x" with params[1] "y"
	        // registers strings[3] + "y".
	        if(SnapshotSettings2.isBeanNameResolutionEnabled()) beanResolvedName = (String)params[1];

	        // The call registry is updated on every matching call, not only the first one. The
	        // excluded prefixes do not apply here; only the ignored ones do.
	        if(isIncluded(beanName) && !isIgnoredBean(beanName))
	        {
		        AgentContext.getInstance().getCallRegistry().register(beanName, CallType.SPRING_BEAN, strings[3] + beanResolvedName);
	        }

	        // Tracking needs the name to pass both isExcluded and isIncluded, each under the
	        // singlePass limit.
	        if (!isExcluded(beanName) && isIncluded(beanName)) {
	        	// A name already present in trackedBeans is not registered again. The map entry is
	        	// written after registerBean has run.
	        	if(!trackedBeans.containsKey(beanName)){
	        		registerBean(beanName, beanResolvedName);
	        		if(logger.isDebugEnabled())
	        			logger.debug(strings[10] + beanName + strings[4] + beanResolvedName + "");
	        		trackedBeans.put(beanName, beanResolvedName);
	        	}
	        	return null;
	        }
	        else
	        	if(logger.isTraceEnabled())
	        		logger.trace(strings[5] + beanName + "");
		}catch (Exception e)
        {
            // Later failures, such as a params[1] that is not a String, are logged only when debug
            // logging is enabled.
            if(logger.isDebugEnabled())
                logger.debug(strings[7] + e.getMessage() + "",e);
        }
		// Every path of this method returns null.
		return null;
	}

	/**
	 * @param name Bean name
	 * @return true if the bean name starts with one of the two ignored prefixes
	 */
	private boolean isIgnoredBean(String name) {
		return name.startsWith(strings[12]) || name.startsWith(strings[11]);
	}

	private boolean isExcluded(String result)
	{
		// With singlePass set, only the first excluded prefix is checked. For example, with
		// prefixes {p1, p2, p3} and a name starting with p2, the result is true normally but false
		// in single-pass mode.
		boolean singlePass = DynamicRulesManager_Factory.singlePass;
		for(String prefix : excludedPrefixes)
		{
			if(result.startsWith(prefix)) return true;
			if(singlePass) break;
		}
		return false;
	}

	private void registerBean(String name, String evalName)
	{
        beanRegistry.addBean(name);
        if(logger.isDebugEnabled())
        	logger.debug(strings[1] + name + strings[2] + evalName + "");
	}

	private boolean isIncluded(String name)
	{
		// singlePass limits the check to the first included prefix, the same way as in isExcluded.
		boolean singlePass = DynamicRulesManager_Factory.singlePass;
		// if tracking beans from any prefix, don't bother doing any further evaluation
		if (includedPrefixes.length == 0) {
			return true;
		}

		// Otherwise, return true only if we encounter a prefix match
		for(String prefix : includedPrefixes) {
			if(name.startsWith(prefix)) return true;
			if(singlePass) break;
		}

		return false;
	}

	public BeanResolveInterceptor()
	{
	    // The SPRING_BEAN entry point is cast to PhpEntryPoint. If it is absent, beanRegistry
	    // stays null.
	    PhpEntryPoint pojo = (PhpEntryPoint) AgentContext.getEntryPoint(TransactionEntryPointType.SPRING_BEAN);
	    if(pojo != null)
        {
	        beanRegistry = pojo.getObserver();
        }
	}

    @Override
    public String getName()
    {
        return strings[13];
    }

    @Override
    public String getDescription()
    {
        return strings[0];
    }

	private static char[] unmask(String text)
	{
		// A one-char input has that char XORed with 0x77 before decode applies its own key. Longer
		// text passes through unchanged.
		char[] chars = text.toCharArray();
		if (chars.length < 2) {
			chars[0] ^= 0x77;
		}
		return chars;
	}

	private static String decode(char[] chars)
	{
		// Each char is XORed with a key picked by index modulo 5, so index 7 uses 121. Because XOR
		// undoes itself, the same pass both masks and restores. The array is changed in place and
		// the resulting String is interned.
		for (int i = 0; i < chars.length; i++) {
			int key;
			switch (i % 5) {
				case 0:
					key = 39;
					break;
				case 1:
					key = 2;
					break;
				case 2:
					key = 121;
					break;
				case 3:
					key = 63;
					break;
				default:
					key = 119;
					break;
			}
			chars[i] = (char) (chars[i] ^ key);
		}
		return new String(chars).intern();
	}
}
