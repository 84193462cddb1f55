/*
 * Method interceptor that reports throwables leaving an instrumented method. The begin hook does
 * nothing and returns null. The end hook, enabled by shouldCallOnMethodEnd, classifies a non-null
 * toBeThrown with ErrorClassifier and passes the result to the agent's error reporter, but only
 * when the agent state reports it initialized and enabled. Its id is the ordinal of
 * ThrowableInterceptor in FastInterceptorClassRegistry.Id.
 */
package com.fenvetra.ee.agent.appagent.services.transactionmonitor.error.common;

import com.fenvetra.ee.agent.appagent.kernel.bootimpl.FastInterceptorClassRegistry;
import com.fenvetra.ee.agent.appagent.services.bciengine.AbstractInterceptor;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.AgentContext;

public class ThrowableTrackingInterceptor
		extends AbstractInterceptor
{
		private static final String INTERCEPTOR_NAME = decode("");
		/**
		 * Fixed at class initialization from the enum ordinal, so reordering that enum changes the
		 * id.
		 */
		private static final int INTERCEPTOR_ID;
		private static final String TERTIARY_LABEL = decode("");
		private static final String SECONDARY_LABEL = decode("");

		@Override
		public String getName()
		{
				return INTERCEPTOR_NAME;
		}

		public String getDescription()
		{
				return null;
		}

		public int getInterceptorId()
		{
				return INTERCEPTOR_ID;
		}

		public boolean shouldCallOnMethodEnd()
		{
				// Returning true is what makes onMethodEndTracked run.
				return true;
		}

		public Object onMethodBeginTracked(Object objectIntercepted, String className, String methodName, Object[] paramValues, int agentExtraInteger)
		{
				// Nothing is carried from begin to end; beginCallEntry is not read there.
				return null;
		}

		public void onMethodEndTracked(Object objectInstance, Object returnVal, String className, String methodName, Object[] paramValues, Throwable toBeThrown, Object beginCallEntry, int agentExtraInteger)
		{
				// The enablement check runs on every method end before the throwable is examined.
				if (!(AgentContext.getInstance().getAgentState().isInitializedAndAgentEnabled()))
				{
						return;
				}

				// Only calls that supply a throwable are reported.
				if (toBeThrown != null)
				{
						AgentContext.getInstance().getErrorReporter().addError(ErrorClassifier.classify(toBeThrown, null));
				}
		}

		static
		{
				INTERCEPTOR_ID = FastInterceptorClassRegistry.Id.ThrowableInterceptor.ordinal();
		}

		// Stored strings are masked with a repeating five-value XOR key.
		private static String decode(String encoded)
		{
				char[] chars = encoded.toCharArray();
				for (int i = 0; i < chars.length; i++) {
						int key;
						switch (i % 5) {
						case 0:
								key = 46;
								break;
						case 1:
								key = 69;
								break;
						case 2:
								key = 2;
								break;
						case 3:
								key = 65;
								break;
						default:
								key = 47;
								break;
						}
						chars[i] = (char) (chars[i] ^ key);
				}
				return new String(chars).intern();
		}
}
