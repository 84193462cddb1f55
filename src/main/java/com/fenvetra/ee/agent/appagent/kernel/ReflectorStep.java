/*
 * Base type for one step of a reflective chain, with helpers that turn type names and member names
 * into reflection objects. A type name is first compared with eight decoded keys that map to
 * Java's primitive types. Any other name is loaded with Class.forName without initializing the
 * class. findField and findMethod search the declared members of one class and, when asked, retry
 * on each superclass up to Object. A SecurityException becomes a ReflectorException.
 */
package com.fenvetra.ee.agent.appagent.kernel;

import com.appdynamics.instrumentation.sdk.toolbox.reflection.ReflectorException;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.instrumentation.DynamicRulesManager_Factory;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Method;

public abstract class ReflectorStep
{
	private static final String[] LOOKUP_KEYS;

	static
	{
		LOOKUP_KEYS = new String[] {
				decode(""), decode(""), decode(""), decode(""),
				decode(""), decode(""), decode(""), decode("") };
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
					mask = 31;
					break;
				case 1:
					mask = 87;
					break;
				case 2:
					mask = 51;
					break;
				case 3:
					mask = 50;
					break;
				default:
					mask = 110;
					break;
			}
			chars[i] = (char) (chars[i] ^ mask);
		}
		return new String(chars).intern();
	}

	/**
	 * arg is the value produced by the previous step, and values are this step's own arguments, as
	 * ReflectorChain passes them.
	 */
	public abstract Object invoke(ClassLoader loader, Object arg, Object... values) throws ReflectorException;

	public Constructor getConstructorOf(Class clazz, Class[] args) throws NoSuchMethodException
	{
		// Class.getConstructor finds only public constructors, so a non-public constructor raises
		// NoSuchMethodException.
		return clazz.getConstructor(args);
	}

	public Class<?> loadClassByName(ClassLoader loader, String fqcn) throws ClassNotFoundException
	{
		Class clazz = primitiveForName(fqcn);
		// Passing false to Class.forName means the class's static initializers do not run when it
		// is loaded here.
		return clazz != null ? clazz : Class.forName(fqcn, false, loader);
	}

	public Class[] loadClassesByName(ClassLoader loader, String[] fqcns) throws ClassNotFoundException
	{
		int state = DynamicRulesManager_Factory.controlState;
		// A null array, or an array holding a single empty name, means no parameters; for example,
		// {""} gives new Class[0].
		if (fqcns != null && !(fqcns.length == 1 && fqcns[0].equals(""))) {
			Class[] result = new Class[fqcns.length];
			int index = 0;
			while (index < fqcns.length) {
				String fqcn = fqcns[index];
				// Primitive names are resolved without the loader; for example, the name equal to
				// LOOKUP_KEYS[0] gives int.class.
				result[index] = primitiveForName(fqcn);
				if (result[index] == null) {
					result[index] = Class.forName(fqcn, false, loader);
				}
				index++;
				if (state != 0) {
					break;
				}
			}
			return result;
		}
		return new Class[0];
	}

	private Class primitiveForName(String fqcn)
	{
		Class clazz;
		if (fqcn.equals(LOOKUP_KEYS[0]))
		{
			clazz = int.class;
		} else if (fqcn.equals(LOOKUP_KEYS[1]))
		{
			clazz = short.class;
		} else if (fqcn.equals(LOOKUP_KEYS[6]))
		{
			clazz = byte.class;
		} else if (fqcn.equals(LOOKUP_KEYS[2]))
		{
			clazz = float.class;
		} else if (fqcn.equals(LOOKUP_KEYS[3]))
		{
			clazz = char.class;
		} else if (fqcn.equals(LOOKUP_KEYS[4]))
		{
			clazz = boolean.class;
		} else if (fqcn.equals(LOOKUP_KEYS[7]))
		{
			clazz = long.class;
		} else if (fqcn.equals(LOOKUP_KEYS[5]))
		{
			clazz = double.class;
		} else
		{
			// Null means the name is not a primitive key, and callers take it as the signal to
			// load the class by name.
			clazz = null;
		}
		return clazz;
	}

	public Field findField(Class recieverClass, String fName, boolean searchSupers) throws NoSuchFieldException, ReflectorException
	{
		try
		{
			// getDeclaredField sees fields of every access level, but only those of this exact
			// class; inherited fields need the recursion below.
			return recieverClass.getDeclaredField(fName);
		} catch (NoSuchFieldException e)
		{
			// The original exception is rethrown when superclass search is off or Object has been
			// reached. For C extends B, a field declared in B fails on C and is found on B.
			if (!searchSupers || recieverClass == Object.class)
			{
				throw e;
			}
			return findField(recieverClass.getSuperclass(), fName, true);
		} catch (SecurityException se)
		{
			throw new ReflectorException(se);
		}
	}

	public Method findMethod(Class recieverClass, String mName, Class[] params, boolean searchSupers) throws NoSuchMethodException, ReflectorException
	{
		try
		{
			return recieverClass.getDeclaredMethod(mName, params);
		} catch (NoSuchMethodException e)
		{
			if (!searchSupers)
			{
				throw e;
			}
			// Unlike findField, this throws a new exception that carries only the method name, not
			// the parameter types.
			if (recieverClass == Object.class)
			{
				throw new NoSuchMethodException(mName);
			}
			// The parameter types must match exactly at every level, because getDeclaredMethod
			// does not apply widening or boxing.
			return findMethod(recieverClass.getSuperclass(), mName, params, true);
		} catch (SecurityException se)
		{
			throw new ReflectorException(se);
		}
	}
}
