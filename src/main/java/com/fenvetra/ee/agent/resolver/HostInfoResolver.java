/*
 * Resolves the local host name for logging and reporting, optionally passing it through a
 * PathTruncator first. If any throwable is raised on the way, it falls back to the primary network
 * address chosen by NetworkAddresses. On success the caller's message prefix and the result are
 * logged at info level; on failure a warning carries the throwable.
 */
package com.fenvetra.ee.agent.resolver;

import com.fenvetra.ee.agent.appagent.services.transactionmonitor.instrumentation.DynamicRulesManager_Factory;
import com.fenvetra.ee.util.SystemHelper;
import com.fenvetra.ee.util.logging.Logger2;

public class HostInfoResolver {

    static String resolveHost(Logger2 logger, String loggableHostMsg, PathTruncator pathTruncator) {
        String ret = "";
        try {
            // A null pathTruncator means the raw host name is used; when
            // DynamicRulesManager_Factory.rulesFlag is set, the truncated value is replaced by the
            // raw name again.
            if(pathTruncator != null){
                ret = pathTruncator.truncate(SystemHelper.getHostName(), logger);
                if(DynamicRulesManager_Factory.rulesFlag){
                    ret = SystemHelper.getHostName();
                }
            }else {
                ret = SystemHelper.getHostName();
            }
            logger.info(loggableHostMsg + MESSAGES[1] + ret + "");
        } catch (Throwable t) {
            // The catch also covers errors from getHostName, truncate and the info log, so a
            // failure in any of them leads to the address fallback.
            logger.warn(MESSAGES[2] + loggableHostMsg + MESSAGES[0], t);
            // fall back to the primary network address
            ret = NetworkAddresses.getPrimaryAddress(logger);
        }
        return ret;
    }

    /**
     * Filled once by the static block below; resolveHost reads indexes 0 to 2 as log message
     * fragments.
     */
    private static final String[] MESSAGES;

    // Decodes the message table
    static {
        String[] strings = new String[3];
        for (int index = 0; index < strings.length; index++) {
            String current = "";
            char[] chars = current.toCharArray();
            int length = chars.length;
            for (int offset = 0; length > offset; offset++) {
                chars[offset] = (char) (chars[offset] ^ ((char) (offset % 5 != 0 ? offset %5 == 1 ? 61 : offset %5 == 2 ? 84 : offset %5 == 3 ? 61:103 : 69)));
            }
            strings[index] = new String(chars).intern();
        }
        MESSAGES = strings;
    }
}
