/*
 * Holds one summary record of a process snapshot as a plain mutable bean. It carries flags for
 * deep-dive data, elapsed and CPU times, a text summary, identifiers linking it to a request,
 * application, component and node, two start times, user comments and an async activity string. It
 * implements SingularitySerializable and is tagged for TransactionMonitor.proto, and its instance
 * fields carry @FieldNumber values from 2 through 18 with none repeated. Each accessor only reads
 * or writes its own field, and nothing is validated, copied or derived, so callers fill the record
 * field by field and read it back.
 */
package com.fenvetra.ee.controller.api.dto.transactionmonitor;

import com.fenvetra.ee.controller.api.dto.FieldNumber;
import com.fenvetra.ee.controller.api.dto.ProtoFile;
import com.fenvetra.ee.controller.api.dto.SerialVersionMarker;
import com.fenvetra.ee.controller.api.dto.SingularitySerializable;
import com.fenvetra.ee.controller.api.dto.UserComment;

@ProtoFile(fileName="TransactionMonitor.proto")
public class ProcessSnapshotDataSummary
implements SingularitySerializable {
    @SerialVersionMarker
    private static final long serialVersionUID = 1L;
    @FieldNumber(value=2)
    private boolean hasDeepDiveData;
    @FieldNumber(value=3)
    private boolean hasDeepDiveAllocationData;
    /**
     * Elapsed time is an int while the CPU time below is a long, so the two setters accept
     * different ranges, and an elapsed value above Integer.MAX_VALUE cannot be stored here.
     */
    @FieldNumber(value=4)
    private int timeTakenInMilliSecs;
    @FieldNumber(value=5)
    private long cpuTimeTakenInMilliSecs;
    @FieldNumber(value=6)
    private String summary;
    /**
     * A long kept apart from the int localID at field 16 and from snapshotRequestID; each has its
     * own accessor pair, and none is computed from another.
     */
    @FieldNumber(value=7)
    private long id;
    @FieldNumber(value=8)
    private boolean archived;
    @FieldNumber(value=9)
    private String requestGUID;
    @FieldNumber(value=10)
    private long snapshotRequestID;
    @FieldNumber(value=11)
    private long applicationId;
    @FieldNumber(value=12)
    private long applicationComponentId;
    @FieldNumber(value=13)
    private long applicationComponentNodeId;
    /**
     * The local and server start times are stored independently, and nothing in this class
     * converts one into the other or compares them.
     */
    @FieldNumber(value=14)
    private long localStartTime;
    @FieldNumber(value=15)
    private long serverStartTime;
    @FieldNumber(value=16)
    private int localID;
    /**
     * Stays null until set, and the setter stores the caller's array reference as given while the
     * getter returns that same array, so a change to an element is seen by every holder of the
     * reference.
     */
    @FieldNumber(value=17)
    private UserComment[] userComments;
    @FieldNumber(value=18)
    private String asyncActivity;

    public long getId() {
        return this.id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public UserComment[] getUserComments() {
        return this.userComments;
    }

    public void setUserComments(UserComment[] userComments) {
        this.userComments = userComments;
    }

    public boolean isArchived() {
        return this.archived;
    }

    public void setArchived(boolean archived) {
        this.archived = archived;
    }

    public String getRequestGUID() {
        return this.requestGUID;
    }

    public void setRequestGUID(String requestGUID) {
        this.requestGUID = requestGUID;
    }

    public long getSnapshotRequestID() {
        return this.snapshotRequestID;
    }

    public void setSnapshotRequestID(long snapshotRequestID) {
        this.snapshotRequestID = snapshotRequestID;
    }

    public long getApplicationId() {
        return this.applicationId;
    }

    public void setApplicationId(long applicationId) {
        this.applicationId = applicationId;
    }

    public long getApplicationComponentId() {
        return this.applicationComponentId;
    }

    public void setApplicationComponentId(long applicationComponentId) {
        this.applicationComponentId = applicationComponentId;
    }

    public long getApplicationComponentNodeId() {
        return this.applicationComponentNodeId;
    }

    public void setApplicationComponentNodeId(long applicationComponentNodeId) {
        this.applicationComponentNodeId = applicationComponentNodeId;
    }

    public long getLocalStartTime() {
        return this.localStartTime;
    }

    public void setLocalStartTime(long localStartTime) {
        this.localStartTime = localStartTime;
    }

    public long getServerStartTime() {
        return this.serverStartTime;
    }

    public void setServerStartTime(long serverStartTime) {
        this.serverStartTime = serverStartTime;
    }

    public int getLocalID() {
        return this.localID;
    }

    public void setLocalID(int localID) {
        this.localID = localID;
    }

    public boolean isHasDeepDiveData() {
        return this.hasDeepDiveData;
    }

    public void setHasDeepDiveData(boolean hasDeepDiveData) {
        this.hasDeepDiveData = hasDeepDiveData;
    }

    public boolean isHasDeepDiveAllocationData() {
        return this.hasDeepDiveAllocationData;
    }

    public void setHasDeepDiveAllocationData(boolean hasDeepDiveAllocationData) {
        this.hasDeepDiveAllocationData = hasDeepDiveAllocationData;
    }

    public int getTimeTakenInMilliSecs() {
        return this.timeTakenInMilliSecs;
    }

    public void setTimeTakenInMilliSecs(int timeTakenInMilliSecs) {
        this.timeTakenInMilliSecs = timeTakenInMilliSecs;
    }

    public long getCpuTimeTakenInMilliSecs() {
        return this.cpuTimeTakenInMilliSecs;
    }

    public void setCpuTimeTakenInMilliSecs(long cpuTimeTakenInMilliSecs) {
        this.cpuTimeTakenInMilliSecs = cpuTimeTakenInMilliSecs;
    }

    public String getSummary() {
        return this.summary;
    }

    public void setSummary(String summary) {
        this.summary = summary;
    }

    public String getAsyncActivity() {
        return this.asyncActivity;
    }

    public void setAsyncActivity(String asyncActivity) {
        this.asyncActivity = asyncActivity;
    }
}
