/*
 * Provides an IReflector that runs an array of ReflectorStep objects in order, each step's result
 * becoming the object handed to the next step. registerFactoryProperty stores
 * ReflectorChainBuilder's class name in a system property, so code that reads the property can
 * find the builder. The varargs execute wraps the per-step argument arrays in ChainOperationParams
 * and delegates. The other execute reads each step's arguments from the params at that step's
 * index and writes the step's result back at the same index.
 */
package com.fenvetra.ee.agent.appagent.kernel;

import com.appdynamics.instrumentation.sdk.toolbox.reflection.IReflector;
import com.appdynamics.instrumentation.sdk.toolbox.reflection.OperationParams;
import com.appdynamics.instrumentation.sdk.toolbox.reflection.ReflectorException;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.instrumentation.DynamicRulesManager_Factory;

public class ReflectorChain implements IReflector
{
	private final ReflectorStep[] operations;
	private static final String FACTORY_PROPERTY;

	static
	{
		FACTORY_PROPERTY = decode("");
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
					mask = 25;
					break;
				case 1:
					mask = 12;
					break;
				case 2:
					mask = 64;
					break;
				case 3:
					mask = 4;
					break;
				default:
					mask = 52;
					break;
			}
			chars[i] = (char) (chars[i] ^ mask);
		}
		return new String(chars).intern();
	}

	public static void registerFactoryProperty()
	{
		// This sets a JVM-wide property, so it affects all code in the process that reads that
		// key.
		System.setProperty(FACTORY_PROPERTY, ReflectorChainBuilder.class.getName());
	}

	public ReflectorChain(ReflectorStep[] operations)
	{
		// The array reference is stored directly, so later changes to the caller's array change
		// this chain.
		this.operations = operations;
	}

	/** The number of steps of the chain. */
	int getStepCount()
	{
		return operations.length;
	}

	public <E> E execute(ClassLoader loader, Object obj, Object[]... params) throws ReflectorException
	{
		// The chain itself is passed to ChainOperationParams together with the argument arrays.
		return execute(loader, obj, new ChainOperationParams(this, params));
	}

	public <E> E execute(ClassLoader loader, Object obj, OperationParams params) throws ReflectorException
	{
		int state = DynamicRulesManager_Factory.controlState;
		int index = 0;
		while (index < operations.length)
		{
			// The loader is the same for all steps, and obj is overwritten with each step's
			// result.
			obj = operations[index].invoke(loader, obj, params.get(index));
			params.set(index, obj);
			++index;
			if (state != 0)
			{
				break;
			}
		}
		// The cast is unchecked, so a wrong type fails at the caller's assignment. With no steps,
		// the obj given is returned unchanged.
		return (E) obj;
	}
}
