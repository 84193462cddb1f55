/*
 * Wraps a WebServiceRequestSource and caches what it reads from it. Each getter asks the source on
 * its first call and keeps a non-null result, so later calls skip the source. reset clears the
 * source and every cache so that the instance can be reused through the chained setSource. A
 * source must be set before any getter runs, since the getters dereference it.
 */
package com.fenvetra.ee.agent.appagent.services.transactionmonitor.webservices;

import com.fenvetra.ee.agent.appagent.services.transactionmonitor.common.AbstractRequestData;
import com.fenvetra.util.org.apache.log4j.Logger;

public class WebServiceRequestInfo extends AbstractRequestData implements WebServiceEndpoint {
    private static final Logger log;
    private static final String[] MESSAGES;

    /**
     * Set by a constructor or setSource and cleared by reset; getters call it directly.
     */
    private WebServiceRequestSource source;
    private String name;
    private String category;
    private String uri;
    private String method;
    private String path;
    private String value;
    /**
     * Tells "not loaded yet" apart from "loaded as null", so a null value is fetched only once.
     */
    private boolean valueLoaded;

    static {
        MESSAGES = new String[]{decode(""), decode(""), decode(""), decode(""), decode(""), decode(""),
                decode(""), decode(""), decode("")};
        log = Logger.getLogger(decode(""));
    }

    /**
     * Leaves source null; call setSource before any getter.
     */
    public WebServiceRequestInfo() {
    }

    @Deprecated
    public WebServiceRequestInfo(WebServiceRequestSource source) {
        this.source = source;
        if (log.isDebugEnabled() && source != null) {
            log.debug(MESSAGES[7] + source.getClass().getName());
        }
    }

    /**
     * Returns this so that setSource can follow reset or the constructor in one chain.
     */
    public WebServiceRequestInfo setSource(WebServiceRequestSource source) {
        this.source = source;
        if (log.isDebugEnabled() && source != null) {
            log.debug(MESSAGES[0] + source.getClass().getName());
        }
        return this;
    }

    @Override
    public void reset() {
        this.source = null;
        this.name = null;
        this.category = null;
        this.uri = null;
        this.method = null;
        this.path = null;
        this.value = null;
        this.valueLoaded = false;
    }

    public String getName() {
        // Null marks "not cached", so a source that returns null is asked again on every call;
        // getCategory, getUri and getPath follow the same pattern.
        if (name == null) {
            name = source.getName();
        }
        return name;
    }

    public String getCategory() {
        if (category == null) {
            category = source.getCategory();
        }
        return category;
    }

    public String getUri() {
        if (uri == null) {
            uri = source.getUri();
        }
        return uri;
    }

    public String getMethod() {
        // Any exception from the source is logged at debug level and leaves method null, so the
        // next call tries again.
        if (method == null) {
            try {
                method = source.getMethod();
            } catch (Exception e) {
                if (log.isDebugEnabled()) {
                    log.debug(MESSAGES[8], e);
                }
            }
        }
        return method;
    }

    public String getPath() {
        if (path == null) {
            path = source.getPath();
        }
        return path;
    }

    public String getValue() {
        if (!valueLoaded) {
            // The flag is set before loading; if loadValue throws anything other than
            // UnsupportedOperationException, value stays null and no later call retries.
            valueLoaded = true;
            value = loadValue(false);
        }
        return value;
    }

    /**
     * UnsupportedOperationException from the source yields null. forceSoapLoad only decides
     * whether that exception is logged, and every caller here passes false.
     */
    private String loadValue(boolean forceSoapLoad) {
        String v;
        try {
            v = source.getValue();
        } catch (UnsupportedOperationException e) {
            if (log.isDebugEnabled() && forceSoapLoad) {
                log.debug(MESSAGES[5] + source.toString(), e);
            }
            v = null;
        }
        if (log.isDebugEnabled()) {
            log.debug(MESSAGES[6] + v);
        }
        return v;
    }

    @Override
    public String toString() {
        final StringBuilder sb = new StringBuilder();
        sb.append(MESSAGES[4]);
        sb.append(MESSAGES[1]).append(getName()).append('\'');
        sb.append(MESSAGES[3]).append(getUri()).append('\'');
        // Uses loadValue rather than getValue, so each toString queries the source again and
        // leaves the value cache untouched. getName and getUri above do fill their caches.
        sb.append(MESSAGES[2]).append(loadValue(false)).append('\'');
        sb.append(']');
        return sb.toString();
    }

    // Strings are stored XOR-encoded with a five-value key.
    private static String decode(String s) {
        // Same scheme with the key cycle 31, 67, 69, 98, 24 by index i % 5, and the result
        // interned.
        char[] cs = s.toCharArray();
        for (int i = 0; i < cs.length; i++) {
            int key;
            switch (i % 5) {
                case 0:
                    key = 31;
                    break;
                case 1:
                    key = 67;
                    break;
                case 2:
                    key = 69;
                    break;
                case 3:
                    key = 98;
                    break;
                default:
                    key = 24;
                    break;
            }
            cs[i] = (char) (cs[i] ^ key);
        }
        return new String(cs).intern();
    }
}
