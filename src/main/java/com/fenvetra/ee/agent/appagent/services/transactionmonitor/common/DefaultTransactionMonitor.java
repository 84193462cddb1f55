/*
 * Routes an agent's transaction-monitoring API calls to one TransactionService, one
 * ExternalCallTracker, a caller-supplied CorrelationStore and a TransactionCaches map. Most entry
 * points first check isDisabled() and catch Throwable, so instrumented application code gets null
 * or false instead of an exception. Originating and continuing transactions are begun and ended
 * through matching methods. The plain variants pass true to the TransactionService call and the
 * AndAddCurrentThread/AndRemoveCurrentThread variants pass false; the thread-bound end methods
 * take their key from the current thread's transaction or from the registry. The static block
 * fills messageTable, from which every log text and both logger names are read.
 */
package com.fenvetra.ee.agent.appagent.services.transactionmonitor.common;

import com.fenvetra.ee.agent.appagent.kernel.spi.IConfigManager;
import com.fenvetra.ee.agent.appagent.kernel.spi.data.ConfigChangeEvent;
import com.fenvetra.ee.agent.appagent.kernel.spi.data.ConfigData;
import com.fenvetra.ee.agent.appagent.services.bciengine.spi.BciEngine;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.AgentContext;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.TransactionContext;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.TransactionError;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.TransactionState;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.error.common.ErrorClassifier;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.instrumentation.DynamicRulesManager_Factory;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.nonboot.spi.AgentRuntime;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.nonboot.spi.TransactionContext2;
import com.fenvetra.ee.agent.util.TransactionIdUtils;
import com.fenvetra.ee.util.IdGenerator;
import com.fenvetra.ee.util.spi.TaskScheduler;
import com.fenvetra.ee.util.string.StringUtils;
import com.fenvetra.util.org.apache.log4j.Logger;

import java.util.Map;

/**
 * Each instance owns its TransactionService and ExternalCallTracker, which are final and built in
 * the constructors. The CorrelationStore is shared with the caller, and the TransactionCaches is
 * created from the AgentRuntime. Several context-propagation methods of TransactionContext are not
 * supported here and throw.
 */
@Deprecated
public class DefaultTransactionMonitor extends BaseTransactionMonitor implements TransactionContext {

    /**
     * Package-private and set in each constructor from a different messageTable entry, so
     * instances built by the two constructors log under different logger names.
     */
    Logger logger;
    /**
     * Receives every begin, resume, property, end and cancel call made through this class; its
     * counters also back countOriginatingTransactions and countContinuingTransactions.
     */
    private final TransactionService transactionTracker;
    /**
     * Used only by the two beginExternalCall overloads and endExternalCall; the id string returned
     * by beginCall is what endCall expects back.
     */
    private final ExternalCallTracker externalCallTracker;

    /**
     * Supplied by the creator and possibly shared with other code; reset() clears it and
     * getMonitorContext() hands out this same reference.
     */
    private CorrelationStore monitorContext;
    /**
     * Keyed by arbitrary handle objects; only associateName writes to it and only
     * getAssociatedName reads from it.
     */
    private TransactionCaches contextStore;

    /**
     * Builds the TransactionService from the property map of config, so config must be non-null;
     * every other field is wired the same way as in the second constructor.
     */
    public DefaultTransactionMonitor(IConfigManager configManager, TaskScheduler taskScheduler, ConfigData config, AgentRuntime monitoringAgent, CorrelationStore monitorContext) {
        // messageTable is already filled here, because the static initializer completes before any
        // instance can be constructed.
        logger = Logger.getLogger(messageTable[21]);
        externalCallTracker = new ExternalCallTracker();
        transactionTracker = new TransactionService(configManager, taskScheduler, config.getProperties());
        this.monitorContext = monitorContext;
        this.contextStore = new TransactionCaches(monitoringAgent);
    }

    /**
     * Same wiring as the first constructor, but the TransactionService gets explicit
     * txLifetimeMinutes and sweepChunk values instead of reading a property map.
     */
    public DefaultTransactionMonitor(IConfigManager configManager, TaskScheduler taskScheduler, BciEngine mgr, int txLifetimeMinutes, int sweepChunk, AgentRuntime monitoringAgent, CorrelationStore monitorContext) {
        logger = Logger.getLogger(messageTable[23]);
        externalCallTracker = new ExternalCallTracker();
        transactionTracker = new TransactionService(configManager, taskScheduler, txLifetimeMinutes, sweepChunk);
        this.monitorContext = monitorContext;
        this.contextStore = new TransactionCaches(monitoringAgent);
    }

    @Override
    public void reset() {

        // Clears the tracked transactions before the correlation store; close() reaches this same
        // path.
        transactionTracker.reset();
        monitorContext.reset();
    }

    @Override
    public void onStart() {

    }

    /**
     * Returns null both when the monitor is disabled and when the registry lookup throws, so a
     * null result does not tell the caller which case occurred;
     * endOriginatingTransactionAndRemoveCurrentThread treats null as nothing to end.
     */
    public String getUniqueIdentifierForTransaction() {
        try {
            if (isDisabled()) {
                return null;
            }
            return AgentContext.getTransactionRegistry().getUniqueIdentifier();
        } catch (Throwable e) {
            logger.error(messageTable[24], e);
            return null;
        }
    }

    public boolean setUniqueIdentifierForTransaction(String uniqueIdentifier) throws IllegalArgumentException {
        // The check sits outside the try, so a null or empty identifier throws
        // IllegalArgumentException even when the monitor is disabled, and the catch below cannot
        // swallow it.
        if (StringUtils.isNullOrEmpty(uniqueIdentifier)) {
            throw new IllegalArgumentException(messageTable[26] + uniqueIdentifier + messageTable[28]);
        }
        try {
            if (isDisabled()) {
                return false;
            }
            return AgentContext.getTransactionRegistry().setUniqueIdentifier(uniqueIdentifier);
        } catch (Throwable e) {
            logger.error(messageTable[27], e);
            return false;
        }
    }

    /**
     * Map-based overload with no matching interface override. Like the other external-call methods
     * it has no disabled check and no catch, so tracker exceptions reach the caller.
     */
    public String beginExternalCall(Map<String, String> mapping, String url, boolean parentIsTransactionId) {
        return externalCallTracker.beginCall(mapping, url, parentIsTransactionId);
    }

    @Override
    public String beginExternalCall(String tier, String parent, boolean parentIsTransactionId) {
        return externalCallTracker.beginCall(tier, parent, parentIsTransactionId);
    }

    @Override
    public void endExternalCall(boolean errorFlag, String id) {
        // id is expected to be the value one of the beginExternalCall overloads returned;
        // errorFlag marks the call as failed.
        externalCallTracker.endCall(errorFlag, id);
    }

    /**
     * A null message returns null at once. Otherwise the header is read through HeaderExtractor
     * unless the monitor is disabled. Argument errors are rethrown, any other failure is logged
     * and yields null, and the outcome is logged by logExtractedHeader.
     */
    public String extractTransactionHeaderFromJMSMessage(Object message) throws IllegalArgumentException {
        String hdr = null;
        if (message == null) {
            return hdr;
        }
        try {
            if (isDisabled()) {
                return hdr;
            }
            // hdr is still null when it is passed in, so HeaderExtractor receives null as its
            // starting value.
            hdr = HeaderExtractor.extractHeader(message, hdr, logger);
        } catch (IllegalArgumentException e) {
            // Rethrown so argument errors reach the caller; the broader Throwable catch below
            // would otherwise log them and return null.
            throw e;
        } catch (Throwable e) {
            logger.error(messageTable[25] + message, e);
        }
        // Reached after a successful extraction and after a logged failure; in the failure case
        // hdr is still null, so the debug branch fires. It is not reached for a null message or a
        // disabled monitor.
        logExtractedHeader(hdr, message);
        return hdr;
    }

    /**
     * A null header is logged at debug level only when debug is enabled; a header starting with
     * the messageTable[9] prefix is logged at info; any other header is not logged.
     */
    private void logExtractedHeader(String hdr, Object message) {
        if (hdr == null) {
            if (logger.isDebugEnabled()) {
                logger.debug(messageTable[10] + message);
            }
        } else if (hdr.startsWith(messageTable[9])) {
            logger.info(messageTable[11] + hdr);
        }
    }

    public String beginContinuingTransaction(String header, String snapshot) {
        if (StringUtils.isNullOrEmpty(header)) {
            logger.info(messageTable[17]);
            return null;
        }
        try {
            if (isDisabled()) {
                return null;
            }
            // The snapshot argument is always replaced by the GUID taken from the header, so the
            // caller's value only shows up in the error log if extraction itself throws.
            snapshot = StringUtils.extractGuidValue(header);
            if (snapshot == null) {
                if (logger.isDebugEnabled()) {
                    logger.debug(messageTable[19] + header);
                }
                return null;
            }
            // Passes true here, while beginContinuingTransactionAndAddCurrentThread makes the same
            // call with false; otherwise the two methods share the same checks and return values.
            return transactionTracker.startTransaction(header, snapshot, true);
        } catch (Throwable e) {
            logger.error(messageTable[20] + header + messageTable[18] + snapshot + "", e);
            return null;
        }
    }

    @Override
    public String beginContinuingTransactionAndAddCurrentThread(String header, String snapshot) {
        if (StringUtils.isNullOrEmpty(header)) {
            logger.info(messageTable[12]);
            return null;
        }
        try {
            if (isDisabled()) {
                return null;
            }
            // As in beginContinuingTransaction, the incoming snapshot is overwritten by the GUID
            // extracted from the header, and a header without one returns null.
            snapshot = StringUtils.extractGuidValue(header);
            if (snapshot == null) {
                if (logger.isDebugEnabled()) {
                    logger.debug(messageTable[14] + header);
                }
                return null;
            }
            // The false flag is the only difference from beginContinuingTransaction in what
            // reaches the tracker.
            return transactionTracker.startTransaction(header, snapshot, false);
        } catch (Throwable e) {
            logger.error(messageTable[15] + header + messageTable[13] + snapshot + "", e);
            return null;
        }
    }

    public String beginOriginatingTransaction(String start, String snapshot) {
        // Only null is rejected, and this happens before the try so the exception reaches the
        // caller; an empty start string passes through, unlike the end methods, which refuse empty
        // input.
        if (start == null) {
            throw new IllegalArgumentException(messageTable[7]);
        }
        try {
            if (isDisabled()) {
                return null;
            }

            // Example: a null or "" snapshot is replaced by a fresh IdGenerator.generateId()
            // value, while a non-empty snapshot is passed through unchanged.
            if (StringUtils.isNullOrEmpty(snapshot)) {
                snapshot = IdGenerator.generateId();
            }

            // beginRemoteTransaction takes true here and false in the AndAddCurrentThread variant;
            // its result is returned as is.
            return transactionTracker.beginRemoteTransaction(start, snapshot, true);
        } catch (Throwable e) {
            logger.error(messageTable[6] + start + messageTable[8] + snapshot + "", e);
            return null;
        }
    }

    @Override
    public String beginOriginatingTransactionAndAddCurrentThread(String start, String snapshot) {
        if (start == null) {
            throw new IllegalArgumentException(messageTable[37]);
        }
        try {
            if (isDisabled()) {
                return null;
            }

            // The same snapshot defaulting as beginOriginatingTransaction, so both variants always
            // send a non-empty snapshot to the tracker.
            if (StringUtils.isNullOrEmpty(snapshot)) {
                snapshot = IdGenerator.generateId();
            }

            return transactionTracker.beginRemoteTransaction(start, snapshot, false);
        } catch (Throwable e) {
            logger.error(messageTable[39] + start + messageTable[38] + snapshot + "", e);
            return null;
        }
    }

    public boolean addCurrentThreadToTransaction(String start, String handle, Map<String, String> propData) {
        // An empty or null transaction key is logged at info and refused without touching the
        // tracker.
        if (StringUtils.isNullOrEmpty(start)) {
            logger.info(messageTable[34]);
            return false;
        }
        try {
            if (isDisabled()) {
                return false;
            }
            // handle and propData go to resumeTransaction unchanged, and its boolean is the
            // result.
            return transactionTracker.resumeTransaction(start, handle, propData);
        } catch (Throwable e) {
            logger.error(messageTable[35] + start + "", e);
            return false;
        }

    }

    public boolean setActivityNameForCurrentThread(String name) {
        try {
            if (isDisabled()) {
                return false;
            }
            // Returns false when disabled or when the tracker throws; a failure is logged together
            // with the name.
            return transactionTracker.setCurrentDetail(name);
        } catch (Throwable e) {
            logger.error(messageTable[22] + name + "", e);
            return false;
        }
    }

    public boolean addPropertyForCurrentThread(String key, String value) {
        try {
            if (isDisabled()) {
                return false;
            }
            // Unlike the other setters, a failure log here carries no key or value, only the
            // exception.
            return transactionTracker.addSnapshotProperty(key, value);
        } catch (Throwable e) {
            logger.error(messageTable[5], e);
            return false;
        }
    }

    public boolean addPropertiesForCurrentThread(Map<String, String> props) {
        try {
            if (isDisabled()) {
                return false;
            }
            // props is passed to the tracker unchanged, so null handling is up to
            // addSnapshotProperties.
            return transactionTracker.addSnapshotProperties(props);
        } catch (Throwable e) {
            logger.error(messageTable[36], e);
            return false;
        }
    }

    @Override
    public boolean removeCurrentThreadFromTransaction(Throwable throwable) {
        // Delegates with a null method signature, so the disabled check and error handling live
        // only in the two-argument overload.
        return removeCurrentThreadFromTransaction(null, throwable);
    }

    @Override
    public boolean removeCurrentThreadFromTransaction(String methodSignature, Throwable throwable) {
        try {
            if (isDisabled()) {
                return false;
            }
            // Ends the current thread's participation through endTransactionWithError; no
            // transaction key is looked up here.
            return transactionTracker.endTransactionWithError(methodSignature, throwable);
        } catch (Throwable e) {
            logger.error(messageTable[16], e);
            return false;
        }
    }

    public boolean endContinuingTransaction(String start) {
        // An empty key is refused with an info log before the disabled check.
        if (StringUtils.isNullOrEmpty(start)) {
            logger.info(messageTable[43]);
            return false;
        }
        try {
            if (isDisabled()) {
                return false;
            }
            // The true flag pairs this with beginContinuingTransaction; the AndRemoveCurrentThread
            // variants pass false.
            return transactionTracker.endTransaction(start, true);
        } catch (Throwable e) {
            logger.error(messageTable[42] + start + "", e);
            return false;
        }
    }

    @Override
    public boolean endContinuingTransactionAndRemoveCurrentThread() {
        try {
            if (isDisabled()) {
                return false;
            }
            // The key comes from the transaction bound to the calling thread, so this must run on
            // the thread that joined the continuing transaction.
            TransactionContext2 acm = AgentContext.getThreadState().getCurrentTransaction();
            if (acm == null) {
                if (logger.isDebugEnabled()) {
                    logger.debug(messageTable[30]);
                }
                return false;
            }
            // Continuing transactions are ended by their correlation GUID; the originating end
            // methods use the registry's unique identifier instead.
            String uid = acm.getCorrelationGuid();
            if (uid == null) {
                logger.info(messageTable[29]);
                return false;
            }
            return transactionTracker.endTransaction(uid, false);
        } catch (Throwable e) {
            logger.error(messageTable[31], e);
            return false;
        }
    }

    /**
     * Ends a continuing transaction and attaches an exception as an error and removes the thread from the transaction
     *
     * @param e the error to attach, may be null
     * @return true is successful
     */
    @Override
    public boolean endContinuingTransactionAndRemoveCurrentThread(Throwable e) {
        try {
            if (isDisabled()) {
                return false;
            }
            // Same lookup as the no-argument overload: a thread without a current transaction, or
            // one whose correlation GUID is null, returns false without ending anything.
            TransactionContext2 acm = AgentContext.getThreadState().getCurrentTransaction();
            if (acm == null) {
                if (logger.isDebugEnabled()) {
                    logger.debug(messageTable[3]);
                }
                return false;
            }
            String uid = acm.getCorrelationGuid();
            if (uid == null) {
                logger.info(messageTable[2]);
                return false;
            }
            // Error reporting runs before ending. If anything in this block throws, control jumps
            // to the catch, the transaction is not ended and false is returned.
            if (null != e) {
                // Builds the error detail from the throwable with a null second argument, then
                // reports it through the global transaction monitor's error processor.
                TransactionError error = ErrorClassifier.createErrorDetail(e, null);
                AgentContext.getTransactionMonitor().getErrorProcessor().reportError(error);
                // retrieve the corresponding transaction
                TransactionContext2 ltx = AgentContext.getTransactionRegistry().lookup(acm.getTransactionId());
                // The id is formatted from the thread's own transaction acm, while the rule
                // evaluator comes from the registry entry looked up by acm's transaction id.
                String id = TransactionIdUtils.formatId(acm);
                ltx.getTransactionTracker().getRuleEvaluator().add(error, id);
            }
            // Same ending call as the no-argument overload; a null throwable reaches this line
            // directly.
            return transactionTracker.endTransaction(uid, false);
        } catch (Throwable e1) {
            logger.error(messageTable[4], e1);
            return false;
        }
    }

    public boolean endOriginatingTransaction(String start) {
        // An empty key is refused with an info log before the disabled check.
        if (StringUtils.isNullOrEmpty(start)) {
            logger.info(messageTable[40]);
            return false;
        }
        try {
            if (isDisabled()) {
                return false;
            }

            // stopTransaction with true pairs with beginOriginatingTransaction; the thread-bound
            // variants pass false.
            return transactionTracker.stopTransaction(start, true);
        } catch (Throwable e) {
            logger.error(messageTable[41] + start + "", e);
            return false;
        }
    }

    @Override
    public boolean endOriginatingTransactionAndRemoveCurrentThread() {
        try {
            if (isDisabled()) {
                return false;
            }
            // getUniqueIdentifierForTransaction repeats the disabled check and turns its own
            // failures into null, so a registry error shows up here as the info log below rather
            // than as an error.
            String uid = getUniqueIdentifierForTransaction();
            if (uid == null) {
                logger.info(messageTable[1]);
                return false;
            }
            // false marks the thread-bound end, matching
            // beginOriginatingTransactionAndAddCurrentThread.
            return transactionTracker.stopTransaction(uid, false);
        } catch (Throwable e) {
            logger.error(messageTable[0], e);
            return false;
        }
    }

    public boolean endOriginatingTransactionAndRemoveCurrentThread(String methodSignature, Throwable throwable) {
        try {
            if (isDisabled()) {
                return false;
            }
            // Resolved the same way as in the no-argument overload, so a null identifier returns
            // false without ending anything.
            String uid = getUniqueIdentifierForTransaction();
            if (uid == null) {
                logger.info(messageTable[32]);
                return false;
            }
            // The method signature and throwable are handed to the tracker along with the
            // identifier, so the exception is recorded as part of ending the transaction.
            return transactionTracker.endTransactionWithException(uid, false, methodSignature, throwable);
        } catch (Throwable e) {
            logger.error(messageTable[33], e);
            return false;
        }
    }

    /**
     * Left empty: a new BciEngine has no effect on an existing instance.
     */
    @Override
    public void onBciEngineChanged(BciEngine dispatcher) {

    }

    /**
     * Left empty: config data events are ignored after construction.
     */
    @Override
    public void onDataChanged(ConfigChangeEvent event) {

    }

    /**
     * Left empty, so lifetime and sweep settings stay as the constructor gave them.
     */
    @Override
    public void onConfigChanged(ConfigData config, IConfigManager section) {

    }

    
    @Override
	public void close() {

        // Closing only resets; the instance can still take calls afterwards, because no field is
        // released.
        reset();
    }

    @Override
    public int countOriginatingTransactions() {
        // Read straight from the tracker's counter of started originating transactions.
        return transactionTracker.getStartedCount();
    }

    @Override
    public int countContinuingTransactions() {
        // Read straight from the tracker's counter of continuing transactions.
        return transactionTracker.getContinuingCount();
    }

    @Override
    public TransactionInfo copyContextTo(Object target, TransactionInfo propagatedContext) {

        // Context copying is not supported; callers get UnsupportedOperationException and no state
        // changes.
        throw new UnsupportedOperationException();
    }

    @Override
    public TransactionInfo adoptContext(Object target, TransactionInfo transactionInfo) {

        // Not supported; it throws before touching target or transactionInfo.
        throw new UnsupportedOperationException();
    }

    @Override
    public boolean isDetached(Object target) {

        // Not supported; it throws for every target.
        throw new UnsupportedOperationException();
    }

    @Override
    public TransactionInfo detachContext(Object target) {

        // Not supported; it throws for every target.
        throw new UnsupportedOperationException();
    }

    @Override
    public void associateName(Object handle, String name) {
        // Wraps the name in a new TransactionState stored under handle; getAssociatedName is the
        // only reader.
        contextStore.putTransaction(handle, new TransactionState(name));
    }

    public String getAssociatedName(Object handle) {
        // Reading removes the entry, so each association is one-shot: a second call with the same
        // handle returns null unless associateName ran again.
        TransactionState state = contextStore.removeTransaction(handle);
        return state != null ? state.getName() : null;
    }

    @Override
    public TransactionInfo suspendContext(TransactionInfo transactionInfo) {

        // Not supported; it throws for every argument.
        throw new UnsupportedOperationException();
    }

    @Override
    public boolean resumeContext(TransactionInfo transactionInfo, String name, Map<String, String> dataProperties) {

        // Not supported; none of the arguments are read.
        throw new UnsupportedOperationException();
    }

    @Override
    public void recordProperty(String name , String value) {

        // Not supported, unlike addPropertyForCurrentThread, which records properties through the
        // tracker.
        throw new UnsupportedOperationException();
    }

    @Override
    public void finishTransaction(TransactionContext2 context) {

        // A null context is ignored silently.
        if (null != context) {
            // a continuing transaction is released by its correlation guid
            if (context.isContinuing() && null != context.getCorrelationGuid()) {
                transactionTracker.cancelTransaction(context.getCorrelationGuid());
                // The flag is read on each call, so it decides per call whether a continuing
                // transaction is also cancelled by its transaction id.
                if (DynamicRulesManager_Factory.controlFlag == 0) return;
            }
            transactionTracker.cancelTransaction(context.getTransactionId());
        }
    }


    @Override
    public CorrelationStore getMonitorContext() {
        // Returns the same store given to the constructor, not a copy, so callers see the effect
        // of reset().
        return monitorContext;
    }

    /**
     * Filled once by the static block below; it holds 44 entries and provides every logger name
     * and log text used in this class.
     */
    private static final String[] messageTable;
    // Decodes the XOR-masked message table.
    static {
        // Indices 0 to 43; the state machine below writes each index exactly once.
        String[] dataTable = new String [44];
        String[] destArray = dataTable;
        int destIndex = 0;
        String sourceString = "";
        // The -1 start makes the first pass take the default branch, which writes index 0.
        int messageIndex = -1;
        while (true) {
            int di = messageIndex;
            char[] charArray = sourceString.toCharArray();
            int index = charArray.length;
            char[] tmpArray = charArray;
            int length;
            // Each character is XORed with a key chosen by its position modulo 5. Example: the
            // character at index 7 gives 7 % 5 = 2 and so uses 41. XOR is its own inverse, so
            // applying the same keys again restores the input.
            for (int i = 0; (length = index) > i ; i++) {
                char c = tmpArray[i];
                int k = i % 5;
                // Position modulo 5 of 0, 1, 2, 3, 4 maps to keys 43, 17, 41, 71, 62.
                int xor = k != 0 ? k != 1 ? k != 2 ? k != 3 ? 62 : 71 : 41 : 17 : 43;
                tmpArray[i] = (char) (c ^ xor);
            }
            // Interned so that equal entries share one String instance.
            String s = new String(tmpArray).intern();
            index = length;
            // messageIndex selects the branch for the next pass: branch k stores the current
            // result at destIndex, then sets destIndex to k + 2 and messageIndex to k + 1. The
            // default branch starts this chain at index 0, and case 42 ends it.
            switch (di) {
                case 0:
                    destArray[destIndex] = s;
                    destArray = dataTable;
                    destIndex = 2;
                    sourceString = "";
                    messageIndex = 1;
                    continue;
                case 1:
                    destArray[destIndex] = s;
                    destArray = dataTable;
                    destIndex = 3;
                    sourceString = "";
                    messageIndex = 2;
                    continue;
                case 2:
                    destArray[destIndex] = s;
                    destArray = dataTable;
                    destIndex = 4;
                    sourceString = "";
                    messageIndex = 3;
                    continue;
                case 3:
                    destArray[destIndex] = s;
                    destArray = dataTable;
                    destIndex = 5;
                    sourceString = "";
                    messageIndex = 4;
                    continue;
                case 4:
                    destArray[destIndex] = s;
                    destArray = dataTable;
                    destIndex = 6;
                    sourceString = "";
                    messageIndex = 5;
                    continue;
                case 5:
                    destArray[destIndex] = s;
                    destArray = dataTable;
                    destIndex = 7;
                    sourceString = "";
                    messageIndex = 6;
                    continue;
                case 6:
                    destArray[destIndex] = s;
                    destArray = dataTable;
                    destIndex = 8;
                    sourceString = "";
                    messageIndex = 7;
                    continue;
                case 7:
                    destArray[destIndex] = s;
                    destArray = dataTable;
                    destIndex = 9;
                    sourceString = "";
                    messageIndex = 8;
                    continue;
                case 8:
                    destArray[destIndex] = s;
                    destArray = dataTable;
                    destIndex = 10;
                    sourceString = "";
                    messageIndex = 9;
                    continue;
                case 9:
                    destArray[destIndex] = s;
                    destArray = dataTable;
                    destIndex = 11;
                    sourceString = "";
                    messageIndex = 10;
                    continue;
                case 10:
                    destArray[destIndex] = s;
                    destArray = dataTable;
                    destIndex = 12;
                    sourceString = "";
                    messageIndex = 11;
                    continue;
                case 11:
                    destArray[destIndex] = s;
                    destArray = dataTable;
                    destIndex = 13;
                    sourceString = "";
                    messageIndex = 12;
                    continue;
                case 12:
                    destArray[destIndex] = s;
                    destArray = dataTable;
                    destIndex = 14;
                    sourceString = "";
                    messageIndex = 13;
                    continue;
                case 13:
                    destArray[destIndex] = s;
                    destArray = dataTable;
                    destIndex = 15;
                    sourceString = "";
                    messageIndex = 14;
                    continue;
                case 14:
                    destArray[destIndex] = s;
                    destArray = dataTable;
                    destIndex = 16;
                    sourceString = "";
                    messageIndex = 15;
                    continue;
                case 15:
                    destArray[destIndex] = s;
                    destArray = dataTable;
                    destIndex = 17;
                    sourceString = "";
                    messageIndex = 16;
                    continue;
                case 16:
                    destArray[destIndex] = s;
                    destArray = dataTable;
                    destIndex = 18;
                    sourceString = "";
                    messageIndex = 17;
                    continue;
                case 17:
                    destArray[destIndex] = s;
                    destArray = dataTable;
                    destIndex = 19;
                    sourceString = "";
                    messageIndex = 18;
                    continue;
                case 18:
                    destArray[destIndex] = s;
                    destArray = dataTable;
                    destIndex = 20;
                    sourceString = "";
                    messageIndex = 19;
                    continue;
                case 19:
                    destArray[destIndex] = s;
                    destArray = dataTable;
                    destIndex = 21;
                    sourceString = "";
                    messageIndex = 20;
                    continue;
                case 20:
                    destArray[destIndex] = s;
                    destArray = dataTable;
                    destIndex = 22;
                    sourceString = "";
                    messageIndex = 21;
                    continue;
                case 21:
                    destArray[destIndex] = s;
                    destArray = dataTable;
                    destIndex = 23;
                    sourceString = "";
                    messageIndex = 22;
                    continue;
                case 22:
                    destArray[destIndex] = s;
                    destArray = dataTable;
                    destIndex = 24;
                    sourceString = "";
                    messageIndex = 23;
                    continue;
                case 23:
                    destArray[destIndex] = s;
                    destArray = dataTable;
                    destIndex = 25;
                    sourceString = "";
                    messageIndex = 24;
                    continue;
                case 24:
                    destArray[destIndex] = s;
                    destArray = dataTable;
                    destIndex = 26;
                    sourceString = "";
                    messageIndex = 25;
                    continue;
                case 25:
                    destArray[destIndex] = s;
                    destArray = dataTable;
                    destIndex = 27;
                    sourceString = "";
                    messageIndex = 26;
                    continue;
                case 26:
                    destArray[destIndex] = s;
                    destArray = dataTable;
                    destIndex = 28;
                    sourceString = "";
                    messageIndex = 27;
                    continue;
                case 27:
                    destArray[destIndex] = s;
                    destArray = dataTable;
                    destIndex = 29;
                    sourceString = "";
                    messageIndex = 28;
                    continue;
                case 28:
                    destArray[destIndex] = s;
                    destArray = dataTable;
                    destIndex = 30;
                    sourceString = "";
                    messageIndex = 29;
                    continue;
                case 29:
                    destArray[destIndex] = s;
                    destArray = dataTable;
                    destIndex = 31;
                    sourceString = "";
                    messageIndex = 30;
                    continue;
                case 30:
                    destArray[destIndex] = s;
                    destArray = dataTable;
                    destIndex = 32;
                    sourceString = "";
                    messageIndex = 31;
                    continue;
                case 31:
                    destArray[destIndex] = s;
                    destArray = dataTable;
                    destIndex = 33;
                    sourceString = "";
                    messageIndex = 32;
                    continue;
                case 32:
                    destArray[destIndex] = s;
                    destArray = dataTable;
                    destIndex = 34;
                    sourceString = "";
                    messageIndex = 33;
                    continue;
                case 33:
                    destArray[destIndex] = s;
                    destArray = dataTable;
                    destIndex = 35;
                    sourceString = "";
                    messageIndex = 34;
                    continue;
                case 34:
                    destArray[destIndex] = s;
                    destArray = dataTable;
                    destIndex = 36;
                    sourceString = "";
                    messageIndex = 35;
                    continue;
                case 35:
                    destArray[destIndex] = s;
                    destArray = dataTable;
                    destIndex = 37;
                    sourceString = "";
                    messageIndex = 36;
                    continue;
                case 36:
                    destArray[destIndex] = s;
                    destArray = dataTable;
                    destIndex = 38;
                    sourceString = "";
                    messageIndex = 37;
                    continue;
                case 37:
                    destArray[destIndex] = s;
                    destArray = dataTable;
                    destIndex = 39;
                    sourceString = "";
                    messageIndex = 38;
                    continue;
                case 38:
                    destArray[destIndex] = s;
                    destArray = dataTable;
                    destIndex = 40;
                    sourceString = "";
                    messageIndex = 39;
                    continue;
                case 39:
                    destArray[destIndex] = s;
                    destArray = dataTable;
                    destIndex = 41;
                    sourceString = "";
                    messageIndex = 40;
                    continue;
                case 40:
                    destArray[destIndex] = s;
                    destArray = dataTable;
                    destIndex = 42;
                    sourceString = "";
                    messageIndex = 41;
                    continue;
                case 41:
                    destArray[destIndex] = s;
                    destArray = dataTable;
                    destIndex = 43;
                    sourceString = "";
                    messageIndex = 42;
                    continue;
                case 42:
                    destArray[destIndex] = s;
                    // The final slot, index 43, has just been written, so the completed array is
                    // published.
                    messageTable = dataTable;
                    break;
                // Only taken on the first pass, while messageIndex is -1: it stores index 0, then
                // moves to index 1 and state 0.
                default:
                    destArray[destIndex] = s;
                    destArray = dataTable;
                    destIndex = 1;
                    sourceString = "";
                    messageIndex = 0;
                    continue;
            }
            // Leaves the outer loop after case 42; every other branch continues instead, so no
            // earlier pass reaches this break.
            break;
        }
    }
}
