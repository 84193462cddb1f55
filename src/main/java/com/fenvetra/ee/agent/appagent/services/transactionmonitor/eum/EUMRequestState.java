/*
 * Holds the request and response bound to the current EUM context, plus three flags read from the
 * request when it is bound. bind stores the objects and the accessor, then load reads headers and
 * the method through that accessor; reset clears everything. EUMContextManager reads these fields
 * directly when it formats and forwards metadata entries. The seven KEYS strings come from the
 * static initializer and serve as header names, substrings and a method value.
 */
package com.fenvetra.ee.agent.appagent.services.transactionmonitor.eum;

import com.fenvetra.ee.agent.appagent.services.transactionmonitor.http.request.RequestAccessor;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.http.request.RequestListener;
import com.fenvetra.ee.util.string.StringUtils;

public class EUMRequestState
{
    Object requestObject;
    Object responseObject;
    /**
     * The accessor used to read headers and the method from requestObject. load depends on it, so
     * it must be set before load runs.
     */
    RequestAccessor request;
    RequestListener response;
    boolean hasHeaderFlag;
    boolean hasCookieFlag;
    boolean matched;
    /**
     * Seven strings filled in order by the static initializer: step -1 fills slot 0, and the
     * following passes fill slots 1 to 6.
     */
    private static final String[] KEYS;
    
    static {
        final String[] array = new String[7];
        String encoded = "";
        int step = -1;
    decode:
        while (true) {
            final int current = step;
            final char[] charArray = encoded.toCharArray();
            // Strings are stored XOR-encoded with a repeating five-value key
            for (int i = 0; i < charArray.length; i++) {
                final int key;
                switch (i % 5) {
                    case 0:
                        key = 1;
                        break;
                    case 1:
                        key = 62;
                        break;
                    case 2:
                        key = 1;
                        break;
                    case 3:
                        key = 82;
                        break;
                    default:
                        key = 79;
                        break;
                }
                charArray[i] ^= (char) key;
            }
            final String decoded = new String(charArray).intern();
            // The pass that fills slot 6 also publishes the array and ends the loop.
            switch (current) {
                case 0: {
                    array[1] = decoded;
                    encoded = "";
                    step = 1;
                    continue;
                }
                case 1: {
                    array[2] = decoded;
                    encoded = "";
                    step = 2;
                    continue;
                }
                case 2: {
                    array[3] = decoded;
                    encoded = "";
                    step = 3;
                    continue;
                }
                case 3: {
                    array[4] = decoded;
                    encoded = "";
                    step = 4;
                    continue;
                }
                case 4: {
                    array[5] = decoded;
                    encoded = "";
                    step = 5;
                    continue;
                }
                case 5: {
                    array[6] = decoded;
                    KEYS = array;
                    break decode;
                }
            }
            array[0] = decoded;
            encoded = "";
            step = 0;
        }
    }
    
    /**
     * Fields are assigned before load so that load can read the request through the new accessor.
     */
    public void bind(final Object requestObject, final Object responseObject, final RequestAccessor request, final RequestListener response) {
        this.requestObject = requestObject;
        this.responseObject = responseObject;
        this.request = request;
        this.response = response;
        this.load(requestObject);
    }
    
    void load(final Object o) {
        this.hasHeaderFlag = this.checkHeader(o);
        this.hasCookieFlag = this.checkCookie(o);
        // True when the request method matches KEYS[6], as StringUtils.isSame compares them.
        this.matched = StringUtils.isSame(EUMRequestState.KEYS[6], this.request.getRequestMethod(o));
    }
    
    private boolean checkHeader(final Object o) {
        // True if header KEYS[3] contains KEYS[0]. Otherwise header KEYS[2] must equal KEYS[1]
        // exactly. A missing second header gives false, because equals is called on the constant.
        final String header = this.request.getHeader(o, EUMRequestState.KEYS[3]);
        if (header != null && header.contains(EUMRequestState.KEYS[0])) {
            return true;
        }
        final String header2 = this.request.getHeader(o, EUMRequestState.KEYS[2]);
        return EUMRequestState.KEYS[1].equals(header2);
    }
    
    private boolean checkCookie(final Object o) {
        final String header = this.request.getHeader(o, EUMRequestState.KEYS[5]);
        // A missing header gives false.
        return header != null && header.contains(EUMRequestState.KEYS[4]);
    }
    
    /**
     * Nulls the accessor too, so load must not run again until bind supplies a new one.
     */
    public void reset() {
        this.requestObject = null;
        this.responseObject = null;
        this.request = null;
        this.response = null;
        this.hasHeaderFlag = false;
        this.matched = false;
        this.hasCookieFlag = false;
    }
}
