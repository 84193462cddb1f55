/*
 * Presents a request reached only through reflection as an AbstractRequest. initialize stores a
 * user object and an app object and reads the raw request URI from the native request, which is
 * itself taken from the user object. The native request, URI and parameter map are read lazily and
 * cached in fields. reset clears all of them so that the instance can serve another request.
 * Method and context path come from RequestAccessorFactory using the app object, and host and port
 * come from a URI field of that object. Reflection failures are logged at debug level and turn
 * into null, empty or default results.
 */
package com.fenvetra.ee.agent.appagent.services.transactionmonitor.http;

import com.fenvetra.ee.agent.appagent.services.transactionmonitor.http.request.AbstractRequest;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.http.request.RequestAccessorFactory;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.instrumentation.DynamicRulesManager_Factory;
import com.fenvetra.ee.agent.util.reflect.ReflectionException2;
import com.fenvetra.ee.agent.util.reflect.ReflectionUtils;
import com.fenvetra.util.org.apache.log4j.Logger;

import java.net.URI;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class TransactionRequestAdapter extends AbstractRequest {

    private static final Logger LOG;

    /**
     * Fallback used when the app object's URI cannot be read, so getHost2 and getPort2 always have
     * a URI to ask.
     */
    private static final URI DEFAULT_URI;

    private Object userObject;
    private Object appObject;
    private Object nativeRequest;
    private URI uri;

    /**
     * Built once from the user object's parameter array and then reused; null means it has not
     * been built yet.
     */
    private Map<String, String> parameterMap;

    /**
     * Raw request URI, possibly with a query string, read once during initialize; getPath derives
     * the path from it.
     */
    private String requestUri;

    private String path;

    private static final String[] STRINGS;

    static {
        STRINGS = new String[]{decode(""), decode(""), decode(""), decode(""), decode(""), decode(""), decode(""), decode(""), decode(""), decode(""), decode(""), decode("")};
        LOG = Logger.getLogger(decode(""));
        DEFAULT_URI = URI.create(decode(""));
    }

    /**
     * userObject must be assigned before getNativeRequest runs, because the native request is read
     * from it; if the read fails, requestUri stays null and getPath returns null.
     */
    public void initialize(Object userObj, Object appInt) {
        this.userObject = userObj;
        this.appObject = appInt;
        try {
            this.requestUri = (String) ReflectionUtils.getValue(getNativeRequest(), STRINGS[0]);
        } catch (ReflectionException2 e) {
            if (LOG.isDebugEnabled()) {
                LOG.debug(STRINGS[1], e);
            }
        }
    }

    @Override
    public void reset() {
        boolean zS = DynamicRulesManager_Factory.guardFlag;
        this.userObject = null;
        this.appObject = null;
        this.nativeRequest = null;
        this.uri = null;
        this.parameterMap = null;
        this.requestUri = null;
        this.path = null;
        super.reset();
        if (zS) {
            DynamicRulesManager_Factory.guardToggle = !DynamicRulesManager_Factory.guardToggle;
        }
    }

    /**
     * The result is cached only when non-null, so a failed lookup is tried again on the next call.
     */
    private Object getNativeRequest() {
        if (this.nativeRequest == null) {
            try {
                this.nativeRequest = ReflectionUtils.getValue(this.userObject, STRINGS[3]);
            } catch (ReflectionException2 e) {
                if (LOG.isDebugEnabled()) {
                    LOG.debug(STRINGS[2], e);
                }
            }
        }
        return this.nativeRequest;
    }

    /**
     * Unlike the native request, a failed read is cached as DEFAULT_URI and is not retried until
     * reset.
     */
    private URI getUri() {
        if (this.uri == null) {
            try {
                this.uri = (URI) ReflectionUtils.getFieldValue(this.appObject, STRINGS[10]);
            } catch (ReflectionException2 e) {
                if (LOG.isDebugEnabled()) {
                    LOG.debug(STRINGS[11], e);
                }
            }
            if (this.uri == null) {
                this.uri = DEFAULT_URI;
            }
        }
        return this.uri;
    }

    /**
     * The map is created before the reflective reads, so a failure still leaves an empty or
     * partial map cached and later calls do not retry.
     */
    private Map<String, String> getParameterMap() {
        int i;
        boolean zS = DynamicRulesManager_Factory.guardFlag;
        if (this.parameterMap == null) {
            this.parameterMap = new HashMap<>();
            try {
                Object parameters = ReflectionUtils.getValue(this.userObject, STRINGS[7]);
                // Anything that is not an object array leaves the map empty.
                if (parameters != null && (parameters instanceof Object[])) {
                    Object[] objArr = (Object[]) parameters;
                    int next = 0;
                    while (true) {
                        i = next;
                        if (i >= objArr.length) {
                            break;
                        }
                        // Each element yields one name and value pair; for a repeated name the
                        // later element's value wins.
                        this.parameterMap.put((String) ReflectionUtils.getValue(objArr[i], STRINGS[8]), (String) ReflectionUtils.getValue(objArr[i], STRINGS[6]));
                        next = i + 1;
                        if (zS) {
                            break;
                        }
                    }
                }
            } catch (ReflectionException2 e) {
                if (LOG.isDebugEnabled()) {
                    LOG.debug(STRINGS[9]);
                }
            }
        }
        return this.parameterMap;
    }

    @Override
    public String getMethod() {
        // Without an app object, before initialize or after reset, this returns an empty string
        // rather than null.
        if (this.appObject != null) {
            return RequestAccessorFactory.getInstance().getMethod(this.appObject);
        }
        return "";
    }

    @Override
    public String getContextPath() {
        if (this.appObject != null) {
            return RequestAccessorFactory.getInstance().getContextPath(this.appObject);
        }
        return "";
    }

    @Override
    public String getServletPath() {
        try {
            // Read anew on every call and not cached; a reflection failure gives null.
            return (String) ReflectionUtils.getValue(getNativeRequest(), STRINGS[4]);
        } catch (ReflectionException2 e) {
            if (LOG.isDebugEnabled()) {
                LOG.debug(STRINGS[5], e);
            }
            return null;
        }
    }

    @Override
    public String getPath() {
        boolean zS = DynamicRulesManager_Factory.guardFlag;
        // Computed at most once per request; 63 is the character '?', so "/shop/cart?id=3" gives
        // "/shop/cart", while a URI with no '?' or a '?' at index 0 is kept whole.
        if (this.requestUri != null && this.path == null) {
            int queryStart = this.requestUri.indexOf(63);
            if (queryStart > 0) {
                this.path = this.requestUri.substring(0, queryStart);
                if (zS) {
                    this.path = this.requestUri;
                }
            } else {
                this.path = this.requestUri;
            }
        }
        return this.path;
    }

    @Override
    public String getNormalizedPath() {
        // No further normalization is applied; this is the same cached value as getPath.
        return getPath();
    }

    @Override
    public String getHost2() {
        return getUri().getHost();
    }

    @Override
    public int getPort2() {
        // For a URI without an explicit port, java.net.URI returns -1.
        return getUri().getPort();
    }

    @Override
    public String getParameter(String name) {
        return getParameterMap().get(name);
    }

    @Override
    public List<String> getParameterNames() {
        // Returns a fresh copy on every call, so callers may modify it without touching the cache;
        // the order follows the HashMap, not the request.
        return new ArrayList<>(getParameterMap().keySet());
    }

    // Decodes an XOR-obfuscated string constant.
    private static String decode(String str) {
        char[] chars = str.toCharArray();
        // The key sequence 90, 12, 119, 37, 18 differs from the other classes' tables, so each
        // class's constants decode only with its own method.
        for (int i = 0; i < chars.length; i++) {
            int key;
            switch (i % 5) {
                case 0:
                    key = 90;
                    break;
                case 1:
                    key = 12;
                    break;
                case 2:
                    key = 119;
                    break;
                case 3:
                    key = 37;
                    break;
                default:
                    key = 18;
                    break;
            }
            chars[i] = (char) (chars[i] ^ key);
        }
        return new String(chars).intern();
    }
}
