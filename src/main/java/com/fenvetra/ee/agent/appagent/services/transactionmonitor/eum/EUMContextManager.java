/*
 * Tracks end-user-monitoring state for one request across its business transactions (BTs) and
 * forwards metadata entries to a recorder as they are produced. A context opens in one of two
 * ways: through onContextInit in filter mode, or through startBt in single-BT mode when an HTTP
 * transaction starts with no context open. beginContext sets the state, a new GUID and the account
 * name. onRequestStart binds the request and response into the shared EUMRequestState once, then
 * replays every entry gathered so far. BT, error and snapshot events add entries until resetState
 * returns the manager to NO_REQUEST for reuse.
 */
package com.fenvetra.ee.agent.appagent.services.transactionmonitor.eum;

import com.fenvetra.ee.agent.appagent.services.transactionmonitor.TransactionMonitorServices;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.eum.EUMConstants.ContextInitType;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.eum.EUMContext.State;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.http.request.RequestAccessor;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.http.request.RequestListener;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.http.request.HttpRequestContext;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.http.servlet.config.naming.NamingConfig;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.instrumentation.DynamicRulesManager_Factory;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.nonboot.spi.ExecutionContext;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.nonboot.spi.TransactionContext;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.nonboot.spi.TransactionContext2;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.nonboot.spi.TransactionRegistry;
import com.fenvetra.ee.controller.api.dto.transactionmonitor.SnapshotPolicy;
import com.fenvetra.ee.controller.api.dto.transactionmonitor.TransactionEntryPointType;
import com.fenvetra.ee.util.EnumNames;
import com.fenvetra.ee.util.GuidGenerator;
import com.fenvetra.ee.util.javaspecific.JavaAtomicFlag;
import com.fenvetra.ee.util.spi.AtomicFlag;
import com.fenvetra.util.org.apache.log4j.Logger;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class EUMContextManager implements EumContext
{
    private static final Logger LOGGER;
    private static final String EMPTY_VALUE = "";
    private static final String EMPTY_VALUE_ALT = "";
    static final Pattern pattern;
    private static final int maxMetadataEntries = 5;
    /**
     * Created once per manager from the shared pattern with empty input, and handed to the
     * collector on each request start. Matcher is not thread-safe, so one manager's calls must not
     * run on several threads at the same time.
     */
    final Matcher matcher;
    private final EUMConfig config;
    private final TransactionRegistry transactionSource;
    private final EUMSegmentBuilder serializer;
    private final NamingConfig namingConfig;
    private final EUMRequestRecorder collector;
    final EUMRequestState requestState;
    /**
     * While this is NO_REQUEST, putMetadata drops every entry, so beginContext must set it before
     * adding the GUID.
     */
    State state;
    /**
     * Raised by each startBt and set back to zero only by resetState. Entries that addMetadata
     * receives at a depth above 5 are logged instead of stored.
     */
    int nestingDepth;
    private boolean sampled;
    String guid;
    /**
     * Insertion-ordered, so reportMetadata and appendMetadata emit entries in the order they were
     * first added. Putting an existing key again keeps its position and replaces only the value.
     */
    Map<EUMMetadataKey, Object> metadata;
    private boolean ended;
    private boolean serverFlag;
    EntryPointContext entryPoint;
    TransactionEntryPointType entryPointType;
    /**
     * Lets recordBtId add the BT id and estimate only once per BT; endBtWithDuration clears it for
     * the next BT.
     */
    boolean btReported;
    /**
     * Set from config at each startBt. It stops only addMetadata; direct putMetadata calls such as
     * GUID, errors and snapshot type still store entries.
     */
    boolean skipMetadata;
    /**
     * Once true, later snapshot types and deferred in-flight snapshots are ignored until
     * resetState.
     */
    private volatile boolean snapshotSent;
    private boolean entryErrorsReported;
    /**
     * Marks an in-flight slow-session snapshot whose reporting was deferred;
     * recordInflightSnapshot consumes it.
     */
    private final AtomicFlag snapshotFlag;
    /**
     * True when assertions are off for this class; each assert-style check below tests it first,
     * so the checks run only with assertions enabled.
     */
    static final boolean assertionsDisabled;
    /**
     * Ten labels filled by the static initializer; they are passed to the collector with each
     * entry and used in debug messages.
     */
    private static final String[] MESSAGES;
    
    static {
        final String[] array = new String[10];
        String encoded = "";
        int step = -1;
    // Each pass decodes the current string, then the switch on the previous step stores it. Step
    // -1 matches no case, so the first result falls through to slot 0, and the next passes fill
    // slots 1 to 9 in order.
    decode:
        while (true) {
            final int current = step;
            final char[] charArray = encoded.toCharArray();
            // Strings are stored XOR-encoded with a repeating five-value key
            for (int i = 0; i < charArray.length; i++) {
                final int key;
                // The key is chosen by position modulo 5, so characters 0, 5, 10 and so on share
                // one key value.
                switch (i % 5) {
                    case 0:
                        key = 9;
                        break;
                    case 1:
                        key = 22;
                        break;
                    case 2:
                        key = 74;
                        break;
                    case 3:
                        key = 41;
                        break;
                    default:
                        key = 91;
                        break;
                }
                charArray[i] ^= (char) key;
            }
            final String decoded = new String(charArray).intern();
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
                    encoded = "";
                    step = 6;
                    continue;
                }
                case 6: {
                    array[7] = decoded;
                    encoded = "";
                    step = 7;
                    continue;
                }
                case 7: {
                    array[8] = decoded;
                    encoded = "";
                    step = 8;
                    continue;
                }
                case 8: {
                    array[9] = decoded;
                    MESSAGES = array;
                    // Set only after MESSAGES is complete, in the same pass that handles slot 9.
                    assertionsDisabled = !EUMContextManager.class.desiredAssertionStatus();
                    String encoded2 = "";
                    int step2 = -1;
                    Logger logger = null;
                    // Inner loop for the two remaining strings: the first pass (step2 -1) creates
                    // the logger, and the second compiles the pattern, assigns both static finals
                    // and leaves the outer loop.
                    while (true) {
                        final int current2 = step2;
                        final char[] charArray2 = encoded2.toCharArray();
                        for (int j = 0; j < charArray2.length; j++) {
                            final int key;
                            switch (j % 5) {
                                case 0:
                                    key = 9;
                                    break;
                                case 1:
                                    key = 22;
                                    break;
                                case 2:
                                    key = 74;
                                    break;
                                case 3:
                                    key = 41;
                                    break;
                                default:
                                    key = 91;
                                    break;
                            }
                            charArray2[j] ^= (char) key;
                        }
                        final String decoded2 = new String(charArray2).intern();
                        switch (current2) {
                            case 0: {
                                LOGGER = logger;
                                pattern = Pattern.compile(decoded2);
                                break decode;
                            }
                            default: {
                                logger = Logger.getLogger(decoded2);
                                encoded2 = "";
                                step2 = 0;
                                continue;
                            }
                        }
                    }
                }
            }
            // Reached only on the first pass, because no case handles step -1.
            array[0] = decoded;
            encoded = "";
            step = 0;
        }
    }
    
    /**
     * Wires in every collaborator. The context starts closed (NO_REQUEST), with empty metadata and
     * every report flag false.
     */
    public EUMContextManager(final EUMConfig config, final TransactionRegistry transactionSource, final EUMSegmentBuilder serializer, final NamingConfig namingConfig, final EUMRequestState requestState, final EUMRequestRecorder collector) {
        final boolean flag = DynamicRulesManager_Factory.controlFlag != 0;
        this.matcher = EUMContextManager.pattern.matcher("");
        this.state = State.NO_REQUEST;
        this.nestingDepth = 0;
        this.metadata = new LinkedHashMap<EUMMetadataKey, Object>();
        this.btReported = false;
        this.skipMetadata = false;
        this.snapshotSent = false;
        this.entryErrorsReported = false;
        this.snapshotFlag = new JavaAtomicFlag(false);
        this.config = config;
        this.transactionSource = transactionSource;
        this.serializer = serializer;
        this.namingConfig = namingConfig;
        this.collector = collector;
        this.requestState = requestState;
        if (DynamicRulesManager_Factory.controlToggle) {
            DynamicRulesManager_Factory.controlFlag = flag ? 0 : 1;
        }
    }
    
    /**
     * Builds a fresh request state and a recorder that share this manager's config and registry.
     */
    public EUMContextManager(final EUMConfig eumConfig, final TransactionRegistry transactionSource, final EUMSegmentBuilder eumSegmentBuilder, final NamingConfig namingConfig) {
        this(eumConfig, transactionSource, eumSegmentBuilder, namingConfig, new EUMRequestState(), new EUMRequestRecorder(eumConfig, transactionSource));
    }
    
    /**
     * Default wiring from the singleton config, registry and segment builder.
     */
    public EUMContextManager() {
        this(EUMConfig.getInstance(), TransactionMonitorServices.getTransactionRegistry(), EUMSegmentBuilder.getInstance(), new NamingConfig());
    }
    
    /**
     * Precondition (asserted): no filter-mode context is already open. The GUID entry is put
     * before the optional account-name entry, so it comes first in metadata order.
     */
    void beginContext(final State state) {
        if (!EUMContextManager.assertionsDisabled && this.isFilterRequest()) {
            throw new AssertionError();
        }
        this.state = state;
        this.guid = GuidGenerator.generate();
        this.putMetadata(EUMMetadataKey.GUID, this.guid, EUMContextManager.MESSAGES[5]);
        final String globalAccountName = this.getGlobalAccountName();
        if (globalAccountName != null) {
            this.putMetadata(EUMMetadataKey.GLOBAL_ACCOUNT_NAME, globalAccountName, EUMContextManager.MESSAGES[4]);
        }
    }
    
    /**
     * Clears all per-request data, including the shared request state and the recorder, so the
     * same manager can serve the next request.
     */
    private void resetState() {
        this.state = State.NO_REQUEST;
        this.nestingDepth = 0;
        this.sampled = false;
        this.guid = null;
        this.requestState.reset();
        this.metadata.clear();
        this.collector.reset();
        this.ended = false;
        this.serverFlag = false;
        this.entryPointType = null;
        this.snapshotSent = false;
        this.entryErrorsReported = false;
        this.snapshotFlag.set(false);
        this.skipMetadata = false;
    }
    
    @Override
    public void onRequestStart(final Object o, final Object o2, final RequestAccessor requestAccessor, final RequestListener requestListener) {
        // Request and response are bound together in bind and cleared together in reset, so
        // exactly one of them being null breaks that rule.
        if (!EUMContextManager.assertionsDisabled && (this.requestState.requestObject == null) != (this.requestState.responseObject == null)) {
            throw new AssertionError();
        }
        // Acts only when a context is open and no request is bound yet. Repeated calls, such as
        // from a nested startBt, therefore bind only the first request.
        if (this.state != State.NO_REQUEST && this.requestState.requestObject == null) {
            // An ignored request returns and leaves the context open. An excluded URI instead
            // discards the whole context.
            if (this.config != null && this.config.isIgnoredRequest(o)) {
                return;
            }
            if (this.namingConfig.isExcluded(requestAccessor.getRequestUri(o))) {
                this.resetState();
                return;
            }
            // Binding first sets the header, cookie and method flags that replaceMatching and
            // reportMetadata then read.
            this.requestState.bind(o, o2, requestAccessor, requestListener);
            this.collector.replaceMatching(o, o2, this.matcher, this.requestState.matched, requestAccessor, requestListener);
            // Replays entries stored before binding (GUID, account name, anything else already
            // put). Those were processed earlier with no request objects bound.
            this.reportMetadata();
            this.collector.recordEntryPoint(this.entryPointType, o, this.guid, requestAccessor);
        }
    }
    
    @Override
    public void onContextInit(final ContextInitType contextInitType) {
        if (!this.config.isEnabled()) {
            return;
        }
        this.beginContext(State.IN_FILTER_REQUEST);
    }
    
    @Override
    public void clearContext() {
        if (!this.config.isEnabled()) {
            return;
        }
        this.resetState();
    }
    
    @Override
    public void onEntryPoint(final TransactionEntryPointType transactionEntryPointType) {
        final TransactionContext transactionContext = this.transactionSource.getCurrentTransactionContext();
        EntryPointContext entryPoint;
        if (transactionContext != null) {
            entryPoint = new EntryPointContext(transactionContext);
        }
        else {
            entryPoint = null;
        }
        this.entryPoint = entryPoint;
        this.startBt(this.entryPoint, transactionEntryPointType);
    }
    
    void startBt(final TransactionHandle transactionHandle, final TransactionEntryPointType entryPointType) {
        // Null or excluded handles are skipped entirely, so they get no listener, sampling
        // decision or depth increase.
        if (transactionHandle == null || transactionHandle.isExcluded()) {
            return;
        }
        final long btId = transactionHandle.getBtId();
        if (EUMContextManager.LOGGER.isDebugEnabled()) {
            EUMContextManager.LOGGER.debug(EUMContextManager.MESSAGES[9] + btId + "");
        }
        final ExecutionContext currentTransaction = this.currentTransaction();
        // A single-BT context is opened only when the execution carries a request, a response and
        // an HTTP context, and only if no context is open. onRequestStart then binds that request.
        if (currentTransaction != null) {
            final Object request = currentTransaction.getRequest();
            final Object response = currentTransaction.getResponse();
            final HttpRequestContext httpContext = currentTransaction.getHttpRequestContext();
            if (request != null && response != null && httpContext != null) {
                if (this.state == State.NO_REQUEST) {
                    this.beginContext(State.IN_SINGLE_BT_REQUEST);
                }
                this.onRequestStart(request, response, httpContext.getRequestAccessor(), httpContext.getRequestListener());
            }
        }
        // Registers this manager as the handle's listener; endBtWithDuration removes it.
        transactionHandle.setListener(this);
        // Evaluated again for each BT, so the last BT started decides the value of isSampled.
        this.sampled = this.sampleTransaction(currentTransaction, btId);
        this.skipMetadata = this.config.shouldSkipMetadata(currentTransaction);
        this.entryPointType = entryPointType;
        // Raised before recordBtId, so the first BT's entries carry a depth of 1 in their label.
        ++this.nestingDepth;
        this.recordBtId(transactionHandle);
        // Passes whatever request is bound, which may be null when the transaction had no HTTP
        // request.
        this.collector.recordEntryPoint(entryPointType, this.requestState.requestObject, this.guid, this.requestState.request);
    }
    
    boolean sampleTransaction(final ExecutionContext executionContext, final long btId) {
        // Short-circuits left to right, so the sampler is consulted only when the execution is
        // eligible, EUM is enabled and sampling is enabled.
        return this.config.isEligible(executionContext) && this.config.isEnabled() && this.config.isSamplingEnabled() && this.config.getSampler().shouldSample(btId);
    }
    
    @Override
    public void endBt(final int duration) {
        // The field is cleared after the call, so later endEntry or endEntryWithHandle calls see
        // null and do nothing.
        this.endBtWithDuration(duration, this.getEntryPoint());
        this.entryPoint = null;
    }
    
    /**
     * Order matters: recordBtId covers a BT whose id was not yet added, and the duration is added
     * before a single-BT reset. Reversing them would drop both entries, because putMetadata
     * ignores input under NO_REQUEST.
     */
    void endBtWithDuration(final int duration, final TransactionHandle transactionHandle) {
        if (transactionHandle == null || transactionHandle.isExcluded()) {
            return;
        }
        if (EUMContextManager.LOGGER.isDebugEnabled()) {
            EUMContextManager.LOGGER.debug(EUMContextManager.MESSAGES[2] + transactionHandle.getBtId() + "");
        }
        this.recordBtId(transactionHandle);
        this.addMetadata(EUMMetadataKey.BT_DURATION, duration);
        if (this.state == State.IN_SINGLE_BT_REQUEST) {
            this.resetState();
        }
        transactionHandle.setListener(null);
        this.entryPointType = null;
        // Cleared last, so the next BT in the same context can report its own id.
        this.btReported = false;
    }
    
    @Override
    public void endEntry() {
        this.recordBtDuration(this.getEntryPoint());
    }
    
    /**
     * Uses the handle's own elapsed duration rather than a value the caller passes in; a null
     * handle adds nothing.
     */
    void recordBtDuration(final TransactionHandle transactionHandle) {
        if (transactionHandle == null) {
            return;
        }
        this.recordBtId(transactionHandle);
        this.addMetadata(EUMMetadataKey.BT_DURATION, transactionHandle.getDuration());
    }
    
    private void recordBtId(final TransactionHandle transactionHandle) {
        // durationOf returns the handle's BT id, and 0 for a null handle. Zero therefore means
        // there is nothing to report.
        final long durationOf = this.durationOf(transactionHandle);
        if (durationOf == 0L || this.btReported) {
            return;
        }
        this.btReported = true;
        this.addMetadata(EUMMetadataKey.BT_ID, durationOf);
        final Long estimate = transactionHandle.getEstimatedResponseTime();
        // The estimate entry is added only when the handle supplies one; a null estimate adds
        // nothing.
        if (estimate != null) {
            this.addMetadata(EUMMetadataKey.BT_ESTIMATE_RESPONSE_TIME, estimate);
        }
    }
    
    @Override
    public void recordEntryPointErrors() {
        // Reported at most once per context; resetState clears the flag.
        if (this.entryErrorsReported) {
            return;
        }
        this.putMetadata(EUMMetadataKey.HAS_ENTRY_POINT_ERRORS, "", EUMContextManager.MESSAGES[6]);
        this.entryErrorsReported = true;
    }
    
    @Override
    public void recordSnapshotType(final String snapshotType, final boolean reportNow) {
        if (this.snapshotSent) {
            return;
        }
        // Hotspot snapshots never produce an entry.
        if (EnumNames.nameOf(SnapshotPolicy.HOTSPOT, SnapshotPolicy.HOTSPOT).equals(snapshotType)) {
            return;
        }
        // A slow-session snapshot that is not reported now is only marked, and
        // recordInflightSnapshot writes it later. Any other type is written at once and blocks all
        // later types.
        if (!reportNow && EnumNames.nameOf(SnapshotPolicy.INFLIGHT_SLOW_SESSION, SnapshotPolicy.INFLIGHT_SLOW_SESSION).equals(snapshotType)) {
            this.snapshotFlag.set(true);
            return;
        }
        final String snapshotValue = EnumNames.nameOf(SnapshotPolicy.INFLIGHT_SLOW_SESSION, SnapshotPolicy.INFLIGHT_SLOW_SESSION).equals(snapshotType) ? "" : "";
        this.putMetadata(EUMMetadataKey.SERVER_SNAPSHOT_TYPE, snapshotValue, EUMContextManager.MESSAGES[3]);
        this.snapshotSent = true;
    }
    
    @Override
    public void recordInflightSnapshot() {
        if (this.snapshotSent) {
            return;
        }
        // compareAndSet both checks the mark and clears it, so when several callers race only one
        // writes the entry.
        if (this.snapshotFlag.compareAndSet(true, false)) {
            this.putMetadata(EUMMetadataKey.SERVER_SNAPSHOT_TYPE, "", EUMContextManager.MESSAGES[8]);
            this.snapshotSent = true;
        }
    }
    
    public static void notifySnapshot(final TransactionContext transactionContext) {
        // Skipped when the transaction has no EUM enabled.
        if (transactionContext == null || !transactionContext.isEumEnabled()) {
            return;
        }
        final EUMContextManager contextManager = transactionContext.getEumContextManager();
        if (contextManager != null) {
            contextManager.recordInflightSnapshot();
        }
    }

    /** The same for a transaction as the exit call interceptors hold it: through the EUM session it carries. */
    public static void notifySnapshot(final TransactionContext2 transactionContext) {
        // A null transaction is ignored. Unlike the TransactionContext overload, there is no
        // enabled check here.
        if (transactionContext == null) {
            return;
        }
        final EUMContextManager contextManager = transactionContext.getEumSession();
        if (contextManager != null) {
            contextManager.recordInflightSnapshot();
        }
    }

    /** At the end of an exit call: the same as {@link #notifySnapshot(TransactionContext2)}. */
    public static void release(final TransactionContext2 transactionContext) {
        notifySnapshot(transactionContext);
    }

    /** Tells the session of a snapshot taken of its transaction: {@link #recordSnapshotType}. */
    public void notifySnapshot(final String snapshotType, final boolean reportNow) {
        this.recordSnapshotType(snapshotType, reportNow);
    }
    
    @Override
    public void endEntryWithHandle() {
        this.cancelBt(this.getEntryPoint());
    }
    
    /**
     * durationOf yields the BT id. The greater-than-zero test also covers a null handle before
     * isExcluded is called on it, so only a real, included BT id is passed to the sampler's
     * release.
     */
    void cancelBt(final TransactionHandle transactionHandle) {
        final long durationOf = this.durationOf(transactionHandle);
        if (durationOf > 0L && !transactionHandle.isExcluded()) {
            this.config.getSampler().release(durationOf);
        }
    }
    
    @Override
    public String getApplicationName() {
        return this.config.getApplicationName();
    }
    
    @Override
    public StringBuilder appendMetadata(final StringBuilder sb) {
        return this.serializer.append(sb, EUMMetadataFormatter.buildEntries(this.metadata, this.requestState.hasCookieFlag));
    }
    
    private void reportMetadata() {
        // Walks the entries in insertion order and sends each to the collector with the bound
        // request objects and a single shared label.
        final boolean flag = DynamicRulesManager_Factory.controlFlag != 0;
        for (final EUMMetadataKey eumMetadataKey : this.metadata.keySet()) {
            final String formatEntry = EUMMetadataFormatter.formatEntry(eumMetadataKey, this.metadata.get(eumMetadataKey), this.requestState.hasCookieFlag);
            this.collector.process(formatEntry, this.requestState.requestObject, this.requestState.responseObject, this.requestState.hasHeaderFlag, this.requestState.matched, EUMContextManager.MESSAGES[7], this.requestState.request, this.requestState.response);
            if (flag) {
                break;
            }
        }
    }
    
    /**
     * Example: at depth 2 the entry is stored under a label made of MESSAGES[0] followed by "2".
     * At depth 6 it is only logged in debug, together with the limit of 5.
     */
    void addMetadata(final EUMMetadataKey eumMetadataKey, final Object o) {
        if (this.skipMetadata) {
            return;
        }
        if (this.nestingDepth <= 5) {
            this.putMetadata(com.fenvetra.ee.util.ObjectUtil.checkNotNull(eumMetadataKey), o, EUMContextManager.MESSAGES[0] + this.nestingDepth);
            if (DynamicRulesManager_Factory.controlFlag == 0) {
                return;
            }
        }
        if (EUMContextManager.LOGGER.isDebugEnabled()) {
            EUMContextManager.LOGGER.debug(String.format(EUMContextManager.MESSAGES[1], eumMetadataKey, o, this.nestingDepth, 5));
        }
    }
    
    /**
     * Stores the entry and passes it to the collector at once, even before a request is bound,
     * when the request fields are still null. onRequestStart later replays it with the bound
     * request.
     */
    void putMetadata(final EUMMetadataKey eumMetadataKey, final Object o, final String s) {
        if (this.state == State.NO_REQUEST) {
            return;
        }
        this.metadata.put(com.fenvetra.ee.util.ObjectUtil.checkNotNull(eumMetadataKey), o);
        final String formatEntry = EUMMetadataFormatter.formatEntry(eumMetadataKey, o, this.requestState.hasCookieFlag);
        this.collector.process(formatEntry, this.requestState.requestObject, this.requestState.responseObject, this.requestState.hasHeaderFlag, this.requestState.matched, s, this.requestState.request, this.requestState.response);
    }
    
    @Override
    public String getGuid() {
        return this.guid;
    }
    
    @Override
    public boolean isSampled() {
        return this.sampled;
    }
    
    @Override
    public void markEnded() {
        this.ended = true;
    }
    
    @Override
    public boolean isEnded() {
        return this.ended;
    }
    
    @Override
    public void markServerFlag() {
        this.serverFlag = true;
    }
    
    @Override
    public boolean isServerFlag() {
        return this.serverFlag;
    }
    
    @Override
    public boolean isFilterRequest() {
        if (!EUMContextManager.assertionsDisabled && this.state == null) {
            throw new AssertionError();
        }
        return this.state == State.IN_FILTER_REQUEST;
    }
    
    private ExecutionContext currentTransaction() {
        return this.transactionSource.getCurrentExecutionContext();
    }
    
    /**
     * Null outside a BT and after endBt.
     */
    public TransactionHandle getEntryPoint() {
        return this.entryPoint;
    }
    
    /**
     * Returns the handle's BT id, and 0 for null; callers treat 0 as no BT.
     */
    public long durationOf(final TransactionHandle transactionHandle) {
        if (transactionHandle == null) {
            return 0L;
        }
        return transactionHandle.getBtId();
    }
    
    /**
     * Instance method over the static config value, and not private, so a subclass in this package
     * can override it.
     */
    String getGlobalAccountName() {
        return EUMConfig.getGlobalAccountName();
    }
}
