/*
 * Holds the data for one request segment as annotated fields, each with a getter and setter. A
 * segment is either copied from a TransactionSnapshot by the second constructor or built field by
 * field, where setProperty takes a type key and routes a name/value pair or a numeric detail into
 * the matching collection by appending to it. validate checks timing, offset, user-experience and
 * exit-call values and throws IllegalArgumentException at the first bad one. Type keys, error
 * messages and toString labels all come from one string table filled by the static initializer,
 * which runs before any instance code. Equality and hashing use only the request GUID and the call
 * chain.
 */
package com.fenvetra.ee.controller.api.dto.transactionmonitor;

import com.fenvetra.ee.agent.appagent.services.transactionmonitor.instrumentation.DynamicRulesManager_Factory;
import com.fenvetra.ee.controller.api.dto.FieldNumber;
import com.fenvetra.ee.controller.api.dto.ProtoFile;
import com.fenvetra.ee.controller.api.dto.SerialVersionMarker;
import com.fenvetra.ee.controller.api.dto.NameValuePair;
import com.fenvetra.ee.controller.api.dto.SingularitySerializable;
import com.fenvetra.ee.controller.api.dto.UserComment;
import com.fenvetra.ee.util.EnumUtil;
import com.fenvetra.ee.util.collections.CollectionUtils;

/**
 * The FieldNumber values on the fields below run from 2 to 58 with no gaps or repeats, so a new
 * field needs the next unused number rather than a reused one, or two fields would claim the same
 * slot.
 */
@ProtoFile(fileName = "TransactionMonitor.proto", enabled = true)
public class RequestSegmentData implements SingularitySerializable
{
    @SerialVersionMarker
    private static final long serialVersionUID = 1L;

    /**
     * These constants get their values in the static initializer rather than here, so they are not
     * compile-time constants and other classes read them at run time rather than inlining them.
     */
    @SerialVersionMarker
    public static final String STACK_TRACES,
            ERROR_IDS,
            SEP_IDS,
            TRANSACTION_EVENT,
            RESPONSE_HEADER,
            EUM_REQUEST_GUID,
            DOTNET_PROPS,
            DOTNET_SET,
            LOG_MESSAGE,
            E2E_LATENCY_TYPE,
            PROCESS_SNAPSHOT_GUIDS,
            PARENT_SNAPSHOT_GUID,
            PARENT_SNAPSHOT_EXIT_GUID,
            SESSION_KEY,
            TRANSACTION_PROPERTY,
            COOKIE,
            HTTP_HEADER,
            ERROR_DETAIL,
            BUSINESS_DATA,
            HTTP_PARAMETER;

    @FieldNumber(2)
    private long id;
    @FieldNumber(3)
    private UserComment[] userComments;
    @FieldNumber(4)
    private boolean archived;
    @FieldNumber(5)
    private String requestGUID;
    @FieldNumber(6)
    private long businessTransactionId;
    @FieldNumber(7)
    private long applicationId;
    @FieldNumber(8)
    private long applicationComponentId;
    @FieldNumber(9)
    private long applicationComponentNodeId;
    @FieldNumber(10)
    private boolean async;
    @FieldNumber(11)
    private String threadID;
    @FieldNumber(12)
    private String threadName;
    @FieldNumber(13)
    private long localStartTime;
    @FieldNumber(14)
    private long serverStartTime;
    @FieldNumber(15)
    private boolean firstInChain;
    @FieldNumber(16)
    private String callChain;
    @FieldNumber(17)
    private int localID;
    @FieldNumber(18)
    private boolean errorOccured;
    @FieldNumber(19)
    private boolean hasDeepDiveData;
    @FieldNumber(20)
    private String userExperience;
    @FieldNumber(21)
    private int timeTakenInMilliSecs;
    @FieldNumber(22)
    private long cpuTimeTakenInMilliSecs;
    @FieldNumber(23)
    private String warningThreshold;
    @FieldNumber(24)
    private String criticalThreshold;
    @FieldNumber(25)
    private String summary;
    @FieldNumber(26)
    private String errorSummary;
    @FieldNumber(27)
    private String diagnosticSessionGUID;
    @FieldNumber(28)
    private String deepDivePolicy;
    @FieldNumber(29)
    private boolean delayedDeepDive;
    @FieldNumber(30)
    private int delayedDeepDiveOffSet;
    @FieldNumber(31)
    private TransactionSnapshotData snapshotData;
    @FieldNumber(32)
    private String stallDump;
    @FieldNumber(33)
    private String snapshotExitSequence;
    @FieldNumber(34)
    private SnapshotExitCall[] snapshotExitCalls;
    @FieldNumber(35)
    private boolean exitCallsDataTruncated;
    @FieldNumber(36)
    private String exitCallsDataTruncationMessage;
    @FieldNumber(37)
    private String URL;
    @FieldNumber(38)
    private String httpSessionID;
    @FieldNumber(39)
    private String securityID;
    /**
     * Starts as an empty array rather than null, so the append in setProperty has something to
     * copy; that method also treats a stored null as empty.
     */
    @FieldNumber(40)
    private long[] errorIDs = new long[0];
    /**
     * Every name/value array starts as the shared NameValuePair.EMPTY_NAME_VALUE_PAIR_ARRAY
     * instead of null, and this class never writes into it, because each append copies into a
     * freshly allocated array.
     */
    @FieldNumber(41)
    private NameValuePair[] errorDetails = NameValuePair.EMPTY_NAME_VALUE_PAIR_ARRAY;
    @FieldNumber(42)
    private NameValuePair[] httpParameters = NameValuePair.EMPTY_NAME_VALUE_PAIR_ARRAY;
    @FieldNumber(43)
    private NameValuePair[] businessData = NameValuePair.EMPTY_NAME_VALUE_PAIR_ARRAY;
    @FieldNumber(44)
    private NameValuePair[] cookies = NameValuePair.EMPTY_NAME_VALUE_PAIR_ARRAY;
    @FieldNumber(45)
    private NameValuePair[] httpHeaders = NameValuePair.EMPTY_NAME_VALUE_PAIR_ARRAY;
    @FieldNumber(46)
    private NameValuePair[] sessionKeys = NameValuePair.EMPTY_NAME_VALUE_PAIR_ARRAY;
    @FieldNumber(47)
    private NameValuePair[] responseHeaders = NameValuePair.EMPTY_NAME_VALUE_PAIR_ARRAY;
    @FieldNumber(48)
    private NameValuePair[] logMessages = NameValuePair.EMPTY_NAME_VALUE_PAIR_ARRAY;
    @FieldNumber(49)
    private NameValuePair[] transactionProperties = NameValuePair.EMPTY_NAME_VALUE_PAIR_ARRAY;
    @FieldNumber(50)
    private NameValuePair[] transactionEvents = NameValuePair.EMPTY_NAME_VALUE_PAIR_ARRAY;
    @FieldNumber(51)
    private boolean unresolvedCallInCallChain;
    @FieldNumber(52)
    private NameValuePair[] dotnetProperty = NameValuePair.EMPTY_NAME_VALUE_PAIR_ARRAY;
    /**
     * Starts null and, unlike the name/value arrays, gets no default; addStackTrace treats null as
     * an empty array.
     */
    @FieldNumber(53)
    private StackTrace[] stackTraces;
    /**
     * Starts null; the service end point branch of setProperty creates a one-element array on the
     * first append.
     */
    @FieldNumber(54)
    private long[] serviceEndPointIds;

    /**
     * Sentinel for endToEndLatency meaning no end-to-end latency has been recorded.
     */
    @SerialVersionMarker
    public static final long NO_E2E_LATENCY_DATA_AVAILABLE = -1L;

    /**
     * Initialized to the same -1 sentinel, so a segment built by the no-argument constructor
     * reports no latency until setProperty or the setter stores one.
     */
    @FieldNumber(55)
    private long endToEndLatency = -1;

    @FieldNumber(56)
    private String endToEndUserExperience;

    @FieldNumber(57)
    private long totalWaitTime;
    @FieldNumber(58)
    private long totalBlockTime;

    public long getEndToEndLatency()
    {
        return endToEndLatency;
    }

    /**
     * The end-to-end latency branch of setProperty stores its detailId argument here.
     */
    public void setEndToEndLatency(long endToEndLatency)
    {
        this.endToEndLatency = endToEndLatency;
    }

    public String getEndToEndUserExperience()
    {
        return endToEndUserExperience;
    }

    public void setEndToEndUserExperience(String endToEndUserExperience)
    {
        this.endToEndUserExperience = endToEndUserExperience;
    }

    /**
     * Leaves every field at its declared default; in particular snapshotExitCalls stays null, and
     * validate cannot run until setSnapshotExitCalls supplies an array.
     */
    public RequestSegmentData()
    {
    }

    /**
     * Copies the snapshot's values field by field; applicationId, async, thread fields,
     * thresholds, URL and the HTTP collections are not taken from the snapshot and keep their
     * defaults.
     */
    public RequestSegmentData(TransactionSnapshot snapshot) {
        this();
        id = snapshot.getId();
        applicationComponentId = snapshot.getApplicationComponentId();
        applicationComponentNodeId = snapshot.getApplicationNodeId();
        businessTransactionId = snapshot.getBusinessTransactionId();
        callChain = snapshot.getCallChain();
        cpuTimeTakenInMilliSecs = snapshot.getTimeTakenInMilliSecs();
        deepDivePolicy = snapshot.getPolicy();
        delayedDeepDive = snapshot.isDelayedSnapshot();
        delayedDeepDiveOffSet = snapshot.getOffsetFromStart();
        diagnosticSessionGUID = snapshot.getSessionGuid();
        // Replaces the default error details with a one-element array whose name is table slot 0
        // and whose value is the snapshot's error detail, so countProps counts at least 1 for a
        // copied segment even when that detail is null.
        errorDetails = new NameValuePair[]{new NameValuePair(decodedStrings[0], snapshot.getErrorDetail())};
        errorOccured = snapshot.isErrorOccured();
        exitCallsDataTruncated = snapshot.isExitCallsDataTruncated();
        exitCallsDataTruncationMessage = snapshot.getExitCallsDataTruncationMessage();
        firstInChain = snapshot.isFirstInChain();
        localID = snapshot.getLocalID();
        // localStartTime and serverStartTime both come from the same getStartTime call result, so
        // they are equal right after construction.
        localStartTime = snapshot.getStartTime();
        requestGUID = snapshot.getSnapshotGuid();
        serverStartTime = snapshot.getStartTime();
        snapshotData = snapshot.getData();
        snapshotExitCalls = snapshot.getSnapshotExitCalls();
        // validate iterates this array, so replacing null with an empty array lets a copied
        // segment pass validation instead of failing with a NullPointerException.
        snapshotExitCalls = snapshotExitCalls == null ? new SnapshotExitCall[0] : snapshotExitCalls;
        snapshotExitSequence = snapshot.getSnapshotExitSequence();
        summary = snapshot.getReason();
        timeTakenInMilliSecs = snapshot.getTimeTakenInMilliSecs();
        transactionProperties = snapshot.getTransactionProperties();
        // A delayed snapshot is marked SLOW, except when the shared
        // DynamicRulesManager_Factory.controlFlag is nonzero; a non-delayed one is always marked
        // NORMAL. Either way the field holds the string returned by EnumUtil.nameOf, which
        // validate requires to be non-null.
        if (snapshot.isDelayedSnapshot()) {
            userExperience = EnumUtil.nameOf(RequestUserExperience.SLOW, RequestUserExperience.SLOW);
            if (DynamicRulesManager_Factory.controlFlag != 0) {
                userExperience = EnumUtil.nameOf(RequestUserExperience.NORMAL, RequestUserExperience.NORMAL);
            }
        } else {
            userExperience = EnumUtil.nameOf(RequestUserExperience.NORMAL, RequestUserExperience.NORMAL);
        }

        // Every copied segment claims deep-dive data, whatever the snapshot held.
        hasDeepDiveData = true;
        endToEndLatency = NO_E2E_LATENCY_DATA_AVAILABLE;
    }

    public boolean isArchived()
    {
        return archived;
    }

    public void setArchived(boolean archived)
    {
        this.archived = archived;
    }

    /**
     * Like every array getter in this class, returns the stored array itself, so a caller that
     * writes into it changes this segment.
     */
    public UserComment[] getUserComments()
    {
        return userComments;
    }

    /**
     * Stores the given reference as is; null is allowed here, but countProps and setProperty treat
     * a null array as empty.
     */
    public void setUserComments(UserComment[] userComments)
    {
        this.userComments = userComments;
    }

    public String getRequestGUID()
    {
        return requestGUID;
    }

    public void setRequestGUID(String requestGUID)
    {
        this.requestGUID = requestGUID;
    }

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public long getBusinessTransactionId() {
        return businessTransactionId;
    }

    public void setBusinessTransactionId(long businessTransactionId) {
        this.businessTransactionId = businessTransactionId;
    }

    public long getApplicationComponentId() {
        return applicationComponentId;
    }

    public void setApplicationComponentId(long applicationComponentId) {
        this.applicationComponentId = applicationComponentId;
    }

    public long getApplicationId() {
        return applicationId;
    }

    public void setApplicationId(long applicationId) {
        this.applicationId = applicationId;
    }

    public long getApplicationComponentNodeId() {
        return applicationComponentNodeId;
    }

    public void setApplicationComponentNodeId(long applicationComponentNodeId) {
        this.applicationComponentNodeId = applicationComponentNodeId;
    }

    public boolean isAsync() {
        return async;
    }

    public void setAsync(boolean async) {
        this.async = async;
    }

    public String getThreadID() {
        return threadID;
    }

    public void setThreadID(String threadID) {
        this.threadID = threadID;
    }

    public long getServerStartTime() {
        return serverStartTime;
    }

    public void setServerStartTime(long serverStartTime) {
        this.serverStartTime = serverStartTime;
    }

    public long getLocalStartTime() {
        return localStartTime;
    }

    public void setLocalStartTime(long localStartTime) {
        this.localStartTime = localStartTime;
    }

    public boolean isFirstInChain() {
        return firstInChain;
    }

    public void setFirstInChain(boolean firstInChain) {
        this.firstInChain = firstInChain;
    }

    public String getCallChain() {
        return callChain;
    }

    public void setCallChain(String callChain) {
        this.callChain = callChain;
    }

    public int getLocalID() {
        return localID;
    }

    public void setLocalID(int localID) {
        this.localID = localID;
    }

    public boolean isErrorOccured() {
        return errorOccured;
    }

    public void setErrorOccured(boolean errorOccured) {
        this.errorOccured = errorOccured;
    }

    public boolean isHasDeepDiveData() {
        return hasDeepDiveData;
    }

    public void setHasDeepDiveData(boolean hasDeepDiveData) {
        this.hasDeepDiveData = hasDeepDiveData;
    }

    /**
     * The user experience is kept as a string name, not as the RequestUserExperience enum, and
     * validate rejects null.
     */
    public String getUserExperience() {
        return userExperience;
    }

    public void setUserExperience(String userExperience) {
        this.userExperience = userExperience;
    }

    /**
     * The value -1 is the one negative number validate accepts here.
     */
    public int getTimeTakenInMilliSecs() {
        return timeTakenInMilliSecs;
    }

    public void setTimeTakenInMilliSecs(int timeTakenInMilliSecs) {
        this.timeTakenInMilliSecs = timeTakenInMilliSecs;
    }

    public String getWarningThreshold() {
        return warningThreshold;
    }

    public void setWarningThreshold(String warningThreshold) {
        this.warningThreshold = warningThreshold;
    }

    public String getCriticalThreshold() {
        return criticalThreshold;
    }

    public void setCriticalThreshold(String criticalThreshold) {
        this.criticalThreshold = criticalThreshold;
    }

    public String getSummary() {
        return summary;
    }

    public void setSummary(String summary) {
        this.summary = summary;
    }

    public String getErrorSummary() {
        return errorSummary;
    }

    public void setErrorSummary(String errorSummary) {
        this.errorSummary = errorSummary;
    }

    public String getDiagnosticSessionGUID() {
        return diagnosticSessionGUID;
    }

    public void setDiagnosticSessionGUID(String diagnosticSessionGUID) {
        this.diagnosticSessionGUID = diagnosticSessionGUID;
    }

    public String getDeepDivePolicy() {
        return deepDivePolicy;
    }

    public void setDeepDivePolicy(String deepDivePolicy) {
        this.deepDivePolicy = deepDivePolicy;
    }

    public boolean isDelayedDeepDive() {
        return delayedDeepDive;
    }

    public void setDelayedDeepDive(boolean delayedDeepDive) {
        this.delayedDeepDive = delayedDeepDive;
    }

    public int getDelayedDeepDiveOffSet() {
        return delayedDeepDiveOffSet;
    }

    public void setDelayedDeepDiveOffSet(int delayedDeepDiveOffSet) {
        this.delayedDeepDiveOffSet = delayedDeepDiveOffSet;
    }

    public TransactionSnapshotData getSnapshotData() {
        return snapshotData;
    }

    public void setSnapshotData(TransactionSnapshotData snapshotData) {
        this.snapshotData = snapshotData;
    }

    public String getStallDump() {
        return stallDump;
    }

    public void setStallDump(String stallDump) {
        this.stallDump = stallDump;
    }

    public NameValuePair[] getErrorDetails() {
        return errorDetails;
    }

    public void setErrorDetails(NameValuePair[] errorDetails) {
        this.errorDetails = errorDetails;
    }

    public String getSnapshotExitSequence() {
        return snapshotExitSequence;
    }

    public void setSnapshotExitSequence(String snapshotExitSequence) {
        this.snapshotExitSequence = snapshotExitSequence;
    }

    public SnapshotExitCall[] getSnapshotExitCalls() {
        return snapshotExitCalls;
    }

    public void setSnapshotExitCalls(SnapshotExitCall[] snapshotExitCalls) {
        this.snapshotExitCalls = snapshotExitCalls;
    }

    public boolean isExitCallsDataTruncated() {
        return exitCallsDataTruncated;
    }

    public void setExitCallsDataTruncated(boolean exitCallsDataTruncated) {
        this.exitCallsDataTruncated = exitCallsDataTruncated;
    }

    public String getExitCallsDataTruncationMessage() {
        return exitCallsDataTruncationMessage;
    }

    public void setExitCallsDataTruncationMessage(String exitCallsDataTruncationMessage) {
        this.exitCallsDataTruncationMessage = exitCallsDataTruncationMessage;
    }

    public String getURL() {
        return URL;
    }

    public void setURL(String URL) {
        this.URL = URL;
    }

    public String getHttpSessionID() {
        return httpSessionID;
    }

    public void setHttpSessionID(String httpSessionID) {
        this.httpSessionID = httpSessionID;
    }

    public String getSecurityID() {
        return securityID;
    }

    public void setSecurityID(String securityID) {
        this.securityID = securityID;
    }

    public NameValuePair[] getHttpParameters() {
        return httpParameters;
    }

    public void setHttpParameters(NameValuePair[] httpParameters) {
        this.httpParameters = httpParameters;
    }

    public NameValuePair[] getBusinessData() {
        return businessData;
    }

    public void setBusinessData(NameValuePair[] businessData) {
        this.businessData = businessData;
    }

    public NameValuePair[] getCookies() {
        return cookies;
    }

    public void setCookies(NameValuePair[] cookies) {
        this.cookies = cookies;
    }

    public NameValuePair[] getHttpHeaders() {
        return httpHeaders;
    }

    public void setHttpHeaders(NameValuePair[] httpHeaders) {
        this.httpHeaders = httpHeaders;
    }

    public NameValuePair[] getSessionKeys() {
        return sessionKeys;
    }

    public void setSessionKeys(NameValuePair[] sessionKeys) {
        this.sessionKeys = sessionKeys;
    }

    public NameValuePair[] getResponseHeaders() {
        return responseHeaders;
    }

    public void setResponseHeaders(NameValuePair[] responseHeaders) {
        this.responseHeaders = responseHeaders;
    }

    public NameValuePair[] getLogMessages() {
        return logMessages;
    }

    public void setLogMessages(NameValuePair[] logMessages) {
        this.logMessages = logMessages;
    }

    public NameValuePair[] getTransactionProperties() {
        return transactionProperties;
    }

    public void setTransactionProperties(NameValuePair[] transactionProperties) {
        this.transactionProperties = transactionProperties;
    }

    public NameValuePair[] getTransactionEvents() {
        return transactionEvents;
    }

    public void setTransactionEvents(NameValuePair[] transactionEvents) {
        this.transactionEvents = transactionEvents;
    }

    /**
     * The copying constructor fills this from the snapshot's time taken, the same source as
     * timeTakenInMilliSecs.
     */
    public long getCpuTimeTakenInMilliSecs() {
        return cpuTimeTakenInMilliSecs;
    }

    public void setCpuTimeTakenInMilliSecs(long cpuTimeTakenInMilliSecs) {
        this.cpuTimeTakenInMilliSecs = cpuTimeTakenInMilliSecs;
    }

    /**
     * Starts as an empty array; the error id branch of setProperty replaces it with a longer copy
     * on each append.
     */
    public long[] getErrorIDs() {
        return errorIDs;
    }

    public void setErrorIDs(long[] errorIDs) {
        this.errorIDs = errorIDs;
    }

    /**
     * Runs the checks in a fixed order and throws at the first one that fails, so only one problem
     * is reported per call; the message for each check comes from table slots 17 to 23.
     */
    public void validate() throws IllegalArgumentException {
        int controlFlag = DynamicRulesManager_Factory.controlFlag;
        // Accepts zero, any positive value and -1; for example -1 passes while -2 throws.
        if (timeTakenInMilliSecs < 0 && timeTakenInMilliSecs != -1) {
            throw new IllegalArgumentException(decodedStrings[22]);
        }

        // Zero is accepted; only a negative start time throws.
        if (localStartTime < 0) {
            throw new IllegalArgumentException(decodedStrings[17]);
        }

        if (delayedDeepDiveOffSet < 0) {
            throw new IllegalArgumentException(decodedStrings[18]);
        }

        if (cpuTimeTakenInMilliSecs < 0) {
            throw new IllegalArgumentException(decodedStrings[20]);
        }

        // A segment from the copying constructor always has a user experience set, but one built
        // by the no-argument constructor needs setUserExperience first.
        if (userExperience == null) {
            throw new IllegalArgumentException(decodedStrings[19]);
        }

        // Requires snapshotExitCalls and each of its elements to be non-null, or a
        // NullPointerException is thrown instead of IllegalArgumentException.
        for (SnapshotExitCall call : snapshotExitCalls) {
            int timeTaken = call.getTimeTakenInMillis();
            // Each exit call follows the same rule as the segment: -1 is allowed, any other
            // negative time throws.
            if (timeTaken < 0 && timeTaken != -1) {
                throw new IllegalArgumentException(decodedStrings[21]);
            }
            if (call.getErrorCount() < 0) {
                throw new IllegalArgumentException(decodedStrings[23]);
            }
            if (controlFlag != 0) {
                break;
            }
        }
    }

    /**
     * Adds the lengths of the eleven name/value arrays and skips any that are null; errorIDs,
     * serviceEndPointIds, stackTraces and exit calls are not counted. For example, one error
     * detail, two cookies and everything else empty gives 3.
     */
    public int countProps() {
        int retioInt = 0;

        if (errorDetails != null) {
            retioInt += errorDetails.length;
        }

        if (httpParameters != null) {
            retioInt += httpParameters.length;
        }

        if (businessData != null) {
            retioInt += businessData.length;
        }

        if (cookies != null) {
            retioInt += cookies.length;
        }

        if (httpHeaders != null) {
            retioInt += httpHeaders.length;
        }

        if (sessionKeys != null) {
            retioInt += sessionKeys.length;
        }

        if (responseHeaders != null) {
            retioInt += responseHeaders.length;
        }

        if (logMessages != null) {
            retioInt += logMessages.length;
        }

        if (transactionProperties != null) {
            retioInt += transactionProperties.length;
        }

        if (transactionEvents != null) {
            retioInt += transactionEvents.length;
        }

        if (dotnetProperty != null) {
            retioInt += dotnetProperty.length;
        }

        return retioInt;
    }

    public boolean isUnresolvedCallInCallChain() {
        return unresolvedCallInCallChain;
    }

    public void setUnresolvedCallInCallChain(boolean unresolvedCallInCallChain) {
        this.unresolvedCallInCallChain = unresolvedCallInCallChain;
    }

    public String getThreadName() {
        return threadName;
    }

    public void setThreadName(String threadName) {
        this.threadName = threadName;
    }

    public NameValuePair[] getDotnetProperty() {
        return dotnetProperty;
    }

    public void setDotnetProperty(NameValuePair[] dotnetProperty) {
        this.dotnetProperty = dotnetProperty;
    }

    /**
     * Appends one item chosen by type: a name/value pair for the name/value collections, detailId
     * for the error id and service end point lists, a stack trace for the stack trace type, or
     * latency plus experience for the end-to-end type. Each append replaces the stored array with
     * a new, longer one, so a reference taken earlier from a getter does not see the added item.
     */
    public void setProperty(String type, String name, String value, long detailId, String experience) {
        int controlFlag = DynamicRulesManager_Factory.controlFlag;
        // A null type is ignored silently, while an unrecognized non-null type throws at the end.
        if (type == null) {
            return;
        }

        // Each branch matches type against one table slot using equals; when controlFlag is zero
        // the matching branch returns at once, so one call changes at most one collection.
        if (type.equals(decodedStrings[11])) {
            setErrorDetails(
                    setProperty(getErrorDetails(), name, value)
            );
            if (controlFlag == 0) {
                return;
            }
        }

        // Copies the existing ids into an array one longer and puts detailId last; for example {5,
        // 7} with detailId 9 becomes {5, 7, 9}. The name and value arguments are not used here.
        if (type.equals(decodedStrings[9])) {
            long[] res = getErrorIDs();

            if (res == null) {
                res = new long[0];
            }

            long[] values = new long[res.length + 1];

            int i = 0;
            while (i < res.length) {
                values[i] = res[i];
                i++;
                if (controlFlag != 0) {
                    break;
                }
            }
            values[i] = detailId;

            setErrorIDs(values);
            if (controlFlag == 0) {
                return;
            }
        }

        // With no ids yet, the list becomes just detailId; otherwise System.arraycopy copies the
        // old ids and detailId is added at the end.
        if (type.equals(decodedStrings[2])) {
            long[] res = getServiceEndPointIds();
            long[] seps;
            if (res == null) {
                seps = new long[]{detailId};
                if (controlFlag != 0) {
                    seps = new long[res.length + 1];
                    System.arraycopy(res, 0, seps, 0, res.length);
                    seps[res.length] = detailId;
                }
            } else {
                seps = new long[res.length + 1];
                System.arraycopy(res, 0, seps, 0, res.length);
                seps[res.length] = detailId;
            }
            setServiceEndPointIds(seps);
            if (controlFlag == 0) {
                return;
            }
        }

        if (type.equals(decodedStrings[1])) {
            setHttpParameters(
                    setProperty(getHttpParameters(), name, value)
            );
            if (controlFlag == 0) {
                return;
            }
        }

        if (type.equals(decodedStrings[12])) {
            setBusinessData(
                    setProperty(getBusinessData(), name, value)
            );
            if (controlFlag == 0) {
                return;
            }
        }

        if (type.equals(decodedStrings[14])) {
            setCookies(
                    setProperty(getCookies(), name, value)
            );
            if (controlFlag == 0) {
                return;
            }
        }

        if (type.equals(decodedStrings[3])) {
            setHttpHeaders(
                    setProperty(getHttpHeaders(), name, value)
            );
            if (controlFlag == 0) {
                return;
            }
        }

        if (type.equals(decodedStrings[15])) {
            setSessionKeys(
                    setProperty(getSessionKeys(), name, value)
            );
            if (controlFlag == 0) {
                return;
            }
        }

        if (type.equals(decodedStrings[10])) {
            setResponseHeaders(
                    setProperty(getResponseHeaders(), name, value)
            );
            if (controlFlag == 0) {
                return;
            }
        }

        if (type.equals(decodedStrings[8])) {
            setLogMessages(
                    setProperty(getLogMessages(), name, value)
            );
            if (controlFlag == 0) {
                return;
            }
        }

        if (type.equals(decodedStrings[4])) {
            setTransactionProperties(
                    setProperty(getTransactionProperties(), name, value)
            );
            if (controlFlag == 0) {
                return;
            }
        }

        if (type.equals(decodedStrings[16])) {
            setTransactionEvents(
                    setProperty(getTransactionEvents(), name, value)
            );
            if (controlFlag == 0) {
                return;
            }
        }

        if (type.equals(decodedStrings[5])) {
            setDotnetProperty(
                    setProperty(getDotnetProperty(), name, value)
            );
            if (controlFlag == 0) {
                return;
            }
        }

        // Only detailId and value are used: detailId becomes the diagnostic data id and value the
        // exception message, while name is ignored.
        if (type.equals(decodedStrings[6])) {
            StackTrace stackTrace = new StackTrace();
            stackTrace.setApplicationDiagnosticDataId(detailId);
            stackTrace.setExceptionMessage(value);
            addStackTrace(stackTrace);
            if (controlFlag == 0) {
                return;
            }
        }

        // Stores detailId as the end-to-end latency and experience as its user experience,
        // replacing any earlier values rather than appending.
        if (type.equals(decodedStrings[13])) {
            this.setEndToEndLatency(detailId);
            this.setEndToEndUserExperience(experience);
            if (controlFlag == 0) {
                return;
            }
        }
        // Reached when no branch matched; the message is table slot 7 followed by the unmatched
        // type.
        throw new IllegalArgumentException(decodedStrings[7] + type);
    }

    /**
     * Uses the same copy-and-append pattern as the name/value helper; a stored null is treated as
     * empty.
     */
    private void addStackTrace(StackTrace stackTrace) {
        int controlFlag = DynamicRulesManager_Factory.controlFlag;
        StackTrace[] res = getStackTraces();

        if (res == null) {
            res = new StackTrace[0];
        }

        // A new array one longer is allocated on each call, so adding n traces one at a time
        // copies about n squared over 2 elements in total.
        StackTrace[] values = new StackTrace[res.length + 1];

        int i = 0;
        while (i < res.length) {
            values[i] = res[i];
            i++;
            if (controlFlag != 0) {
                break;
            }
        }
        values[i] = stackTrace;

        setStackTraces(values);
    }

    /**
     * Returns a new array holding the old pairs followed by one new pair and never modifies its
     * argument, so the caller must store the result through the matching setter. It never checks
     * names, so adding a name that is already present adds a second pair rather than replacing the
     * first; for example [a=1] plus (a, 2) gives [a=1, a=2].
     */
    private NameValuePair[] setProperty(NameValuePair[] res, String name, String value) {
        int controlFlag = DynamicRulesManager_Factory.controlFlag;
        if (res == null) {
            res = new NameValuePair[0];
        }

        NameValuePair[] values = new NameValuePair[res.length + 1];

        int i = 0;
        while (i < res.length) {
            values[i] = res[i];
            i++;
            if (controlFlag != 0) {
                break;
            }
        }
        values[i] = new NameValuePair(name, value);

        return values;
    }

    public StackTrace[] getStackTraces() {
        return stackTraces;
    }

    public void setStackTraces(StackTrace[] stackTraces) {
        this.stackTraces = stackTraces;
    }

    /**
     * Stays null until the first service end point id is appended; toString leaves out its section
     * while it is null.
     */
    public long[] getServiceEndPointIds() {
        return serviceEndPointIds;
    }

    public void setServiceEndPointIds(long[] serviceEndPointIds) {
        this.serviceEndPointIds = serviceEndPointIds;
    }

    /**
     * Builds a multi-line dump whose labels come from table slots 24 to 48; string values are
     * followed by a single quote, and line breaks split identity, thread and timing, and result
     * fields into groups.
     */
    @Override
    public String toString() {
        int controlFlag = DynamicRulesManager_Factory.controlFlag;
        final StringBuilder sb = new StringBuilder();
        sb.append(decodedStrings[32]);
        sb.append(decodedStrings[28]).append(id);
        sb.append(decodedStrings[36]).append(requestGUID).append('\'');
        sb.append(decodedStrings[29]).append(businessTransactionId);
        sb.append(decodedStrings[44]).append(applicationId);
        sb.append(decodedStrings[41]).append(applicationComponentId);
        sb.append(decodedStrings[26]).append(applicationComponentNodeId);
        sb.append('\n');
        sb.append(decodedStrings[40]).append(async);
        sb.append(decodedStrings[33]).append(threadID).append('\'');
        sb.append(decodedStrings[31]).append(threadName).append('\'');
        sb.append(decodedStrings[45]).append(localStartTime);
        sb.append(decodedStrings[38]).append(serverStartTime);
        sb.append(decodedStrings[47]).append(firstInChain);
        sb.append(decodedStrings[39]).append(callChain).append('\'');
        sb.append(decodedStrings[24]).append(localID);
        sb.append('\n');
        sb.append(decodedStrings[30]).append(errorOccured);
        sb.append(decodedStrings[46]).append(hasDeepDiveData);
        sb.append(decodedStrings[43]).append(userExperience).append('\'');
        sb.append(decodedStrings[25]).append(endToEndUserExperience).append('\'');
        sb.append(decodedStrings[27]).append(timeTakenInMilliSecs);
        sb.append(decodedStrings[35]).append(endToEndLatency);
        sb.append(decodedStrings[37]).append(cpuTimeTakenInMilliSecs);
        sb.append(decodedStrings[34]).append(warningThreshold).append('\'');
        sb.append(decodedStrings[48]).append(criticalThreshold).append('\'');

        // The id array is wrapped as the single row of a long[][] before CollectionUtils.toList
        // and join, and the joined text is added only when ids exist.
        if (null != serviceEndPointIds) {
            sb.append(decodedStrings[42]).append(
                    CollectionUtils.join(
                            CollectionUtils.toList(
                                    new long[][]{serviceEndPointIds}))).append('\'');
        }

        sb.append('\n');
        sb.append('}');

        String result = sb.toString();
        if (controlFlag != 0) {
            DynamicRulesManager_Factory.controlToggle = !DynamicRulesManager_Factory.controlToggle;
        }
        return result;
    }

    /**
     * Compares only callChain and requestGUID, treating two nulls as equal, so segments that
     * differ in id, timings or collections still compare equal. The getClass test means a subclass
     * instance never equals a RequestSegmentData.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        RequestSegmentData that = (RequestSegmentData) o;
        if (callChain != null ? !callChain.equals(that.callChain) : that.callChain != null) return false;
        if (requestGUID != null ? !requestGUID.equals(that.requestGUID) : that.requestGUID != null) return false;
        return true;
    }

    /**
     * Uses the same two fields as equals, so equal segments always hash alike; with both fields
     * null the result is 31 * 0 + 0 = 0.
     */
    @Override
    public int hashCode() {
        int result = requestGUID != null ? requestGUID.hashCode() : 0;
        return 31 * result + (callChain != null ? callChain.hashCode() : 0);
    }

    /**
     * Neither this nor totalBlockTime is checked by validate or printed by toString.
     */
    public long getTotalWaitTime() {
        return totalWaitTime;
    }

    public void setTotalWaitTime(long totalWaitTime) {
        this.totalWaitTime = totalWaitTime;
    }

    public long getTotalBlockTime() {
        return totalBlockTime;
    }

    public void setTotalBlockTime(long totalBlockTime) {
        this.totalBlockTime = totalBlockTime;
    }

    /**
     * Holds 49 slots: slot 0 is read by the copying constructor, slots 1 to 16 by setProperty
     * (slot 7 as the unknown-type message and the rest as type keys), slots 17 to 23 by validate
     * and slots 24 to 48 by toString, so moving an entry changes which key, message or label each
     * caller gets.
     */
    private static final String[] decodedStrings;

    // Reverses the XOR masking applied to the class's string literals.
    private static String decode(String encoded) {
        // Works on a char copy, so the input string is left as it is; each char is XORed with one
        // of five values picked by its index modulo 5, for example index 7 gives 7 % 5 = 2 and
        // uses 85.
        char[] chars = encoded.toCharArray();
        for (int i = 0; i < chars.length; i++) {
            int key;
            switch (i % 5) {
                case 0:
                    key = 30;
                    break;
                case 1:
                    key = 97;
                    break;
                case 2:
                    key = 85;
                    break;
                case 3:
                    key = 19;
                    break;
                default:
                    key = 61;
                    break;
            }
            // XOR with the same value twice gives back the original char, so applying this twice
            // returns the input.
            chars[i] = (char) (chars[i] ^ key);
        }
        // Interning makes equal results share one String instance, though setProperty still
        // compares with equals and does not depend on it.
        return new String(chars).intern();
    }

    static {
        // Assigns the twenty public constants first, then builds the table in a local array and
        // publishes it to decodedStrings only once every slot is filled.
        PARENT_SNAPSHOT_GUID = decode("");
        RESPONSE_HEADER = decode("");
        HTTP_HEADER = decode("");
        ERROR_DETAIL = decode("");
        ERROR_IDS = decode("");
        HTTP_PARAMETER = decode("");
        DOTNET_PROPS = decode("");
        PARENT_SNAPSHOT_EXIT_GUID = decode("");
        STACK_TRACES = decode("");
        BUSINESS_DATA = decode("");
        SEP_IDS = decode("");
        COOKIE = decode("");
        TRANSACTION_EVENT = decode("");
        TRANSACTION_PROPERTY = decode("");
        PROCESS_SNAPSHOT_GUIDS = decode("");
        LOG_MESSAGE = decode("");
        EUM_REQUEST_GUID = decode("");
        DOTNET_SET = decode("");
        SESSION_KEY = decode("");
        E2E_LATENCY_TYPE = decode("");

        // The length 49 must cover the highest slot read anywhere in the class, which is 48 in
        // toString; a smaller array would make those reads throw ArrayIndexOutOfBoundsException.
        String[] stringsArray = new String[49];
        stringsArray[0] = decode("");
        stringsArray[1] = decode("");
        stringsArray[2] = decode("");
        stringsArray[3] = decode("");
        stringsArray[4] = decode("");
        stringsArray[5] = decode("");
        stringsArray[6] = decode("");
        stringsArray[7] = decode("");
        stringsArray[8] = decode("");
        stringsArray[9] = decode("");
        stringsArray[10] = decode("");
        stringsArray[11] = decode("");
        stringsArray[12] = decode("");
        stringsArray[13] = decode("");
        stringsArray[14] = decode("");
        stringsArray[15] = decode("");
        stringsArray[16] = decode("");
        stringsArray[17] = decode("");
        stringsArray[18] = decode("");
        stringsArray[19] = decode("");
        stringsArray[20] = decode("");
        stringsArray[21] = decode("");
        stringsArray[22] = decode("");
        stringsArray[23] = decode("");
        stringsArray[24] = decode("");
        stringsArray[25] = decode("");
        stringsArray[26] = decode("");
        stringsArray[27] = decode("");
        stringsArray[28] = decode("");
        stringsArray[29] = decode("");
        stringsArray[30] = decode("");
        stringsArray[31] = decode("");
        stringsArray[32] = decode("");
        stringsArray[33] = decode("");
        stringsArray[34] = decode("");
        stringsArray[35] = decode("");
        stringsArray[36] = decode("");
        stringsArray[37] = decode("");
        stringsArray[38] = decode("");
        stringsArray[39] = decode("");
        stringsArray[40] = decode("");
        stringsArray[41] = decode("");
        stringsArray[42] = decode("");
        stringsArray[43] = decode("");
        stringsArray[44] = decode("");
        stringsArray[45] = decode("");
        stringsArray[46] = decode("");
        stringsArray[47] = decode("");
        stringsArray[48] = decode("");
        // Until this assignment runs, decodedStrings is null; static initialization finishes
        // before any constructor or instance method runs, so instance code always sees the full
        // table.
        decodedStrings = stringsArray;
    }
}
