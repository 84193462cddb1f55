/*
 * Turns an action-type code and an operation string into a string value taken from an intercepted
 * call. The value can come from an argument, the invoked object, the current thread, the method
 * name or a class name. resolveEnvironmentValue unpacks a MethodExecutionEnvironment and passes
 * its parts to resolveValue, which switches on the code. Argument and object lookups go through
 * extractArgument, which either calls toString or invokes a named getter by reflection. Failures
 * are logged as warnings and yield null from resolveValue or applicationName from extractArgument.
 */
package com.fenvetra.ee.agent.appagent.services.transactionmonitor.pojo;

import com.fenvetra.ee.agent.appagent.entrypoint.bciengine.MethodExecutionEnvironment;
import com.fenvetra.ee.agent.util.ThreadDumps;
import com.fenvetra.ee.agent.util.reflect.ReflectionException;
import com.fenvetra.ee.agent.util.reflect.ReflectionUtils;
import com.fenvetra.ee.util.reflect.ReflectionUtil;
import com.fenvetra.ee.util.string.StringSplitter;
import com.fenvetra.ee.util.string.StringUtils;
import com.fenvetra.util.org.apache.log4j.Logger;

public class PojoValueResolver
{
	/**
	 * Assigned in the static block at the end of the class, which runs after the message table
	 * above has been built.
	 */
	private static final Logger log;

	private static final String[] messages = { decode(""), decode(""), decode(""), decode(""), decode(""), decode(""), decode(""), decode(""), decode(""), decode(""), decode(""), decode(""), decode("") };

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
				mask = 25;
				break;
			case 1:
				mask = 6;
				break;
			case 2:
				mask = 38;
				break;
			case 3:
				mask = 88;
				break;
			default:
				mask = 48;
				break;
			}
			chars[i] = (char) (chars[i] ^ mask);
		}
		return new String(chars).intern();
	}

	public static String resolveEnvironmentValue(MethodExecutionEnvironment methodEnv, int actionType, String operation, String applicationName){
		return resolveValue(methodEnv.getInvokedObject(), methodEnv.getClassName(), methodEnv.getMethodName(), methodEnv.getParamValues(), actionType, operation, applicationName);
	}

	public static String resolveValue(Object target, String className, String methodName, Object[] paramValues, int actionType, String operation, String applicationName)
	{
		if (log.isDebugEnabled())
		{
			log.debug(messages[0] + actionType + messages[3] + operation + "");
		}
		try
		{						
			switch (actionType)
			{
			case 0:
			{
				return null;
			}

			// Method argument by index, either as a string or through an accessor
			case 1:
			{
				if (StringUtils.isEmpty(operation))
					return null;

				// A plain number selects an argument and uses its toString; for example "1" gives
				// the second parameter. parseInt returns -1 for anything that is not a number,
				// which leads to the split branch.
				int argNum = StringUtils.parseInt(operation, -1);

				if (argNum != -1)
				{
					return extractArgument(target, className, methodName, paramValues, false, argNum, true, null, applicationName);
				} else
				{
					// Otherwise the operation is split, at most once, on the delimiter in
					// messages[2]: the first part is the argument index and the second is the
					// getter to invoke. A non-numeric index or a missing second part returns null.
					String[] parts = StringSplitter.split(operation, messages[2], 2);
					if (parts.length >= 2)
					{
						int arg = StringUtils.parseInt(parts[0], -1);

						if (arg != -1)
						{
							return extractArgument(target, className, methodName, paramValues, false, arg, false, parts[1], applicationName);
						}
					}
					return null;
				}
			}
			// Invoked object, either as a string or through an accessor
			case 2:
			{
				// With no operation the invoked object's toString is used; otherwise the operation
				// names the method to invoke on it.
				if (StringUtils.isEmpty(operation))
					return extractArgument(target, className, methodName, paramValues, true, 0, true, null, applicationName);

				return extractArgument(target, className, methodName, paramValues, true, 0, false, operation, applicationName);
			}

			case 5:
			{
				return String.valueOf(ThreadDumps.getThreadId(Thread.currentThread()));
			}
			case 6:
			{
				return ThreadDumps.getThreadLabel(Thread.currentThread());
			}
			case 7:
			{
				return methodName;
			}
			case 8:
			{
				// Uses the runtime class's short name when there is a target, whereas case 9
				// always uses className exactly as given.
				return resolveClassName(target, className) + "" + methodName;
			}

			// Regardless of object or class
			case 9:
			{
				return className + "" + methodName;
			}
			case 4:
			{
				return resolveClassName(target, className);
			}
			case 3:
			{
				return ReflectionUtil.getQualifiedClassName(target,className);
			}

			}
			// Codes not listed above produce null, which extractSplitValue treats as an empty
			// segment.
			return null;
		} catch (Exception e)
		{
			log.warn(messages[1], e);
			return null;
		}
	}

	/**
	 * With a target, the name comes from the runtime class, so a subclass instance reports its own
	 * name rather than className.
	 */
	private static String resolveClassName(Object target, String className) throws ReflectionException
	{
		if (target != null)
		{
			return ReflectionUtils.getShortClassName(target.getClass());
		}
		else
		{
			int last = className.lastIndexOf("");
			return (className.substring(last+1));
		}
	}

	private static String extractArgument(Object target, String className, String methodName, Object[] paramValues, boolean isThis, int argNum, boolean preferToString, String methodToInvoke, String applicationName)
	{
		if (log.isDebugEnabled())
		{
			log.debug(messages[9] + MethodExecutionEnvironment.toString(target, className, methodName, paramValues, null, null) + messages[10] + isThis + messages[5] + argNum + messages[6] + preferToString + messages[11] + methodToInvoke
					+ messages[12] + applicationName + "");
		}

		try
		{
			Object value = null;
			if (isThis)
			{
				value = target;
			} else
			{
				// An index past the parameter count leaves value null and returns applicationName;
				// for example index 3 with two parameters gives applicationName. A null
				// paramValues array throws here, and the catch below also turns that into
				// applicationName.
				if (paramValues.length > argNum)
				{
					value = paramValues[argNum];
				} else
				{
					log.debug(messages[8] + argNum
							+ messages[7]
							+ paramValues.length + "");
				}
			}

			// A missing argument or target yields applicationName rather than null, so the split
			// still gets a segment.
			if (value == null)
				return applicationName;

			if (preferToString)
			{
				return value.toString();
			}

			Object valueToString = ReflectionUtils.invokeMethod(value, methodToInvoke);
			// A null getter result returns null, unlike a null argument, so extractSplitValue
			// drops this segment.
			if (valueToString == null)
			{
				return null;
			} else
			{
				return valueToString.toString();
			}

		} catch (Throwable e)
		{
			log.warn(messages[4], e);
			return applicationName;
		}
	}

	/**
	 * Reports whether StringUtils.indexOfDelimiter finds a delimiter anywhere in the given string.
	 */
	public static boolean containsDelimiter(String delimeter)
	{
		int pos = StringUtils.indexOfDelimiter(delimeter);
		if (pos >= 0)
		{
			return true;
		}
		return false;
	}

	static
	{
		log = Logger.getLogger(decode(""));
	}

}
