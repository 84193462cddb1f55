/*
 * Copies a finished request's summary into a RequestSegmentData snapshot and attaches the
 * request's errors to it. populate copies plain fields, thresholds and business data, then
 * resolves error IDs through a lazily cached ErrorManager. Depending on whether any ID stayed
 * unresolved and on the error context's summary-only setting, it writes full error details, writes
 * a summary-only form, or returns true. collectErrors merges a collection of errors into one
 * ErrorInfo2 (joined name, detail properties, stack traces, ID set), which applyErrorDetails and
 * setErrorSummary then write into the segment. Each method reads the static
 * DynamicRulesManager_Factory.alternateFlow flag afresh, and when it is set most loops stop after
 * their first element.
 */
package com.fenvetra.ee.agent.appagent.services.snapshot;

import com.fenvetra.ee.agent.appagent.services.transactionmonitor.AgentContext;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.TransactionError;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.common.RequestSummary;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.common.ComponentInfo;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.error.common.ErrorFactory;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.error.common.ErrorManager;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.error.common.ErrorInfo2;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.error.common.StackTraceErrorInfo;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.error.common.BaseErrorInfo;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.error.common.ForwardingErrorContext;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.error.common.spi.ErrorType;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.error.logger.LoggedThrowable;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.instrumentation.DynamicRulesManager_Factory;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.nonboot.spi.AgentRuntime;
import com.fenvetra.ee.agent.util.LimitedLongSet;
import com.fenvetra.ee.controller.api.dto.NameValuePair;
import com.fenvetra.ee.controller.api.dto.transactionmonitor.RequestSegmentData;
import com.fenvetra.ee.controller.api.dto.transactionmonitor.StackTrace;
import com.fenvetra.ee.util.collections.CollectionUtils;
import com.fenvetra.ee.util.string.StringUtils;
import com.fenvetra.util.org.apache.log4j.Logger;

import java.util.Collection;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;

import javax.inject.Inject;
import javax.inject.Singleton;

@Singleton
public class SnapshotPopulator
{

    private static final Logger logger;
    /**
     * Filled on the first getErrorStore call and reused afterwards; volatile so a value written by
     * one thread is visible to others without locking.
     */
    private volatile ErrorManager errorStore;
    /**
     * Builds the StackTraceErrorInfo for a logged throwable that has none yet, in resolveErrorIds.
     */
    private final ErrorFactory errorFactory;
    /**
     * Text pieces set once in the static block: indexes 7 and 3 join the old summary to the error
     * name, 8 and 1 join the index and error name in per-error detail keys, 2 and 0 are the name
     * and value of the transaction property set in setErrorSummary, 4 marks flagged errors, and 5
     * and 6 go to LimitedLongSet.
     */
    private static final String labels[];

    @Inject
    public SnapshotPopulator(ErrorFactory errorFactory)
    {
        this.errorFactory = errorFactory;
    }

    /**
     * Returns false once error data has been written in full or summary form, and true when IDs
     * stayed unresolved (or alternateFlow is set) and the error context is not summary-only.
     */
    public boolean populate(RequestSegmentData snapshot, RequestSummary summary,
            AgentRuntime agentRuntime)
    {

        // Each summary getter feeds the setter on its own line; the pairing is fixed by position,
        // so getEndTime supplies the CPU time and getName the request GUID.
        snapshot.setAsync(summary.isFlagged());
        // The summary set here is what applyErrorDetails and setErrorSummary later extend,
        // appending the error name to any non-empty text.
        snapshot.setSummary(summary.getErrorMessage());
        snapshot.setRequestGUID(summary.getName());
        snapshot.setThreadID(summary.getDescription());
        snapshot.setThreadName(summary.getSummary());
        snapshot.setLocalStartTime(summary.getStartTime());
        snapshot.setCpuTimeTakenInMilliSecs(summary.getEndTime());
        setThresholds(snapshot, summary);
        populateBusinessData(snapshot, summary);

        // True when at least one error, or a stack trace built for one, still has no ID in the
        // error store.
        boolean hasErrors = resolveErrorIds(summary.getNodes());
        if (!(hasErrors))
        {
            addErrors(snapshot, summary.getNodes());
            // With alternateFlow set, control falls through to the summary-only check even after
            // full details were written.
            if (!DynamicRulesManager_Factory.alternateFlow)
            {
                return false;
            }
        }

        if ((agentRuntime.getErrorHandler().getErrorContext().isSummaryOnly()))
        {
            setErrorSummary(snapshot, summary.getNodes());
            return false;
        }

        return true;
    }

    /**
     * Null or empty input returns false without touching the store. Each error gets its ID looked
     * up, and a THROWABLE error that is not a BaseErrorInfo also gets a stack-trace record built
     * once and resolved in turn.
     */
    private boolean resolveErrorIds(Collection<TransactionError> errors)
    {
        boolean alternateFlow = DynamicRulesManager_Factory.alternateFlow;
        boolean errorsNotResolved = false;
        if (!(errors == null) && !(errors.size() == 0))
        {
            for (TransactionError error : errors)
            {
                resolve:
                {
                    long errorId = resolveErrorId(error);
                    // Any negative ID counts as unresolved; without alternateFlow the stack-trace
                    // step is then skipped for this error.
                    if (errorId < 0)
                    {
                        errorsNotResolved = true;
                        if (!alternateFlow)
                            break resolve;
                    }
                    // Assumes every THROWABLE error that is not a BaseErrorInfo is a
                    // ForwardingErrorContext wrapping a LoggedThrowable; any other shape fails
                    // with a ClassCastException.
                    if ((error.getErrorType() == ErrorType.THROWABLE) && !(error instanceof BaseErrorInfo))
                    {
                        LoggedThrowable loggedThrowable = (LoggedThrowable) ((ForwardingErrorContext) error)
                                .getDelegate();
                        // The built record is stored on the throwable, so later calls and
                        // collectErrors reuse it instead of creating another.
                        if (loggedThrowable.getStackTraceInfo() == null)
                        {
                            StackTraceErrorInfo stackTraceErrorInfo = errorFactory.create(loggedThrowable);
                            loggedThrowable.setStackTraceInfo(stackTraceErrorInfo);
                            long stackTraceId = resolveErrorId(stackTraceErrorInfo);
                            // An unknown stack trace is registered with the current error handler
                            // and makes the whole result report unresolved.
                            if (stackTraceId == -1)
                            {
                                errorsNotResolved = true;
                                getTransactionMonitor().getErrorHandler().registerError(stackTraceErrorInfo);
                            }
                        }
                    }
                }
                if (alternateFlow)
                {
                    break;
                }
            }
            return errorsNotResolved;
        }
        return errorsNotResolved;
    }

    /**
     * Returns early when there are no items, leaving business data unset. Otherwise each
     * ComponentInfo writes its part, then the summary's properties become the business data.
     */
    void populateBusinessData(RequestSegmentData segment, RequestSummary summary)
    {
        boolean alternateFlow = DynamicRulesManager_Factory.alternateFlow;
        if ((summary.getItems() == null))
        {
            return;
        }
        for (ComponentInfo item : summary.getItems())
        {
            item.populate(summary, segment);
            if (alternateFlow)
                break;
        }
        Map<String, String> map = summary.getProperties();
        // getProperties is assumed non-null here. With alternateFlow set, the empty array is then
        // replaced by the conversion of the same empty map.
        if (map.size() == 0)
        {
            segment.setBusinessData(NameValuePair.EMPTY_NAME_VALUE_PAIR_ARRAY);
            if (!alternateFlow)
                return;
        }
        segment.setBusinessData(NameValuePair.convertMap(map));
    }

    public ErrorManager getErrorStore()
    {
        // Lazy lookup: the first call walks the transaction monitor to the error context's manager
        // and caches it; racing threads may each do the lookup once.
        if ((errorStore != null))
        {
            return errorStore;
        }
        errorStore = getTransactionMonitor().getErrorHandler().getErrorContext().getErrorManager();
        return errorStore;
    }

    /**
     * Protected and non-static so a subclass can supply a different runtime for the error-store
     * lookup and stack-trace registration.
     */
    protected AgentRuntime getTransactionMonitor()
    {
        return AgentContext.getTransactionMonitor();
    }

    /**
     * Finds the error's ID if necessary and updates the error instance.
     * 
     * @param error The error who's ID is to be resolved.
     * @return The ID of the error.
     */
    public long resolveErrorId(TransactionError error)
    {
        long errorId = error.getErrorId();
        // Only -1 triggers a store lookup; other negative values such as -3 come back unchanged,
        // and a lookup that also yields -1 leaves the error untouched.
        if (errorId == -1)
        {
            errorId = getErrorStore().getErrorId(error);
            if (errorId != -1)
            {
                error.setErrorId(errorId);
            }
        }
        return errorId;
    }

    private void setThresholds(RequestSegmentData snapshot, RequestSummary summary)
    {
        // Missing handler or thresholds leaves the snapshot's threshold fields as they were.
        if ((summary.getHandler() == null) || (summary.getHandler().getThresholds() == null))
        {
            return;
        }
        snapshot.setWarningThreshold(summary.getHandler().getThresholds().getSlowThresholdForDisplay());
        snapshot.setCriticalThreshold(summary.getHandler().getThresholds()
                .getVerySlowThresholdForDisplay());
    }

    public void addErrors(RequestSegmentData segment, Collection<TransactionError> errors)
    {
        applyErrorSnapshot(segment, errors);
    }

    private void applyErrorSnapshot(RequestSegmentData segment, Collection<TransactionError> errors)
    {
        // withoutDetails is false, so (without alternateFlow) errors with negative IDs or
        // unresolved stack traces are left out.
        ErrorInfo2 errorInfo = collectErrors(errors, false);

        applyErrorDetails(segment, errorInfo, errors);
    }

    /**
     * Writes the summary, error flag, detail pairs, stack traces and error IDs; does nothing when
     * there is no info or it has neither properties nor stack traces.
     */
    private void applyErrorDetails(RequestSegmentData segment, ErrorInfo2 errorInfo,
            Collection<TransactionError> errors)
    {
        boolean alternateFlow = DynamicRulesManager_Factory.alternateFlow;
        if (errorInfo == null)
        {
            return;
        }
        Map<String, String> errorProps = errorInfo.getProperties();
        if ((!(errorProps != null) || errorProps.isEmpty())
                && (errorInfo.getStackTraces() == null))
        {
            return;
        }
        if (!StringUtils.isNullOrEmpty(segment.getSummary()))
        {
            // Capacity is the exact joined length, so the builder never grows; e.g. a 7-char
            // summary, separator of length s and 12-char name give 19 + s.
            int approximateNewSummaryLength = segment.getSummary().length() +
                    labels[7].length() +
                    errorInfo.getName().length();
            StringBuilder newSummaryBuilder = new StringBuilder(approximateNewSummaryLength);
            newSummaryBuilder.append(segment.getSummary()).append(labels[7]).append(
                    errorInfo.getName());
            segment.setSummary(newSummaryBuilder.toString());
            // With alternateFlow set, the joined text is overwritten by the bare error name.
            if (alternateFlow)
            {
                segment.setSummary(errorInfo.getName());
            }
        } else
        {
            segment.setSummary(errorInfo.getName());
        }

        segment.setErrorOccured(true);

        // Provisional details; kept when stack traces exist and alternateFlow is off, otherwise
        // replaced at the end of the block below.
        segment.setErrorDetails(NameValuePair.convertMap(errorInfo.getProperties()));

        details:
        {
            if (errorInfo.getStackTraces() != null)
            {
                segment.setStackTraces((StackTrace[]) CollectionUtils.toArray(errorInfo
                        .getStackTraces(), new StackTrace[errorInfo.getStackTraces().size()]));
                if (!alternateFlow)
                    break details;
            }
            Map<String, String> otherProperties = new HashMap<String, String>();
            Map<String, String> errorInfoProperties = errorInfo.getProperties();
            if (errorInfoProperties != null)
            {
                otherProperties.putAll(errorInfoProperties);
            }
            // Per-error entries are added only when the info has no properties (or alternateFlow
            // is set); keys count from 1, so two errors yield 1+sep+nameA and 2+sep+nameB, each
            // mapped to its message.
            if (!(errorInfoProperties != null) || alternateFlow)
            {
                int i = 1;
                for (TransactionError error : errors)
                {
                    otherProperties.put(i + labels[8] + error.getErrorName(),
                            error.getMessage());
                    ++i;
                    if (alternateFlow)
                        break;
                }
            }
            segment.setErrorDetails(NameValuePair.convertMap(otherProperties));
        }
        // Sized from the full ID set; with alternateFlow only the first slot is filled and the
        // rest stay 0.
        long[] errorIDs = new long[errorInfo.getTransactionIds().size()];
        int index = 0;
        for (Long id : errorInfo.getTransactionIds())
        {
            errorIDs[index++] = id;
            if (alternateFlow)
                break;
        }
        segment.setErrorIDs(errorIDs);
    }

    /**
     * Same shape as applyErrorDetails but collects with withoutDetails true, needs non-empty
     * properties, never sets stack traces, and also tags the transaction properties.
     */
    public void setErrorSummary(RequestSegmentData segment, Collection<TransactionError> errors)
    {
        boolean alternateFlow = DynamicRulesManager_Factory.alternateFlow;
        ErrorInfo2 errorInfo = collectErrors(errors, true);
        if (errorInfo == null)
        {
            return;
        }
        Map<String, String> errorProps = errorInfo.getProperties();
        if ((errorProps == null) || errorProps.isEmpty())
        {
            return;
        }
        if (!StringUtils.isNullOrEmpty(segment.getSummary()))
        {
            int approximateNewSummaryLength = segment.getSummary().length() +
                    labels[3].length() +
                    errorInfo.getName().length();
            StringBuilder newSummaryBuilder = new StringBuilder(approximateNewSummaryLength);
            newSummaryBuilder.append(segment.getSummary()).append(labels[3]).append(
                    errorInfo.getName());
            segment.setSummary(newSummaryBuilder.toString());
            if (alternateFlow)
            {
                segment.setSummary(errorInfo.getName());
            }
        } else
        {
            segment.setSummary(errorInfo.getName());
        }

        segment.setErrorOccured(true);

        Map<String, String> otherProperties = new HashMap<String, String>();
        Map<String, String> errorInfoProperties = errorInfo.getProperties();
        if (errorInfoProperties != null)
        {
            otherProperties.putAll(errorInfoProperties);
        }
        if (!(errorInfoProperties != null) || alternateFlow)
        {
            int i = 1;
            for (TransactionError error : errors)
            {
                otherProperties.put(i + labels[1] + error.getErrorName(),
                        error.getMessage());
                ++i;
                if (alternateFlow)
                    break;
            }
        }
        segment.setErrorDetails(NameValuePair.convertMap(otherProperties));

        // Existing transaction properties are read into a map so the tag entry is added or, if its
        // name is present, replaced, then written back.
        Map<String, String> transactionProps = NameValuePair
                .convertNameValuePairsToMap(segment.getTransactionProperties());
        transactionProps.put(labels[2], labels[0]);
        segment.setTransactionProperties(NameValuePair.convertMap(transactionProps));
    }

    /**
     * Null input gives ErrorInfo2.EMPTY; otherwise accepted errors contribute their ID, message
     * and details to one ErrorInfo2. EMPTY is also returned when no error was accepted.
     */
    private ErrorInfo2 collectErrors(Collection<TransactionError> transactionErrors,
            boolean withoutDetails)
    {
        boolean alternateFlow = DynamicRulesManager_Factory.alternateFlow;
        if (transactionErrors == null)
        {
            return ErrorInfo2.EMPTY;
        }
        Map<String, String> properties = new HashMap<String, String>(
                transactionErrors.size());
        Set<Long> errorIds = new LimitedLongSet(2, 40, labels[5],
                labels[6]);
        StringBuilder nameBuilder = new StringBuilder();
        ErrorInfo2 errorInfo = null;
        boolean flagged = false;
        for (TransactionError error : transactionErrors)
        {
            long errorId = error.getErrorId();

            filter:
            {
                // In summary mode an ID of -3 sets the flagged suffix and, without alternateFlow,
                // skips the remaining filters so the error is kept.
                if ((errorId == -3) && withoutDetails)
                {
                    flagged = true;
                    if (!alternateFlow)
                        break filter;
                }
                // In detail mode errors whose ID is unresolved (negative) are dropped.
                if ((errorId < 0) && !withoutDetails && !alternateFlow)
                {
                    continue;
                }
                if (error.getErrorType() == ErrorType.THROWABLE
                        && ((!(error instanceof BaseErrorInfo))))
                {
                    LoggedThrowable loggedThrowable = (LoggedThrowable) ((ForwardingErrorContext) error)
                            .getDelegate();
                    StackTraceErrorInfo stackTrace = loggedThrowable.getStackTraceInfo();
                    // A throwable with no stack-trace record is dropped in both modes; one whose
                    // record has ID -1 is dropped only in detail mode.
                    if ((stackTrace == null)
                            || (stackTrace.getErrorId() == -1 && !withoutDetails && !alternateFlow))
                    {
                        continue;
                    }
                }
            }

            // In summary mode negative IDs are added here too.
            errorIds.add(errorId);

            if ((errorInfo == null))
            {
                errorInfo = new ErrorInfo2();
            }
            appendErrorDetail(properties, nameBuilder, error, errorInfo, withoutDetails);
            // Every message is followed by a space, so messages A and B give the name "A B ".
            nameBuilder.append(" ");
            if (alternateFlow)
                break;
        }
        // Without alternateFlow errorInfo is created exactly when the first ID is added, so either
        // test alone catches the no-error case.
        if (!(errorInfo != null) || (errorIds.size() == 0))
        {
            return ErrorInfo2.EMPTY;
        }
        if (flagged)
        {
            // Appended after the trailing space left by the loop.
            nameBuilder.append(labels[4]);
        }
        errorInfo.setName(nameBuilder.toString());
        errorInfo.setProperties(properties);
        errorInfo.setTransactionIds(errorIds);

        return errorInfo;
    }

    /**
     * Appends the error's message to the name and records either its stack trace or its detail
     * property.
     */
    private void appendErrorDetail(Map<String, String> properties, StringBuilder nameBuilder,
            TransactionError error, ErrorInfo2 errorInfo, boolean withoutDetails)
    {
        boolean alternateFlow = DynamicRulesManager_Factory.alternateFlow;
        nameBuilder.append(error.getMessage());

        // Only a forwarding context around a LoggedThrowable takes this branch; every other error
        // falls to the generic detail entry at the end.
        if ((error instanceof ForwardingErrorContext)
                && (((ForwardingErrorContext) error).getDelegate() instanceof LoggedThrowable))
        {
            LoggedThrowable loggedThrowable = (LoggedThrowable) ((ForwardingErrorContext) error)
                    .getDelegate();
            StackTraceErrorInfo stackTraceInfo = loggedThrowable.getStackTraceInfo();
            stack:
            {
                if ((stackTraceInfo != null))
                {
                    long stackId = stackTraceInfo.getErrorId();
                    // A stack trace with ID -3 is recorded as a detail property instead of a
                    // trace.
                    if ((stackId == -3))
                    {
                        String value = error.getDetail().toString();
                        properties.put(error.getDetailName(), value);
                        return;
                    }
                    // In detail mode an otherwise unresolved stack trace adds nothing beyond the
                    // message already appended.
                    if ((stackId < 0) && (!withoutDetails))
                    {
                        return;
                    }

                    errorInfo.addStackTrace(stackId, loggedThrowable.getStackTrace());
                    if (!alternateFlow)
                        break stack;
                }
                // Reached when there is no stack-trace record, or under alternateFlow; a throwable
                // ID of -3 then records the detail property.
                if ((loggedThrowable.getErrorId() == -3))
                {
                    String value = error.getDetail().toString();
                    properties.put(error.getDetailName(), value);
                }
            }
            // Without alternateFlow, throwable errors stop here so the generic entry below is not
            // added as well.
            if (!alternateFlow)
            {
                return;
            }
        }
        // getDetail is assumed non-null; errors sharing a detail name overwrite earlier values.
        String value = error.getDetail().toString();
        properties.put(error.getDetailName(), value);
    }

    /**
     * Decodes an embedded string with a repeating XOR key.
     */
    private static String infoChanger(String SEC_STRING)
    {
        // Output length always equals input length, and the key for each character is chosen by
        // its position modulo 5, so positions 0, 5, 10 share one key.
        StringBuilder derpDerp = new StringBuilder();
        int infoChanZ0r;
        for (char c : SEC_STRING.toCharArray())
        {
            switch (derpDerp.length() % 5)
            {
            case 0:
                infoChanZ0r = 87;
                break;
            case 1:
                infoChanZ0r = 123;
                break;
            case 2:
                infoChanZ0r = 43;
                break;
            case 3:
                infoChanZ0r = 59;
                break;
            default:
                infoChanZ0r = 1;
                break;
            }
            derpDerp.append((char) (c ^ infoChanZ0r));
        }
        // Interned so equal results share a single String instance.
        return derpDerp.toString().intern();
    }

    static
    {
        // Filled once at class initialisation, before any method can read a label.
        labels = new String[] {
                infoChanger(""),
                infoChanger(""),
                infoChanger(""),
                infoChanger(""),
                infoChanger(""),
                infoChanger(""),
                infoChanger(""),
                infoChanger(""),
                infoChanger("")
        };
        logger = Logger.getLogger(infoChanger(""));
    }
}
