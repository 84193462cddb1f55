/*
 * Builds the exit-call interceptor for HTTP calls made through URLConnection. Class initialization
 * resolves a public no-argument URLConnection method and a declared URLConnection field by
 * reflection, and leaves either one null if the lookup fails. When an exit call begins,
 * onBeginExitCall builds a correlation header value from the transaction context and hands it to a
 * two-String method on the intercepted object. resolveExitPoint calls the cached method to get a
 * URL and turns it into a HandlerMethod through HttpHandlerFactory; it returns null if the method
 * was never found, the URL is null or the call fails.
 */
package com.fenvetra.ee.agent.appagent.services.transactionmonitor.webservices;

import com.fenvetra.ee.agent.appagent.kernel.bootimpl.FastInterceptorClassRegistry;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.common.exitcall.ExitCallCorrelator;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.http.AbstractHttpExitInterceptor;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.http.HandlerMethod;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.http.HttpHandlerFactory;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.nonboot.spi.TransactionContext2;
import com.fenvetra.ee.agent.util.reflect.ReflectionException2;
import com.fenvetra.ee.agent.util.reflect.ReflectionUtils;
import com.fenvetra.util.org.apache.log4j.Logger;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.net.URL;
import java.net.URLConnection;

public class HttpUrlInterceptor extends AbstractHttpExitInterceptor {
    /**
     * Ordinal of a FastInterceptorClassRegistry.Id constant, returned by getInterceptorId.
     */
    private static final int interceptorId;
    private static final String privateLabel;
    private static final Logger log;
    public static final String PUBLIC_LABEL;
    private static final String extraLabel;

    /**
     * Signature used to look up the two-String method that onBeginExitCall invokes on the
     * intercepted object.
     */
    private static final Class[] parameterTypes;

    /**
     * Returns a URL when invoked; it is null if the lookup in the static block failed, and
     * getUrlRequest checks for that before any use.
     */
    private static final Method getUrlMethod;
    /**
     * Null if the lookup or setAccessible failed in the static block.
     */
    private static final Field connectionField;

    private static final String[] STRINGS;

    static {
        privateLabel = decode("");
        PUBLIC_LABEL = decode("");
        extraLabel = decode("");
        STRINGS = new String[]{decode(""), decode(""), decode(""), decode(""), decode(""), decode(""),
                decode(""), decode(""), decode(""), decode(""), decode("")};
        interceptorId = FastInterceptorClassRegistry.Id.Oc4JHTTPCorrelationInterceptor.ordinal();
        log = Logger.getLogger(decode(""));

        parameterTypes = new Class[]{String.class, String.class};

        Method m = null;
        try {
            // getMethod sees only public methods, including inherited ones; a failure is logged
            // and leaves m null instead of failing class initialization.
            m = URLConnection.class.getMethod(decode(""));
        } catch (NoSuchMethodException e) {
            log.error(decode(""), e);
        }
        getUrlMethod = m;

        Field f = null;
        try {
            // getDeclaredField searches URLConnection itself and not its superclasses; the broad
            // catch also covers a failure of setAccessible, which leaves f non-null but
            // inaccessible.
            f = URLConnection.class.getDeclaredField(decode(""));
            f.setAccessible(true);
        } catch (Exception e) {
            log.error(decode(""), e);
        }
        connectionField = f;
    }

    @Override
    protected void onBeginExitCall(Object object, String className, String methodName, Object[] args,
            Throwable throwable, Object returnValue, TransactionContext2 transactionContext, int index) {
        Object obj = object;
        // Pass the correlation value to the connection through reflection
        String correlationHeaderValue =
                (transactionContext != null) ? ExitCallCorrelator.addTransactionChainEntry(
                        transactionContext, transactionContext.getChainEntry()) :
                        ExitCallCorrelator.getEmptyCorrelationHeader();
        try {
            // The method is found by name and parameterTypes on the object's runtime class;
            // ignorable reflection failures are skipped silently and others are logged with the
            // object, while other runtime exceptions propagate.
            ReflectionUtils.invokeMethod(obj, STRINGS[5], parameterTypes,
                    new String[]{STRINGS[6], correlationHeaderValue});
            if (log.isDebugEnabled()) {
                log.debug(STRINGS[7]);
            }
        } catch (ReflectionException2 e) {
            if (!e.isIgnorable()) {
                log.error(STRINGS[8] + object, e);
            }
        }
    }

    @Override
    protected HandlerMethod resolveExitPoint(Object object, String className, String methodName, Object[] args) {
        return getUrlRequest(object);
    }

    @Override
    public String getName() {
        return STRINGS[9];
    }

    @Override
    public String getDescription() {
        return STRINGS[10];
    }

    /**
     * Returns null instead of throwing in every failure case, so the caller gets either a handler
     * or null.
     */
    private HandlerMethod getUrlRequest(Object object) {
        if (getUrlMethod == null) {
            return null;
        }
        try {
            // Any failure here, such as an access error, an exception thrown by the target method,
            // or a cast failure, is caught below and logged.
            URL url = (URL) getUrlMethod.invoke(object);
            if (log.isDebugEnabled()) {
                log.debug(STRINGS[3] + url + STRINGS[1] + STRINGS[4] + STRINGS[2]);
            }

            if (url == null) {
                return null;
            }
            return HttpHandlerFactory.createHandler(url);

        } catch (Exception e) {
            log.error(STRINGS[0], e);
            return null;
        }
    }

    @Override
    public int getInterceptorId() {
        return interceptorId;
    }

    // Strings are stored XOR-encoded with a five-value key; single characters get an extra mask.
    private static String decode(String s) {
        // Each char is XORed with the key at index i % 5; a three-char string, for example, uses
        // 110, 125 and 10. A one-character string is first masked with 0x7e and then with 110, a
        // net XOR of 0x10. The result is interned.
        char[] cs = s.toCharArray();
        if (cs.length < 2) {
            cs[0] ^= 0x7e;
        }
        for (int i = 0; i < cs.length; i++) {
            int key;
            switch (i % 5) {
                case 0:
                    key = 110;
                    break;
                case 1:
                    key = 125;
                    break;
                case 2:
                    key = 10;
                    break;
                case 3:
                    key = 99;
                    break;
                default:
                    key = 126;
                    break;
            }
            cs[i] = (char) (cs[i] ^ key);
        }
        return new String(cs).intern();
    }
}
