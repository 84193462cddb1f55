/*
 * Interceptor whose callbacks do no work: the begin callback creates no per-call value and returns
 * null, and the end callback ignores every argument it receives. The interceptor identifies itself
 * by the position of its entry in the registry's Id enum. Its name and description come from two
 * constants that are unmasked once, when the nested DESC interface is initialised.
 */
package com.fenvetra.ee.agent.appagent.services.transactionmonitor;

import com.fenvetra.ee.agent.appagent.kernel.bootimpl.FastInterceptorClassRegistry;
import com.fenvetra.ee.agent.appagent.services.bciengine.AbstractInterceptor;

/*
 Interceptor registered for exit marker classes; its callbacks do nothing.
 */
public class ExitMarkerInterceptor extends AbstractInterceptor {

    /**
     * No per-call state is built here, so null is the only thing this begin callback produces.
     */
    public Object onMethodBeginTracked(Object invokedObject, String invokedMethodClassName, String invokedMethodName, Object[] invokedMethodParams, int invokedMethodHashCode) {
        return null;
    }

    public void onMethodEndTracked(Object invokedObject, Object invokedMethodReturnValue, String invokedMethodClassName, String invokedMethodName, Object[] invokedMethodParams, Throwable aThrowable, Object value, int invokedMethodHashCode) {
    }

    public int getInterceptorId() {
        // The id is the enum ordinal, so reordering the constants in
        // FastInterceptorClassRegistry.Id changes the number this interceptor reports.
        return FastInterceptorClassRegistry.Id.ExitMarkerInterceptor.ordinal();
    }

    @Override
    public String getName() {
        return getSIMElName();
    }

    public String getDescription() {
        return getSIMElDesc();
    }

    /**
     * Both constants are copied from DESC during class initialisation, so each getter call returns
     * the same interned instance without unmasking again.
     */
    static final private String SIMEL_NAME = DESC.simElName;
    static final private String SIMEL_DESC = DESC.simElDesc;

    static private String getSIMElName() {
        return SIMEL_NAME;
    }

    static private String getSIMElDesc() {
        return SIMEL_DESC;
    }

    private static interface DESC {
        public String simElName = decode("");
        public String simElDesc = decode("");
    }

    // strings are stored XOR-masked with a five-character repeating mask
    private static String decode(String encoded) {
        char[] chars = encoded.toCharArray();
        for (int i = 0; i < chars.length; i++) {
            int mask;
            // The mask is picked by position modulo 5, so index 7 gives 7 % 5 = 2 and mask 14. XOR
            // is its own inverse, so applying decode twice gives back the input.
            switch (i % 5) {
                case 0:
                    mask = 106;
                    break;
                case 1:
                    mask = 70;
                    break;
                case 2:
                    mask = 14;
                    break;
                case 3:
                    mask = 16;
                    break;
                default:
                    mask = 36;
                    break;
            }
            chars[i] = (char) (chars[i] ^ mask);
        }
        return new String(chars).intern();
    }
}
