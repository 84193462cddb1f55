/*
 * Loads a class by name through the class loader repository that the MBean server factory reports
 * for a given MBean server, logging a found class at trace level and a missing repository at debug
 * level. The static initializer fills the message table and the public tag before any call can
 * read them.
 */
package com.fenvetra.ee.agent.appagent.services.jmxservice.appserver.websphere;

import com.fenvetra.util.org.apache.log4j.Logger;

import javax.management.MBeanServer;
import javax.management.MBeanServerFactory;
import javax.management.loading.ClassLoaderRepository;

public class ClassLoaderLookup
{
	public static final String repositoryTag ;
	
	/**
	 * When the factory gives no repository, the method returns null instead of throwing. A class
	 * the repository cannot load raises ClassNotFoundException to the caller.
	 */
	public static Class loadClassFromRepository(MBeanServer servers, String className, Logger logger) throws ClassNotFoundException
	{
		Class theclass = null;
		
		ClassLoaderRepository repo = MBeanServerFactory.getClassLoaderRepository(servers);
		
		if (null != repo)
		{
			theclass = repo.loadClass(className);
			// The level check keeps the message from being concatenated when trace logging is off.
			if (null != theclass && logger.isTraceEnabled())
				logger.trace(ClassLoaderLookup.strings[0] + className + ClassLoaderLookup.strings[1] + repo + "");
		}
		else if (logger.isDebugEnabled())
		{
			logger.debug(ClassLoaderLookup.strings[2] + servers + "");
		}
		
		return theclass;
	}
	
	private static final String[] strings;
	/**
	 * The loop makes exactly four passes: the first sets tag and moves stringsIndex to -1, then
	 * args[0], args[1] and args[2] are filled in that order, and the pass for args[2] sets done.
	 */
	static
	{
		// Masked string table, unmasked once when the class loads
		String[] args = new String[3];
		String tag = null;
		int i = 0;
		String encoded = "";
		int stringsIndex = 2;
		boolean done = false;
		do
		{
			char[] data = encoded.toCharArray();
			int limit = data.length;
			for (int keyOffset=0; limit > keyOffset; keyOffset++)
			{
				int keyChar = data[keyOffset];
				// Each character is XORed with one of five keys chosen by its position modulo 5.
				// For example, position 7 uses the case-2 key.
				switch (keyOffset % 5)
				{
					case 0:
						keyChar ^= 39;
						break;
					case 1:
						keyChar ^= 61;
						break;
					case 2:
						keyChar ^= 119;
						break;
					case 3:
						keyChar ^= 117;
						break;
					default:
						keyChar ^= 95;
				}
				data[keyOffset] = (char) keyChar;
			}
			String theString = new String(data).intern();
			switch (stringsIndex)
			{
				case 0:
					args[i] = theString;
					i = 2;
					encoded = "";
					stringsIndex = 1;
					break;
				case 1:
					args[i] = theString;
					done = true;
					break;
				case 2:
					tag = theString;
					encoded = "";
					stringsIndex = -1;
					break;
					default:
						args[i] = theString;
						i = 1;
						encoded = "";
						stringsIndex = 0;
						break;
			}
		} while (!done);
		// Both final fields are assigned only here, after the loop has finished.
		repositoryTag = tag;
		strings = args;
	}
}
