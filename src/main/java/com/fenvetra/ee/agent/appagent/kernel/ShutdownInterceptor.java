package com.fenvetra.ee.agent.appagent.kernel;

import com.fenvetra.ee.agent.appagent.kernel.bootimpl.FastInterceptorClassRegistry;
import com.fenvetra.ee.agent.appagent.services.bciengine.AbstractInterceptor;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.AgentContext;
import com.fenvetra.util.org.apache.log4j.Logger;

/**
 * <p>Defines an Interceptor that will be called when the JVM is being shutdown.
 */
public class ShutdownInterceptor extends AbstractInterceptor {

    private static final Logger logger = Logger.getLogger(decode(""));

    /**
     * Strings are kept XOR-obfuscated with a repeating five-value key.
     */
    private static String decode(String encoded) {
        char[] chars = encoded.toCharArray();
        for (int i = 0; i < chars.length; i++) {
            int key;
            switch (i % 5) {
                case 0:
                    key = 54;
                    break;
                case 1:
                    key = 29;
                    break;
                case 2:
                    key = 1;
                    break;
                case 3:
                    key = 52;
                    break;
                default:
                    key = 81;
                    break;
            }
            chars[i] = (char) (chars[i] ^ key);
        }
        return new String(chars).intern();
    }

    /**
     * The interceptor's ID, taken from its entry in the fast interceptor registry.
     */
    @Override
    public int getInterceptorId() {
        return FastInterceptorClassRegistry.Id.ShutdownInterceptor.ordinal();
    }

    /**
     * Name of the interceptor for display purposes
     */
    @Override
    public String getName() {
        return decode("");
    }

    /**
     * A general description of this interceptor for display purposes
     */
    @Override
    public String getDescription() {
        return decode("");
    }

    @Override
    public boolean shouldCallOnMethodEnd() {
        return false;
    }

    @Override
    public Object onMethodBeginTracked(Object invokedObject, String className, String methodName, Object[] paramValues, int trackingId) {
        AgentContext.getInstance().getShutdownState().setShutdown(true);
        return null;
    }

    @Override
    public void onMethodEndTracked(Object state, Object invokedObject, String className, String methodName, Object[] paramValues,
                                   Throwable thrownException, Object returnValue, int trackingId) {

    }
}
