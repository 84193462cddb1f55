/*
 * Decides at the end of a request whether the hotspot data gathered on the current thread is
 * attached to the transaction context or dropped, and records hotspot counts in the business
 * transaction's metrics. handleRequest takes the data from AHotspotInterceptor, hands valid data
 * to AgentContext and passes call counts to applyCounter. applyCounter adds to the metrics only
 * when DiagSessions.recordHotspotCount is set. The decision combines static flags on DiagSessions
 * with the context's own state, and the logger and message table come from the static initializer.
 */
package com.fenvetra.ee.agent.appagent.services.transactionmonitor.common;

import com.fenvetra.ee.agent.appagent.services.snapshot.hspot.AHotspotInterceptor;
import com.fenvetra.ee.agent.appagent.services.snapshot.hspot.DiagSessions;
import com.fenvetra.ee.agent.appagent.services.snapshot.hspot.HotspotDataImpl;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.AgentContext;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.instrumentation.DynamicRulesManager_Factory;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.nonboot.spi.TransactionContext2;
import com.fenvetra.ee.controller.api.dto.transactionmonitor.RequestUserExperience;
import com.fenvetra.util.org.apache.log4j.Logger;

public class RequestDataHandler {

    /**
     * Assigned in the static initializer after the message table, using a name run through the
     * same five-key XOR cycle as the messages.
     */
    private static final Logger LOG;
    /**
     * Six log message pieces, filled by the static initializer and read only inside log calls.
     */
    private static final String[] messages;

    /**
     * Attaches the hotspot data collected on the current thread to the transaction context when hotspot
     * collection applies to the transaction; otherwise resets the current thread's hotspot data.
     * @param tContext the transaction context
     */
    public static void handleRequest(final TransactionContext2 tContext) {
        // When this flag is zero, a successful attach skips the second debug line and the
        // collecting path returns without resetting the thread's data; when it is nonzero, both of
        // those also run.
        int noCrash = DynamicRulesManager_Factory.controlFlag;
        final boolean forcedSnapshot = tContext.isSnapshotForced();
        collect: {
            // With collectOnForcedSnapshot set, a forced snapshot always collects; otherwise
            // collection needs an inactive context plus at least one of collectAlways, a
            // diagnostic session, a non-NORMAL user experience or errors. For example, an inactive
            // context with errors collects, while an active one without a forced snapshot goes
            // straight to the reset below.
            if (!DiagSessions.collectOnForcedSnapshot || ! forcedSnapshot) {
                if (tContext.isActive() ||
                        !(DiagSessions.collectAlways || tContext.isInDiagSession()
                            || tContext.getUserExperience() != RequestUserExperience.NORMAL
                            || tContext.hasErrors()))
                {
                    break collect;
                }
            }
            boolean traceEnabled = LOG.isTraceEnabled();
            boolean debugEnabled = LOG.isDebugEnabled();
            if (traceEnabled) {
                LOG.trace(messages[4] + tContext.getBusinessTransaction().getSequenceNumber() + "");
            }
            final HotspotDataImpl hotspotData = AHotspotInterceptor.getAndClearCurrentThreadData();
            attach: {
                // A null result, or one whose isValid is false, is not attached and adds nothing
                // to the counters on this path.
                if (hotspotData != null && hotspotData.isValid()) {
                    if (debugEnabled && tContext.isInDiagSession())
                        LOG.debug(messages[3] + tContext.getRequestId() + "");
                    AgentContext.getInstance().attachHotspotData(tContext, hotspotData);
                    // Counts the attached data's calls; for example, 12 calls add 12 to the
                    // hotspot call count and 1 to the snapshot count.
                    applyCounter(tContext, hotspotData.getCallCount());
                    if (noCrash == 0) break attach;
                }
                if (debugEnabled && tContext.isInDiagSession())
                    LOG.debug(messages[1] + tContext.getRequestId() + messages[5]);
            }
            if (noCrash == 0) return;
        }
        if (LOG.isTraceEnabled())
            LOG.trace(messages[2] + tContext.getBusinessTransaction().getSequenceNumber() + "");
        // Reached when collection does not apply, or after it when the flag is nonzero; the int
        // returned by the reset goes to applyCounter, where -1 adds nothing.
        applyCounter(tContext, AHotspotInterceptor.resetCurrentThreadData());
    }

    private static void applyCounter(TransactionContext2 tContext, int i) {
        // The two metrics change together or not at all, because this flag and the -1 check below
        // each skip the whole update.
        if (!DiagSessions.recordHotspotCount) return;
        // Any value other than -1, 0 included, adds itself to the call count and adds 1 to the
        // snapshot count.
        if (i == -1) return;
        tContext.getBusinessTransaction().getMetrics().getHotspotCallCount().add(i);
        tContext.getBusinessTransaction().getMetrics().getHotspotSnapCount().add(1L);
        if (!LOG.isTraceEnabled()) return;
        LOG.trace(messages[0] + Integer.toString(i));
    }

    // Decodes the string table and the logger name.
    static {
        // Six slots, filled by passes with n2 running from -1 to 4; the case for pass 4 also
        // publishes the array and creates the logger, so LOG is set only after every message is.
        String[] stringBuffer = new String[6];
        String[] stringArray = stringBuffer;
        String string = "";
        int n = 0;
        int n2 = -1;
        block10: while (true) {
            int n3 = n2;
            char[] cArray = string.toCharArray();
            int n4 = cArray.length;
            char[] cArray2 = cArray;
            for (int i = 0; n4 > i; ++i) {
                char[] cArray3 = cArray2;
                int n5 = i;
                int key;
                // The same five keys, cycling by character position, are used again for the logger
                // name below.
                switch (i % 5) {
                    case 0:
                        key = 89;
                        break;
                    case 1:
                        key = 97;
                        break;
                    case 2:
                        key = 117;
                        break;
                    case 3:
                        key = 112;
                        break;
                    default:
                        key = 35;
                        break;
                }
                cArray3[n5] = (char)(cArray3[n5] ^ key);
            }
            String string2 = new String(cArray2).intern();
            switch (n3) {
                default: {
                    stringArray[n] = string2;
                    stringArray = stringBuffer;
                    n = 1;
                    string = "";
                    n2 = 0;
                    break;
                }
                case 0: {
                    stringArray[n] = string2;
                    stringArray = stringBuffer;
                    n = 2;
                    string = "";
                    n2 = 1;
                    break;
                }
                case 1: {
                    stringArray[n] = string2;
                    stringArray = stringBuffer;
                    n = 3;
                    string = "";
                    n2 = 2;
                    break;
                }
                case 2: {
                    stringArray[n] = string2;
                    stringArray = stringBuffer;
                    n = 4;
                    string = "";
                    n2 = 3;
                    break;
                }
                case 3: {
                    stringArray[n] = string2;
                    stringArray = stringBuffer;
                    n = 5;
                    string = "";
                    n2 = 4;
                    break;
                }
                case 4: {
                    stringArray[n] = string2;
                    messages = stringBuffer;
                    char[] nameChars = "".toCharArray();
                    for (int i = 0; nameChars.length > i; ++i) {
                        int key;
                        switch (i % 5) {
                            case 0:
                                key = 89;
                                break;
                            case 1:
                                key = 97;
                                break;
                            case 2:
                                key = 117;
                                break;
                            case 3:
                                key = 112;
                                break;
                            default:
                                key = 35;
                                break;
                        }
                        nameChars[i] = (char)(nameChars[i] ^ key);
                    }
                    LOG = Logger.getLogger(new String(nameChars).intern());
                    break block10;
                }
            }
        }
    }
}
