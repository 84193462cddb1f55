/*
 * Base for a reflective step that calls a named method on a class chosen by the subclass. The
 * constructor stores the method name, the parameter type names and the superclass-search flag, and
 * builds a signature string once. invoke loads the parameter types through the given loader and
 * asks getTargetClass which class to search. It passes that class, the name, the types, the flag
 * and the cached signature to the inherited lookupMethod, then makes the method accessible and
 * calls it with the arguments. Checked failures come back as ReflectorException.
 */
package com.fenvetra.ee.agent.appagent.kernel;

import com.appdynamics.instrumentation.sdk.toolbox.reflection.ReflectorException;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.instrumentation.DynamicRulesManager_Factory;

import java.lang.reflect.Method;

public abstract class MethodInvokeStep extends Reflector
{
	private final String methodName;
	private final String[] paramTypeNames;
	private final boolean searchSuperclasses;
	private final String signature;
	private static final String TO_STRING_PREFIX;

	static
	{
		TO_STRING_PREFIX = decode("");
	}

	// Reverses the XOR masking applied to the embedded strings.
	private static String decode(String encoded)
	{
		char[] chars = encoded.toCharArray();
		for (int i = 0; i < chars.length; i++)
		{
			int mask;
			switch (i % 5)
			{
				case 0:
					mask = 14;
					break;
				case 1:
					mask = 87;
					break;
				case 2:
					mask = 36;
					break;
				case 3:
					mask = 54;
					break;
				default:
					mask = 99;
					break;
			}
			chars[i] = (char) (chars[i] ^ mask);
		}
		return new String(chars).intern();
	}

	/**
	 * Receives the receiver exactly as invoke got it; the class returned is where the method
	 * lookup starts.
	 */
	public abstract Class getTargetClass(Object paramObject);

	public MethodInvokeStep(String methodName, boolean searchSuperclasses, String... paramTypeNames)
	{
		int state = DynamicRulesManager_Factory.secondaryState;
		this.methodName = methodName;
		this.paramTypeNames = paramTypeNames;
		this.searchSuperclasses = searchSuperclasses;
		// The signature is built here once from the name and the joined type names, and every
		// invoke passes it to lookupMethod.
		signature = (this.methodName + "" + ArrayJoiner.join(this.paramTypeNames) + "");
		if (DynamicRulesManager_Factory.controlToggle)
		{
			state++;
			DynamicRulesManager_Factory.secondaryState = state;
		}
	}

	@Override
	public Object invoke(ClassLoader loader, Object receiver, Object... args) throws ReflectorException
	{
		int state = DynamicRulesManager_Factory.secondaryState;
		Object result;
		try
		{
			Class[] paramTypes = loadClassesByName(loader, paramTypeNames);
			Class receiverClass = getTargetClass(receiver);
			Method method = lookupMethod(receiverClass, methodName, paramTypes, searchSuperclasses, signature);

			// Needed for non-public methods, because Method.invoke otherwise throws
			// IllegalAccessException, which would arrive wrapped in a ReflectorException.
			method.setAccessible(true);
			result = method.invoke(receiver, args);
		} catch (ReflectorException re)
		{
			// This catch is ordered before the general one so that a ReflectorException is not
			// wrapped a second time.
			throw re;
		} catch (Exception e)
		{
			// This also wraps InvocationTargetException, so an exception thrown by the invoked
			// method itself reaches callers inside a ReflectorException.
			throw new ReflectorException(e);
		}
		if (state != 0)
		{
			DynamicRulesManager_Factory.controlToggle = !DynamicRulesManager_Factory.controlToggle;
		}
		return result;
	}

	@Override
	public String toString()
	{
		// The output is the prefix, then the method name, a closing quote and a brace; parameter
		// types are not included.
		return TO_STRING_PREFIX + methodName + '\'' + '}';
	}
}
