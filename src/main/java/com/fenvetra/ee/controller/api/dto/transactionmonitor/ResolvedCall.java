/*
 * Holds a resolved call in a reusable object: an array of call-name strings, a CallType and a full
 * class name. The int constructor sizes the array, and the one-, two-, three- and four-string
 * setters then write its leading slots and set the type. reset nulls the type, the array's slots
 * and the class name but keeps the array and its length, so the same instance can be filled again
 * without a new allocation. The setters write fixed indexes, so the array must be at least as long
 * as the number of strings passed.
 */
package com.fenvetra.ee.controller.api.dto.transactionmonitor;

import com.fenvetra.ee.agent.appagent.services.transactionmonitor.instrumentation.DynamicRulesManager_Factory;
import com.fenvetra.ee.controller.api.constants.CallType;
import com.fenvetra.ee.controller.api.dto.SerialVersionMarker;
import com.fenvetra.ee.controller.api.dto.SingularitySerializable;

@SerialVersionMarker
public class ResolvedCall
implements SingularitySerializable {
    @SerialVersionMarker
    private static final long serialVersionUID = 1L;
    /**
     * Null after the no-argument constructor; in that state the fill methods and reset throw
     * NullPointerException, so use the int constructor or setCallNames first.
     */
    private String[] callNames;
    private CallType callType;
    private String fullClassName;

    public ResolvedCall() {
    }

    @Deprecated
    public ResolvedCall(String[] callNames, CallType callType) {
        this.callNames = callNames;
        this.callType = callType;
    }

    /**
     * For example, ResolvedCall(2) gives two null slots, which is enough for oneStringSet or
     * twoStringSet; threeStringSet on it throws ArrayIndexOutOfBoundsException at index 2.
     */
    public ResolvedCall(int methodsCount) {
        this.callNames = new String[methodsCount];
    }

    /**
     * Writes only slot 0, and later slots keep whatever they held before, so call reset first when
     * reusing an instance that held more names.
     */
    public void oneStringSet(String aMethodCallResolvedId, CallType callType) {
        this.callNames[0] = aMethodCallResolvedId;
        this.callType = callType;
    }

    public void twoStringSet(String aMethodCallType10, String aMethodCallType11, CallType callType) {
        this.callNames[0] = aMethodCallType10;
        this.callNames[1] = aMethodCallType11;
        this.callType = callType;
    }

    public void threeStringSet(String aMethodCallType10, String aMethodCallType11, String aMethodCallType12, CallType callType) {
        this.callNames[0] = aMethodCallType10;
        this.callNames[1] = aMethodCallType11;
        this.callNames[2] = aMethodCallType12;
        this.callType = callType;
    }

    public void fourStringSet(String aMethodCallType10, String aMethodCallType11, String aMethodCallType12, String aMethodCallType13, CallType callType) {
        this.callNames[0] = aMethodCallType10;
        this.callNames[1] = aMethodCallType11;
        this.callNames[2] = aMethodCallType12;
        this.callNames[3] = aMethodCallType13;
        this.callType = callType;
    }

    public void setCallNames(String[] callNames) {
        this.callNames = callNames;
    }

    public void setCallType(CallType callType) {
        this.callType = callType;
    }

    public String[] getCallNames() {
        return this.callNames;
    }

    public CallType getCallType() {
        return this.callType;
    }

    public void reset() {
        int flowControl = DynamicRulesManager_Factory.flowControlFlag;
        this.callType = null;
        int i = 0;
        while (i < this.callNames.length) {
            this.callNames[i] = null;
            i++;
            if (flowControl != 0) {
                break;
            }
        }
        this.fullClassName = null;
    }

    public String getFullClassName() {
        return this.fullClassName;
    }

    public void setFullClassName(String fullClassName) {
        this.fullClassName = fullClassName;
    }
}
