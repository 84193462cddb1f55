/*
 * Registers under the Struts2 result id and asks for both entry and exit hooks. However, isEnabled
 * always returns false, so the entry hook always returns null and the exit hook's call to
 * isEnabled changes nothing.
 */
package com.fenvetra.ee.agent.appagent.services.transactionmonitor;

import com.fenvetra.ee.agent.appagent.kernel.bootimpl.FastInterceptorClassRegistry;
import com.fenvetra.ee.agent.appagent.services.bciengine.AbstractInterceptor;

/**
 * Interceptor for Struts2 results.
 */
public class StrutsResultInterceptor extends AbstractInterceptor {

	private static final String[] strings = {
		decode(""),
		decode("")
	};

	@Override
	public String getName() {
		return strings[0];
	}

	public String getDescription() {
		return strings[1];
	}

	@Override
	public Object onMethodBeginTracked(Object object, String name, String signature, Object[] parameters, int transactionID)
    {
		if (isEnabled(true)) {
			return this;
		}
		return null;
    }

	@Override
	public void onMethodEndTracked(Object object, Object returnValue, String name, String signature, Object[] parameters, Throwable exception, Object state, int transactionId) {

		if (object != null) {
			isEnabled(false);
		}
	}

	@Override
	public boolean shouldCallOnMethodEnd() {
		return true;
	}

	/**
	 * The argument is ignored, and every call returns false.
	 */
	private boolean isEnabled(boolean bCheckResultSpecificSettings) {
		return false;
	}

	@Override
	public int getInterceptorId() {
		return FastInterceptorClassRegistry.Id.Struts2ResultInterceptor.ordinal();
	}

	// The string literals are stored masked.
	private static String decode(String text) {
		// Uses the same XOR pass as the other interceptors, with keys 32, 102, 67, 81 and 52
		// cycling by index modulo 5.
		char[] chars = text.toCharArray();
		for (int i = 0; i < chars.length; i++) {
			int key;
			switch (i % 5) {
				case 0:
					key = 32;
					break;
				case 1:
					key = 102;
					break;
				case 2:
					key = 67;
					break;
				case 3:
					key = 81;
					break;
				default:
					key = 52;
					break;
			}
			chars[i] = (char) (chars[i] ^ key);
		}
		return new String(chars).intern();
	}
}
