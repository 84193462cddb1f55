/*
 * Sets up a byte-code instrumentation rule that sends a matched method to ShutdownInterceptor.
 * Class initialization decodes the lookup strings, creates the logger and binds a
 * ShutdownInterceptor instance with FastInterceptorClassRegistryBoot, so that binding exists
 * before register can run. register wraps the given engine in a BciInstrumentationController,
 * initializes it, and adds one rule that matches LOOKUP_STRINGS[1] together with an exact match on
 * LOOKUP_STRINGS[0]. It then applies the rule, and an engine failure is logged rather than thrown.
 */
package com.fenvetra.ee.agent.appagent.kernel;

import com.fenvetra.ee.agent.appagent.entrypoint.bciengine.FastInterceptorClassRegistryBoot;
import com.fenvetra.ee.agent.appagent.services.bciengine.BciEngineException;
import com.fenvetra.ee.agent.appagent.services.bciengine.BciInstrumentationController;
import com.fenvetra.ee.agent.appagent.services.bciengine.spi.BciEngine;
import com.fenvetra.ee.agent.appagent.services.bciengine.spi.InterceptorRule;
import com.fenvetra.ee.agent.appagent.services.bciengine.spi.MethodMatcher;
import com.fenvetra.ee.util.dtobootimpl.StringMatchBootType;
import com.fenvetra.ee.util.dtobootimpl.StringMatcher;
import com.fenvetra.util.org.apache.log4j.Logger;

public class BciInterceptorRegistrar
{
	private static final Logger LOGGER;
	public static final String INTERCEPTOR_NAME;
	private static final String REGISTRY_KEY;
	/**
	 * Replaced on every register call, so it refers to the controller of the most recent
	 * registration.
	 */
	private BciInstrumentationController bootService;
	private static final String[] LOOKUP_STRINGS;

	static
	{
		REGISTRY_KEY = decode("");
		INTERCEPTOR_NAME = decode("");
		LOOKUP_STRINGS = new String[] { decode(""), decode(""), decode("") };
		LOGGER = Logger.getLogger(decode(""));
		// Runs during static initialization, before any register call can add the rule that names
		// ShutdownInterceptor.class.
		FastInterceptorClassRegistryBoot.bindFastInterceptorInstance(new ShutdownInterceptor());
	}

	// Reverses the XOR masking applied to the embedded strings.
	private static String decode(String encoded)
	{
		// Each character is XORed with one of five masks chosen by its position modulo 5, so
		// position 7 takes the case 2 mask; the result is interned so equal texts share one
		// instance.
		char[] chars = encoded.toCharArray();
		for (int i = 0; i < chars.length; i++)
		{
			int mask;
			switch (i % 5)
			{
				case 0:
					mask = 96;
					break;
				case 1:
					mask = 113;
					break;
				case 2:
					mask = 117;
					break;
				case 3:
					mask = 44;
					break;
				default:
					mask = 105;
					break;
			}
			chars[i] = (char) (chars[i] ^ mask);
		}
		return new String(chars).intern();
	}

	public void register(BciEngine bci)
	{
		bootService = new BciInstrumentationController(LOGGER, bci);
		// The controller is initialized before rules are added and applied, and the steps must
		// keep that order.
		bootService.initialize();
		MethodMatcher methodMatcher = new MethodMatcher(LOOKUP_STRINGS[1], new StringMatcher(StringMatchBootType.EQUALS, LOOKUP_STRINGS[0]));
		InterceptorRule rule = new InterceptorRule(methodMatcher, ShutdownInterceptor.class);
		bootService.addRule(rule);
		try
		{
			bootService.apply();
		}
		catch (BciEngineException e)
		{
			// The log message is the class's simple name followed by LOOKUP_STRINGS[2]; register
			// then returns normally with bootService still set.
			e.log(LOGGER, getClass().getSimpleName() + LOOKUP_STRINGS[2]);
		}
	}
}
