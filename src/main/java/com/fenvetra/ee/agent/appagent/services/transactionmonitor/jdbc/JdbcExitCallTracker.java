/*
 * Provides static entry points that time JDBC statement calls and turn slow or failing ones into
 * snapshot exit calls. Each thread gets its own JdbcCallRegistry in a thread-local holder, created
 * by the first start on that thread. The expected order is a start (plain or from a snapshot exit
 * call), then any number of stopTimer and endCall or reportError calls that look up the record by
 * statement, then finishTracking, which hands the record to the registry for metric reporting and
 * pooling. clearThreadTracker and releaseThreadTracker drop the thread's registry.
 */
package com.fenvetra.ee.agent.appagent.services.transactionmonitor.jdbc;

import com.fenvetra.ee.agent.appagent.services.snapshot.CallGraphEntry;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.AgentContext;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.TransactionError;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.error.common.ErrorClassifier;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.instrumentation.DynamicRulesManager_Factory;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.nonboot.spi.TransactionContext2;
import com.fenvetra.ee.agent.util.ThreadLocalHolder;
import com.fenvetra.ee.agent.util.reflect.ReflectionException2;
import com.fenvetra.ee.controller.api.dto.NameValuePair;
import com.fenvetra.ee.controller.api.dto.transactionmonitor.SnapshotExitCall;
import com.fenvetra.ee.controller.api.dto.transactionmonitor.TransactionExitPointType;
import com.fenvetra.ee.util.Clock;
import com.fenvetra.ee.util.string.StringUtils;

public class JdbcExitCallTracker
{
    private static final String[] encodedStrings = new String[4];

    /**
     * Static initialisers run in source order, so this block must stay above exitProperties, which
     * reads two of these entries; if it were moved below, the pair would be built from nulls.
     */
    static
    {
        encodedStrings[0] = decode("");
        encodedStrings[1] = decode("");
        encodedStrings[2] = decode("");
        encodedStrings[3] = decode("");
    }

    /**
     * The single instance exists only to own the thread-local holder that all the static methods
     * share.
     */
    private static final JdbcExitCallTracker INSTANCE = new JdbcExitCallTracker();
    private final ThreadLocalHolder<JdbcCallRegistry> threadTrackers = new ThreadLocalHolder<JdbcCallRegistry>();
    /**
     * One fixed property pair, shared by every snapshot exit call built in reportExitCall.
     */
    private final static NameValuePair[] exitProperties =
            new NameValuePair[] {new NameValuePair( encodedStrings[3],  encodedStrings[2])};
    /**
     * This flag is public and static, so it switches off new tracking everywhere. It blocks only
     * starts, so records already open are still timed, reported and finished.
     */
    public static boolean disabled = false;

    public static void startTracking(Object statement, String methodClassName, String methodName)
    {
        if (disabled)
        {
            return;
        }
        JdbcCallRegistry registry = INSTANCE.threadTrackers.get();
        // The first start on a thread creates its registry. No other method here creates one, so
        // without a start they all do nothing.
        if (null == registry)
        {
            registry = new JdbcCallRegistry();
            INSTANCE.threadTrackers.set(registry);
        }

        registry.startCall(statement, methodClassName, methodName);
    }

    public static void startTrackingWithCall(Object statement, SnapshotExitCall exitCall)
    {
        if (disabled)
        {
            return;
        }
        JdbcCallRegistry registry = INSTANCE.threadTrackers.get();
        if (null == registry)
        {
            registry = new JdbcCallRegistry();
            INSTANCE.threadTrackers.set(registry);
        }

        registry.startCallFromSnapshot(statement, exitCall);
    }

    public static void stopTimer(Object statement)
    {
        JdbcCallRegistry registry = INSTANCE.threadTrackers.get();
        if (null != registry )
        {
            ExitCallRecord callRecord = registry.getCall(statement);
            if (callRecord != null)
            {
                // Stamps the record with the current clock. A statement with no open record, such
                // as one dropped by the registry limit, is ignored.
                callRecord.setTime(Clock.now());
            }
        }
    }

    public static void endCall(Object statement, String methodClassName, String methodName)
    {
        JdbcCallRegistry registry = INSTANCE.threadTrackers.get();
        if (registry  != null)
        {
            ExitCallRecord callRecord = registry.getCall(statement);
            if (null != callRecord)
            {
                long currentTimeInMillis = Clock.now();
                long startTime = callRecord.getStartTime();
                // Elapsed time is measured from the record's start time and narrowed to int; for
                // example, a start of 1000 and a now of 1250 add 250 ms. Each call also counts one
                // more row.
                int timeTaken = (int) (currentTimeInMillis - startTime);
                callRecord.addIterationTime(timeTaken);

                callRecord.incrementRowCount();
                // A snapshot exit call is attempted when the accumulated iteration time passes the
                // configured threshold and the record is not yet marked reported. reportExitCall
                // sets the mark only when it gets as far as building a call, so an unsnapshotted
                // record is retried on later rows.
                if (!callRecord.isReported() && callRecord.getIterationTime() > AgentContext.transactionRegistry().resultSetConfig().getIterationTimeThreshold())
                {
                    reportExitCall(methodClassName, methodName, callRecord, timeTaken, null);
                }
            }
        }
    }
    public static void reportError(Object statement, String methodClassName, String methodName, Object t)
    {
        JdbcCallRegistry registry = INSTANCE.threadTrackers.get();
        if (registry  != null)
        {
            ExitCallRecord callRecord = registry.getCall(statement);
            if (null != callRecord)
            {
                StringBuilder origin = new StringBuilder();
                // The error origin is a fixed prefix followed by the record's detail string. The
                // error goes to common services before any snapshot work, so it is reported even
                // when no snapshot is taken.
                origin.append( encodedStrings[0]).append(callRecord.getDetailString()).append("");
                TransactionError error = ErrorClassifier.classify(t, origin.toString());

                AgentContext.transactionRegistry().commonServices().reportError(error);
                long currentTimeInMillis = Clock.now();
                long startTime = callRecord.getStartTime();
                int timeTaken = (int) (currentTimeInMillis - startTime);
                // Unlike endCall, this path ignores the reported mark, so an error adds another
                // exit call even after a slow-row report.
                reportExitCall(methodClassName, methodName, callRecord, timeTaken, error);
            }
        }
    }

    public static void finishTracking(Object statement, boolean doChecks)
    {
        JdbcCallRegistry registry = INSTANCE.threadTrackers.get();
        if (null != registry)
        {
            // The registry removes, reports and pools the record; later calls on this statement
            // find nothing.
            registry.endCall(statement, doChecks);
        }
    }


    private static void reportExitCall(String className, String methodName, ExitCallRecord javaExitCallRecord, int timeTakenInMillis, TransactionError error)
    {
        int temp = DynamicRulesManager_Factory.controlFlag;
        TransactionContext2 transactionContext = AgentContext.transactionRegistry().currentContext();

        // Exit calls are built only while a snapshot is enabled and unfinished on the current
        // context and a root call graph entry exists; otherwise the record is left unreported.
        if (transactionContext != null && transactionContext.isSnapshotEnabled() && !transactionContext.isSnapshotFinished())
        {
            CallGraphEntry rootCallGraphEntry = transactionContext.getRootCallGraphEntry();
            if (null != rootCallGraphEntry)
            {
                StringBuilder tempBuilder = new StringBuilder();
                SnapshotExitCall exitCall = new SnapshotExitCall();

                if (error != null)
                {
                    exitCall.setErrorCount(1);
                    exitCall.setErrorDetails(error.getErrorDetails());
                }
                tempBuilder.append(className).append("").append(methodName);
                exitCall.setCallingMethod(tempBuilder.toString());
                exitCall.setTimeTakenInMillis(timeTakenInMillis);

                String configVersion = transactionContext.getConfigVersion();
                int snapshotSequenceCounter = transactionContext.getSnapshotSequenceCounter();

                // With a config version, the sequence text is that version followed by the
                // counter, unless controlFlag is non-zero, in which case it is reset to the
                // counter alone. Without a version it is only the counter; for example, 7 gives
                // "7".
                if(configVersion != null)
                {
                    StringUtils.setBuilderLength(tempBuilder, 0);
                    tempBuilder.append(configVersion).append("").append(snapshotSequenceCounter);
                    exitCall.setSnapshotSequenceCounter(tempBuilder.toString());
                    if(temp != 0)
                    {
                        exitCall.setSnapshotSequenceCounter(String.valueOf(snapshotSequenceCounter));
                    }
                }
                else
                {
                    exitCall.setSnapshotSequenceCounter(String.valueOf(snapshotSequenceCounter));
                }
                exitCall.setToComponentId(javaExitCallRecord.getToComponentId());
                exitCall.setType(TransactionExitPointType.JDBC);
                exitCall.setExitPointName( encodedStrings[1]);
                exitCall.setProperties(exitProperties);
                exitCall.setDetailString(javaExitCallRecord.getDetailString());
                exitCall.addResultSetIterationTime(javaExitCallRecord.getIterationTime());
                exitCall.addResultSetRowsCount(javaExitCallRecord.getRowCount());

                // The record keeps the exit call only if the root entry accepted it, so
                // JdbcCallRegistry.endCall adds row and time properties only to calls that are in
                // the graph.
                if (rootCallGraphEntry.addExitCall(exitCall))
                {
                    javaExitCallRecord.setReportedExitCall(exitCall);
                }

                // The error fields are set again after adding, with the details this time as a
                // string. When controlFlag is zero, the method returns here and the record is not
                // marked reported.
                if(error != null)
                {
                    exitCall.setErrorCount(1);
                    exitCall.setErrorDetails(error.getErrorDetails().toString());
                    if(temp == 0)
                    {
                        return;
                    }
                }
                javaExitCallRecord.setReported(true);

            }

        }
    }

    public static void clearThreadTracker()
    {
        // Clearing leaves the holder in place. The next start on this thread builds a fresh
        // registry, and open records of the old one are not ended.
        INSTANCE.threadTrackers.set(null);
    }

    public static void releaseThreadTracker()
    {
        try {
            // A ReflectionException2 from releasing the holder is caught here, so it does not
            // propagate to the caller.
            INSTANCE.threadTrackers.release();
        } catch (ReflectionException2 reflectionException) {
            // ignored
        }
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
                    key = 109;
                    break;
                case 1:
                    key = 19;
                    break;
                case 2:
                    key = 107;
                    break;
                case 3:
                    key = 82;
                    break;
                default:
                    key = 76;
                    break;
            }
            chars[index] = (char) (chars[index] ^ key);
        }
        // Interning makes equal decoded results share one String instance.
        return new String(chars).intern();
    }
}
