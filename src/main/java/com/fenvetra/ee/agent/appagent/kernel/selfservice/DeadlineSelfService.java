/*
 * Tracks a deadline fixed at construction as the current time plus a timeout. Under the instance
 * lock, refresh reads the current validity. If the service is enabled, not valid, has no resolved
 * name and the deadline has passed, it marks the service expired and logs a warning. The returned
 * value is always the validity read before any expiry step. The logger key and messages are built
 * at class load by the XOR decoder.
 */
package com.fenvetra.ee.agent.appagent.kernel.selfservice;

import com.fenvetra.util.org.apache.log4j.Logger;

/**
 * Self-Service based on deadline.
 */
public class DeadlineSelfService extends AbstractSelfService {

    //region fields
    protected static final String serviceKey = decode("");

    /**
     * Absolute deadline in epoch milliseconds; it is set only in the constructor.
     */
    private volatile long expiryTime;

    private static final Logger logger = Logger.getLogger(serviceKey);

    //endregion

    //region ctor

    /**
     * Initializes a new instance of the <code>DeadlineSelfService</code> class.
     *
     * @param timeoutMillis the timeout in milliseconds
     */
    public DeadlineSelfService(long timeoutMillis) {
        // Example: built at 1000 ms with a 500 ms timeout, the deadline is 1500; refresh expires
        // the service only when now exceeds 1500, not at exactly 1500.
        expiryTime = System.currentTimeMillis() + timeoutMillis;
    }

    //endregion

    //region methods

    @Override
    public synchronized boolean refresh() {
        // The result is captured before markExpired runs, so the call that expires the service
        // still returns this earlier value.
        boolean valid = isValid();
        if (!valid && isEnabled()) {
            long now = System.currentTimeMillis();
            Object nameObject = getResolvedName();
            if (nameObject == null) {
                // no name was resolved before the deadline passed
                if (now > expiryTime) {
                    markExpired(messages[0]);
                    logger.warn(messages[1]);
                }
            }
        }
        return valid;
    }

    //endregion

    private static final String[] messages = {
            decode(""),
            decode(""),
    };

    @Override
    public Logger getLogger() {
        return logger;
    }

    /**
     * XORs each character with one of five keys, picked by index mod 5; applying the same keys
     * again restores the input. The result is interned.
     */
    private static String decode(String encoded) {
        char[] chars = encoded.toCharArray();
        for (int i = 0; i < chars.length; i++) {
            int key;
            switch (i % 5) {
                case 0:
                    key = 110;
                    break;
                case 1:
                    key = 31;
                    break;
                case 2:
                    key = 58;
                    break;
                case 3:
                    key = 59;
                    break;
                default:
                    key = 64;
                    break;
            }
            chars[i] = (char) (chars[i] ^ key);
        }
        return new String(chars).intern();
    }

}
