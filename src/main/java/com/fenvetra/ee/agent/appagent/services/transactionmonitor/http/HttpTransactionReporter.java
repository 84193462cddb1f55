/*
 * Adds correlation headers to an outgoing HTTP response and records a running transaction's
 * request URL in its snapshot. addHeaders checks that there is a call context with a target, a
 * non-empty correlation key, and a transaction that is neither excluded nor suppressed. It then
 * hands the target to addHeadersTo, which writes the agent id, correlation key and transaction
 * identifier as one header and marks the transaction as header sent. report, and trackRequest
 * which forwards to it, copy the request URL from the config source into the transaction's call
 * graph entry.
 */
package com.fenvetra.ee.agent.appagent.services.transactionmonitor.http;

import com.fenvetra.ee.agent.appagent.services.snapshot.CallGraphEntry;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.TransactionMonitorSettings;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.http.request.HttpRequestContext;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.http.servlet.ServletResponseHelper;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.nonboot.spi.CallContext;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.nonboot.spi.ConfigSource;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.nonboot.spi.TransactionContext;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.nonboot.spi.TransactionContext2;
import com.fenvetra.ee.util.reflect.ClassNames;
import com.fenvetra.ee.util.string.StringUtils;
import com.fenvetra.util.org.apache.log4j.Logger;

public class HttpTransactionReporter {

    private static final Logger LOG;

    public static final String tagValue;

    /**
     * Indexed text table holding log messages plus the parameter keys and header name used in
     * addHeadersTo; indexes are not in order of use, so an entry can only be changed together with
     * every place that reads its index.
     */
    private static final String[] STRINGS;

    static {
        tagValue = decode("");
        STRINGS = new String[]{decode(""), decode(""), decode(""), decode(""), decode(""), decode(""), decode(""), decode(""), decode(""), decode(""), decode(""), decode("")};
        LOG = Logger.getLogger(decode(""));
    }

    // Decodes an XOR-obfuscated string constant.
    private static String decode(String str) {
        // Each char is XORed with a key chosen by its position modulo 5, so position 7 uses key
        // 124; applying the method twice restores the input, and interning makes equal results
        // share one instance.
        char[] chars = str.toCharArray();
        for (int i = 0; i < chars.length; i++) {
            int key;
            switch (i % 5) {
                case 0:
                    key = 85;
                    break;
                case 1:
                    key = 64;
                    break;
                case 2:
                    key = 124;
                    break;
                case 3:
                    key = 75;
                    break;
                default:
                    key = 16;
                    break;
            }
            chars[i] = (char) (chars[i] ^ key);
        }
        return new String(chars).intern();
    }

    /**
     * Works on any response object that ServletResponseHelper accepts, and reports every failure
     * through the log instead of throwing it.
     */
    private static void addHeadersTo(Object target, TransactionContext context) {
        // Declared outside the try so that the catch block can log whatever parameters were added
        // before the failure.
        RequestParameters requestParameters = new RequestParameters();
        try {
            // Headers cannot be added to a response that is already committed, so nothing is
            // written and the context keeps its header-sent flag unchanged.
            boolean committed = ServletResponseHelper.isCommitted(target);
            if (committed) {
                if (LOG.isDebugEnabled()) {
                    LOG.debug(STRINGS[2]);
                    return;
                }
                return;
            }
            requestParameters.add(STRINGS[4], TransactionMonitorSettings.getAgentId());
            requestParameters.add(STRINGS[5], TransactionMonitorSettings.getCorrelationKey());
            requestParameters.add(STRINGS[3], context.getIdentifier());
            // All three values travel together in the single header that this call writes.
            ServletResponseHelper.setHeader(STRINGS[6], target, requestParameters);
            // Reached only if setHeader returned normally, so the flag is never set for a header
            // that failed.
            context.setHeaderSent(true);
            if (LOG.isDebugEnabled()) {
                LOG.debug(STRINGS[7] + requestParameters.encode() + STRINGS[1] + context.getName());
            }
        } catch (Throwable th) {
            LOG.info(STRINGS[10] + requestParameters.encode() + STRINGS[8] + ClassNames.nameOf(target.getClass()) + STRINGS[0] + context.getName() + STRINGS[11] + th);
            if (LOG.isDebugEnabled()) {
                LOG.debug(STRINGS[9], th);
            }
        }
    }

    public static void addHeaders(TransactionContext context, CallContext callContext) {
        // The null check on callContext comes first so that getTarget is never called on null, and
        // an empty correlation key disables the headers entirely.
        if (callContext != null && !StringUtils.isNullOrEmpty(TransactionMonitorSettings.getCorrelationKey()) && callContext.getTarget() != null && !context.isExcluded() && !context.isSuppressed()) {
            addHeadersTo(callContext.getTarget(), context);
        }
    }

    /** The snapshot data key under which an in-flight snapshot names the URL of the HTTP request it serves. */
    static final String URL_DATA_KEY = "url";

    /** A stalled transaction whose snapshot has started: the same as {@link #report(TransactionContext2, ConfigSource)}. */
    public static void trackRequest(TransactionContext2 transaction, ConfigSource source) {
        report(transaction, source);
    }

    /**
     * A transaction still running whose snapshot has started (slow or stalled): puts the URL of the HTTP request the
     * transaction serves into the snapshot, so that the in-flight snapshot names its request.
     */
    public static void report(TransactionContext2 transaction, ConfigSource source) {
        // Missing input is ignored silently, leaving the snapshot without a URL rather than
        // failing the monitored request.
        if (transaction == null || source == null) {
            return;
        }
        HttpRequestContext request = source.getHttpRequest();
        CallGraphEntry entry = transaction.getCallGraphEntry();
        if (request == null || entry == null) {
            return;
        }
        String url = request.getRequestUrl();
        // A null URL leaves the entry untouched instead of storing a null value.
        if (url != null) {
            entry.addData(URL_DATA_KEY, url);
        }
    }
}
