/*
 * Tracks JDBC exit calls that are in progress, keyed by a caller-supplied identifier, using
 * records taken from a pool. A call begins through startCall or startCallFromSnapshot, which put a
 * pooled record in the map unless maxCalls are already open. getCall hands the live record to
 * callers that update its timing and rows. endCall removes the record, records an exit-call metric
 * against the current transaction, copies rows and iteration time onto any attached snapshot exit
 * calls, and returns the record to the pool. reportActiveCalls logs the calls that are still open.
 */
package com.fenvetra.ee.agent.appagent.services.transactionmonitor.jdbc;

import com.fenvetra.ee.agent.appagent.services.transactionmonitor.AgentContext;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.common.ExitCallMetricReporter;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.instrumentation.DynamicRulesManager_Factory;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.nonboot.spi.AgentRuntime;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.nonboot.spi.TransactionContext2;
import com.fenvetra.ee.controller.api.dto.NameValuePair;
import com.fenvetra.ee.controller.api.dto.transactionmonitor.SnapshotExitCall;
import com.fenvetra.ee.controller.api.dto.transactionmonitor.TransactionExitPointType;
import com.fenvetra.util.org.apache.log4j.Logger;

import java.util.Map;

public class JdbcCallRegistry
{
    private static final Logger logger = Logger.getLogger(decode(""));
    private ExitCallRecordPool pool = new ExitCallRecordPool();
    /**
     * This limit is static and public, so it applies to every registry at once. With 10 calls
     * open, an 11th start is dropped: getCall returns null for it, and later updates and endCall
     * for that id do nothing.
     */
    public static int maxCalls = 10;

    /**
     * Under the Map contract, a start with an id already in the map overwrites that entry.
     */
    private Map<Object,ExitCallRecord> activeCalls = ExitCallRecordMapFactory.createMap();

    public JdbcCallRegistry()
    {

    }
    public void startCall(Object callId, String className, String methodName)
    {
        // add exit call to local map along with identifier
        if(activeCalls.size() < maxCalls)
        {
            ExitCallRecord exitCallRecord = pool.acquire();
            exitCallRecord.setClassName(className);
            exitCallRecord.setMethodName(methodName);

            activeCalls.put(callId, exitCallRecord);
        }
    }

    public void startCallFromSnapshot(Object callId, SnapshotExitCall exitCall)
    {
        // add exit call to local map along with identifier
        if(activeCalls.size() < maxCalls)
        {
            ExitCallRecord exitCallRecord = pool.acquire();
            exitCallRecord.setSourceExitCall(exitCall);

            activeCalls.put(callId, exitCallRecord);
        }
    }

    public ExitCallRecord getCall(Object callId)
    {
        return activeCalls.get(callId);
    }

    public void endCall(Object callId, boolean doChecks)
    {
        // Removing the record first means a second endCall for the same id finds nothing, so each
        // record is reported and pooled once.
        ExitCallRecord exitCallRecord = activeCalls.remove(callId);
        if (exitCallRecord != null)
        {
            reportCall(exitCallRecord, doChecks);
            // This is set only when the tracker attached a snapshot exit call for this record, so
            // summary properties go only onto calls that sit in a call graph.
            SnapshotExitCall snapshotExitCall = exitCallRecord.getReportedExitCall();
            if(null != snapshotExitCall)
            {
                addSnapshotProperties(exitCallRecord, snapshotExitCall);
            }

            // For calls started from a snapshot, the count and time are overwritten with what this
            // record measured; the long iteration time is narrowed to int.
            SnapshotExitCall exitCallFromSnapshot = exitCallRecord.getSourceExitCall();
            if(null != exitCallFromSnapshot)
            {
                exitCallFromSnapshot.setCount(exitCallRecord.getRowCount());
                exitCallFromSnapshot.setTimeTakenInMillis((int)exitCallRecord.getIterationTime());
            }
            // release the exit call object back to pool
            pool.release(exitCallRecord);
        }
    }

    private void reportCall(ExitCallRecord exitCallRecord, boolean doChecks)
    {
        // report to metric manager
        ExitCallMetricReporter metricsManager = ((AgentRuntime) AgentContext.transactionRegistry()).metricsManager();
        TransactionContext2 currentContext = AgentContext.transactionRegistry().currentContext();
        // Without a current transaction context the metric is dropped and no error is raised.
        if(currentContext != null)
        {
            metricsManager.recordExitCall(currentContext.getTransaction(), (int) exitCallRecord.getIterationTime(),
                                          exitCallRecord.getToComponentId(), TransactionExitPointType.JDBC,
                                          currentContext.getMetricContext(), doChecks, true, false);
        }
    }

    private void addSnapshotProperties(ExitCallRecord exitCallRecord, SnapshotExitCall snapshotExitCall)
    {
        StringBuilder builder = new StringBuilder();
        // The property text is fixed labels around the row count, a space and the iteration time;
        // for example, 3 rows and 40 ms of iteration put 3 and 40 between the labels.
        builder.append( encodedStrings[6]).append(exitCallRecord.getRowCount()).append(" ");
        builder.append( encodedStrings[4]).append(exitCallRecord.getIterationTime()).append( encodedStrings[7]);

        Map<String,String> nvpMap = NameValuePair.convertNameValuePairsToMap(snapshotExitCall.getProperties());
        // Converting the properties to a map lets this entry replace an earlier one under the same
        // key before the pairs are turned back into an array and set on the exit call.
        nvpMap.put( encodedStrings[5], builder.toString());
        snapshotExitCall.setProperties(NameValuePair.convertMap(nvpMap));
    }

    public void reportActiveCalls()
    {
        // When this flag is non-zero, the loop below stops after the first record, so only one
        // open call is logged.
        int temp = DynamicRulesManager_Factory.controlFlag;
        final int activeCallsCount = activeCalls.size();
        if (activeCallsCount > 0)
        {
            StringBuilder builder = new StringBuilder();
            TransactionContext2 context = AgentContext.transactionRegistry().currentContext();
            // Nothing is logged without a current context, even if calls are open.
            if (context != null)
            {
                // The message starts with the transaction's display name, then lists each open
                // record's detail string between fixed separators.
                builder.append( encodedStrings[2]).append(context.getTransaction().getDisplayName()).append( encodedStrings[3]);
                for (ExitCallRecord exitCallRecord : activeCalls.values())
                {
                    builder.append( encodedStrings[1]).append(exitCallRecord.getDetailString()).append( encodedStrings[0]);
                    if(temp != 0)
                    {
                        break;
                    }
                }
                logger.info(builder.toString());
            }
        }
    }

    private static final String[] encodedStrings = new String[8];

    static
    {
        encodedStrings[0] = decode("");
        encodedStrings[1] = decode("");
        encodedStrings[2] = decode("");
        encodedStrings[3] = decode("");
        encodedStrings[4] = decode("");
        encodedStrings[5] = decode("");
        encodedStrings[6] = decode("");
        encodedStrings[7] = decode("");
    }

    // Strings are stored XOR-encoded with a five-character key.
    private static String decode(String encoded)
    {
        char[] chars = encoded.toCharArray();
        for (int index = 0; index < chars.length; index++)
        {
            int key;
            switch (index % 5)
            {
                case 0:
                    key = 10;
                    break;
                case 1:
                    key = 120;
                    break;
                case 2:
                    key = 7;
                    break;
                case 3:
                    key = 116;
                    break;
                default:
                    key = 87;
                    break;
            }
            chars[index] = (char) (chars[index] ^ key);
        }
        // Interning makes equal decoded results share one String instance.
        return new String(chars).intern();
    }
}
