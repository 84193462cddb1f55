/*
 * Decides whether an intercepted call matches a POJO match rule, and builds a transaction name
 * from the rule's split configuration. matchesTransaction turns the rule's class pattern from
 * slash form to dot form, then tests the runtime class of the invoked object when there is one, or
 * only the environment's class name when there is not, before trying the rule's method patterns.
 * extractSplitValue resolves each split config through PojoValueResolver, joins the non-empty
 * pieces, drops the result if the rule's excludes match it and otherwise prefixes the application
 * name. The class has no per-instance state; it shares only the static logger and message table.
 */
package com.fenvetra.ee.agent.appagent.services.transactionmonitor.pojo;

import com.fenvetra.ee.agent.appagent.entrypoint.bciengine.MethodExecutionEnvironment;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.common.MatchPointMatcher;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.common.MatchPointNamer;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.common.MethodCallContext;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.common.Switchable;
import com.fenvetra.ee.agent.util.reflect.ReflectionUtils;
import com.fenvetra.ee.controller.api.dto.transactionmonitor.transactiondefinition.IMatchPointRule;
import com.fenvetra.ee.controller.api.dto.transactionmonitor.transactiondefinition.StringMatch;
import com.fenvetra.ee.controller.api.dto.transactionmonitor.transactiondefinition.pojo.POJOMatchRule;
import com.fenvetra.ee.controller.api.dto.transactionmonitor.transactiondefinition.pojo.POJOMatchType;
import com.fenvetra.ee.controller.api.dto.transactionmonitor.transactiondefinition.pojo.SplitConfig;
import com.fenvetra.ee.util.StringMatchConverter;
import com.fenvetra.ee.util.dtobootimpl.BootStringMatch;
import com.fenvetra.ee.util.javaspecific.NullableBoolean;
import com.fenvetra.ee.util.reflect.ReflectionUtil;
import com.fenvetra.ee.util.string.StringUtils;
import com.fenvetra.util.org.apache.log4j.Logger;

public class PojoMatchPointRule implements MatchPointMatcher, MatchPointNamer
{

	@Override
	public boolean matchesTransaction(Switchable method, IMatchPointRule mpr, String applicationName, boolean enabled)
	{

		// Both casts assume the caller passes a POJOMatchRule and a MethodCallContext; any other
		// type throws ClassCastException.
		POJOMatchRule rule = (POJOMatchRule) mpr;

		MethodExecutionEnvironment methodEnv = ((MethodCallContext) method).getEnvironment();
		 
		// A new match is built on each call, so the rule's own pattern is left unchanged; for
		// example "com/a/Foo" becomes "com.a.Foo" to compare against dotted class names.
		StringMatch classMatch = new StringMatch(rule.getClassMatch().getMatchType(), rule.getClassMatch().getMatchPattern().replace('/', '.'));

		// Without an invoked object only the name string is available, so matchesClassName applies
		// the pattern as a plain name match whatever getMatchClassType says.
		if (methodEnv.getInvokedObject() != null)
		{
			if (log.isDebugEnabled())
			{
				log.debug(messages[2] + rule.getClassMatch().getMatchType() + empty + rule.getClassMatch().getMatchPattern().replace('/', '.'));
				log.debug(messages[4] + methodEnv.getInvokedObject().getClass() + messages[1] + methodEnv.getMethodName());
			}
			
			return matchesMethod(methodEnv.getInvokedObject().getClass(), methodEnv.getClassName(), methodEnv.getMethodName(), rule, classMatch);

		} else
		{	
			log.debug(messages[3] + methodEnv.getClassName() + messages[5] + methodEnv.getMethodName() + "");
			return matchesClassName(methodEnv.getClassName(), methodEnv.getMethodName(), rule, classMatch);
		}
	}

	
	/**
	 * Returns true as soon as the class check passes and any one method pattern matches; an empty
	 * method-match array always yields false.
	 */
	public  boolean matchesMethod(Class<?> classs, String className, String methodName, POJOMatchRule rule, StringMatch classMatch)
	{
		
		if (matchesClass(classs, className, rule, classMatch))
		{
			StringMatch[] match = rule.getMethodMatch();
			for (int i = 0, len = match.length; i < len; i++)
			{
				if (match[i].matchString(methodName))
					return true;
			}
		}
		return false;
	}

	private boolean matchesClass(Class<?> classs, String className, POJOMatchRule rule, StringMatch classMatch)
	{

		if (log.isDebugEnabled())
		{
			log.debug(messages[6] + ReflectionUtil.getClassName(classs) + messages[7] + rule.getMatchClassType() + empty);
		}

		POJOMatchType matchClassType = rule.getMatchClassType();
		BootStringMatch bootMatch = StringMatchConverter.toBootMatch(classMatch);
		// MATCHES_CLASS accepts either the runtime class name or the environment's class name, so
		// rule "com.a.Base" still matches when the object is a com.a.Child but className is
		// "com.a.Base". The other types hand the converted boot match to ReflectionUtils, and an
		// unlisted type never matches.
		switch (matchClassType)
		{
		case MATCHES_CLASS:
			return classMatch.matchString(ReflectionUtil.getClassName(classs)) || classMatch.matchString(className);
		case IMPLEMENTS_INTERFACE:
			return ReflectionUtils.matchesAllImplementors(classs, bootMatch);
		case INHERITS_FROM_CLASS:
			return ReflectionUtils.matchesSubclass(classs, bootMatch);
		case HAS_CLASS_ANNOTATION:
			return ReflectionUtils.matchesAnnotation(classs, bootMatch);
		default:
			return false;
		}
	}
	
	/**
	 * Same method loop as matchesMethod, but the class test is only the pattern against className.
	 */
	private boolean matchesClassName(String className, String methodName, POJOMatchRule rule, StringMatch classMatch)
	{
		
		if (classMatch.matchString(className))
		{
			StringMatch[] match = rule.getMethodMatch();
			for (int i = 0, len = match.length; i < len; i++)
			{
				if (match[i].matchString(methodName))
					return true;
			}
		}
		return false;
	}

	
	@Override
	public String extractSplitValue(Switchable method, IMatchPointRule mpr, String applicationName, NullableBoolean isTraceSplitEnabled)
	{
		MethodExecutionEnvironment methodEnv = ((MethodCallContext) method).getEnvironment();

		POJOMatchRule rule = (POJOMatchRule) mpr;
		// A null split array returns null at once, so the call gets no split name.
		SplitConfig[] splitConfigs = rule.getSplitConfig();

		if (null != splitConfigs)
		{
			StringBuilder value = new StringBuilder();
			for (int i = 0; i < splitConfigs.length; i++)
			{

				SplitConfig config = splitConfigs[i];
				// Type 0 is skipped here, and PojoValueResolver also returns null for it.
				if (config.getSplitOperationType() != 0)
				{
					String segmentValue = PojoValueResolver.resolveEnvironmentValue(methodEnv, config.getSplitOperationType(), config.getSplitOperation(), applicationName);
					// Null or empty pieces are dropped, so configs resolving to "a", null and "b"
					// give "a" + empty + "b" with no doubled separator.
					if (StringUtils.isNotEmpty(segmentValue))
					{
						if (value.length() > 0)
							value.append(empty);
						value.append(segmentValue);
					}
				}
			}

			String segment = value.toString();

			if (log.isDebugEnabled())
			{
				log.debug(messages[0] + segment);
			}

			// If every piece was empty, the call falls through to return null.
			if (!StringUtils.isEmpty(segment))
			{
				// Excludes are tested against the joined segment before the application name is
				// added, so an exclude pattern never needs to account for that prefix.
				if (rule.getExcludes() != null && rule.getExcludes().matchString(segment))
				{
					return null;
				}

				// We prepend the applicationName
				StringBuilder appName = new StringBuilder(applicationName).append(empty).append(segment);
				return appName.toString();

			}
		}
		return null;
	}

	public static final String empty = "";
	/**
	 * The logger name and message table are decoded once when the class loads.
	 */
	private static final Logger log = Logger.getLogger(decode(""));

	private static final String[] messages = { decode(""), decode(""), decode(""), decode(""), decode(""), decode(""), decode(""), decode("") };

	// Strings are stored XOR-masked with a five-character key
	private static String decode(String encoded)
	{
		char[] chars = encoded.toCharArray();
		for (int i = 0; i < chars.length; i++)
		{
			int mask;
			switch (i % 5)
			{
			case 0:
				mask = 72;
				break;
			case 1:
				mask = 99;
				break;
			case 2:
				mask = 34;
				break;
			case 3:
				mask = 3;
				break;
			default:
				mask = 19;
				break;
			}
			chars[i] = (char) (chars[i] ^ mask);
		}
		return new String(chars).intern();
	}
	
}
