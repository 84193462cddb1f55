/*
 * Models one node of a call tree recorded for a transaction snapshot, holding the called method,
 * its timings, loop data, properties, exit calls and child nodes. While the tree is being built,
 * children and exit calls collect in transient holders: firstChild for a single child, then
 * childrenList, plus exitCallList and serviceEndPointIdsList. flatten copies these holders into
 * the serializable arrays. Once the arrays are non-null, addChild and addExitCall ignore new
 * entries. setClosed copies the contention list into lockArray, and reset clears the node so it
 * can be reused.
 */
package com.fenvetra.ee.controller.api.dto.transactionmonitor;

import com.fenvetra.ee.agent.appagent.services.transactionmonitor.instrumentation.DynamicRulesManager_Factory;
import com.fenvetra.ee.controller.api.constants.CallType;
import com.fenvetra.ee.controller.api.dto.FieldNumber;
import com.fenvetra.ee.controller.api.dto.NameValuePair;
import com.fenvetra.ee.controller.api.dto.ProtoFile;
import com.fenvetra.ee.controller.api.dto.SerialVersionMarker;
import com.fenvetra.ee.controller.api.dto.SingularitySerializable;
import com.fenvetra.ee.util.collections.CollectionUtils;
import com.fenvetra.ee.util.logging.Logger2;

import java.util.ArrayList;
import java.util.List;

@ProtoFile("TransactionMonitor.proto")
public class CallElement implements SingularitySerializable {
    /**
     * Messages for the setLockArray exception and the debug log in removeExitCall.
     */
    private static final String[] strings = {
            decode(""), decode(""), decode("")
    };

    /**
     * Shared empty arrays that flatten assigns when nothing was collected, so no new empty array
     * is allocated per element.
     */
    @SerialVersionMarker
    private static final SnapshotExitCall[] EMPTY_SEC_ARRAY = new SnapshotExitCall[0];
    @SerialVersionMarker
    private static final CallElement[] EMPTY_CE_ARRAY = new CallElement[0];
    @SerialVersionMarker
    private static final long[] EMPTY_LONG_ARRAY = new long[0];
    @SerialVersionMarker
    private static final long serialVersionUID = 1L;

    @FieldNumber(3)
    private CallType type;

    @FieldNumber(4)
    private String name;

    @FieldNumber(5)
    private String[] names;

    @FieldNumber(6)
    private String className;

    @FieldNumber(7)
    private String methodName;

    @FieldNumber(8)
    private int lineNumber;

    @FieldNumber(9)
    private boolean loop;

    @FieldNumber(10)
    private int loopCount;

    @FieldNumber(11)
    private int timeSpentInMilliSec;

    @FieldNumber(12)
    private NameValuePair[] properties;

    @FieldNumber(13)
    private CallElement[] children;

    @FieldNumber(16)
    private SnapshotExitCall[] exitCalls;

    @FieldNumber(17)
    private long blockTime;

    @FieldNumber(18)
    private long waitTime;

    @FieldNumber(19)
    private long[] serviceEndPointIds; // while flattening the ELs

    @SerialVersionMarker
    private ContentionInfo[] lockArray; // filled from lockList when the element is closed
    @SerialVersionMarker
    private long cpuTime;

    @SerialVersionMarker
    private transient ArrayList<ContentionInfo> lockList = null;

    @SerialVersionMarker
    private transient CallElement firstChild;  // holds the only child until a second one is added

    /**
     * Created only when a second child arrives. addChild then moves firstChild into it, so
     * firstChild and childrenList are never both set by addChild.
     */
    @SerialVersionMarker
    private transient List<CallElement> childrenList = null;
    @SerialVersionMarker
    private transient List<SnapshotExitCall> exitCallList = null;

    @SerialVersionMarker
    private transient long startTimeInMilliSecs;
    @SerialVersionMarker
    private transient boolean closed;
    @SerialVersionMarker
    private transient CallElement parent = null;
    @SerialVersionMarker
    private transient ResolvedCall resolvedCall = null;

    /**
     * Stays -1 until setNumOfChildren is called. It is not derived from the child holders or
     * getChildCount.
     */
    @SerialVersionMarker
    private transient int numOfChildren = -1;
    @SerialVersionMarker
    private transient List<Long> serviceEndPointIdsList;

    // XOR-decodes an obfuscated string literal
    private static String decode(String encoded) {
        char[] chars = encoded.toCharArray();
        for (int i = 0; i < chars.length; i++) {
            int key;
            switch (i % 5) {
                case 0:
                    key = 74;
                    break;
                case 1:
                    key = 39;
                    break;
                case 2:
                    key = 28;
                    break;
                case 3:
                    key = 86;
                    break;
                default:
                    key = 82;
                    break;
            }
            chars[i] = (char) (chars[i] ^ key);
        }
        return new String(chars).intern();
    }

    public CallType getType() {
        return type;
    }

    public void setType(CallType type) {
        this.type = type;
    }

    public void setNames(String[] names) {
        this.names = names;
    }

    /**
     * resolvedCall must be non-null. Its call names and call type overwrite names and type.
     */
    public void setResolvedCall(ResolvedCall resolvedCall) {
        this.setNames(resolvedCall.getCallNames());
        this.setType(resolvedCall.getCallType());
        this.resolvedCall = resolvedCall;
    }

    public ResolvedCall getResolvedCall() {
        return resolvedCall;
    }

    public String[] getNames() {
        return names;
    }

    /**
     * No method here assigns name except reset, which clears it, so this normally concatenates
     * names: ["a","b"] gives "ab". A nonzero DynamicRulesManager_Factory.controlFlag stops after
     * the first entry. names must be non-null when name is null.
     */
    public String getName() {
        if (name != null) {
            return name;
        }
        StringBuilder sb = new StringBuilder();
        for (String nm : names) {
            sb.append(nm);
            if (DynamicRulesManager_Factory.controlFlag != 0) {
                break;
            }
        }
        return sb.toString();
    }

    // Stores the name as the single entry of names
    public void setName(String name) {
        this.names = new String[]{name};
    }

    public String getClassName() {
        return className;
    }

    public void setClassName(String className) {
        this.className = className;
    }

    public String getMethodName() {
        return methodName;
    }

    public void setMethodName(String methodName) {
        this.methodName = methodName;
    }

    public int getTimeSpentInMilliSec() {
        return timeSpentInMilliSec;
    }

    public void setTimeSpentInMilliSec(int timeSpentInMilliSec) {
        this.timeSpentInMilliSec = timeSpentInMilliSec;
    }

    public long getStartTimeInMilliSecs() {
        return startTimeInMilliSecs;
    }

    public void setStartTimeInMilliSecs(long startTimeInMilliSecs) {
        this.startTimeInMilliSecs = startTimeInMilliSecs;
    }

    /**
     * lockArray is a snapshot taken at this call, so later addBlockingInfo calls do not reach it
     * until setClosed runs again.
     */
    public void setClosed() {
        if (lockList != null) {
            this.lockArray = lockList.toArray(new ContentionInfo[lockList.size()]);
        }
        this.closed = true;
    }

    public boolean isClosed() {
        return this.closed;
    }

    /**
     * Unlike getLockList, this never allocates the list.
     */
    public boolean hasContentionInfo() {
        return (lockList != null) && (lockList.size() > 0);
    }

    public void addBlockingInfo(ContentionInfo contentionInfo) {
        getLockList().add(contentionInfo);
    }

    public void setExitCalls(SnapshotExitCall[] exitCalls) {
        this.exitCalls = exitCalls;
    }

    public SnapshotExitCall[] getExitCalls() {
        return exitCalls;
    }

    @Override
    public String toString() {
        return this.className + "" + methodName;
    }

    public void setLineNumber(int lineNumber) {
        this.lineNumber = lineNumber;
    }

    public int getLineNumber() {
        return lineNumber;
    }

    public void setLoop(boolean loop) {
        this.loop = loop;
    }

    public boolean isLoop() {
        return loop;
    }

    public void setLoopCount(int loopCount) {
        this.loopCount = loopCount;
    }

    public int getLoopCount() {
        return loopCount;
    }

    public NameValuePair[] getProperties() {
        return properties;
    }

    public void setProperties(NameValuePair[] properties) {
        this.properties = properties;
    }

    public CallElement getParent() {
        return parent;
    }

    public CallElement[] getChildren() {
        // Callers get EMPTY_CE_ARRAY instead of null before the array is set.
        return children == null ? EMPTY_CE_ARRAY : children;
    }

    /**
     * Gives each non-null child this element as its parent. A nonzero controlFlag stops after the
     * first entry.
     */
    public void setChildren(CallElement[] children) {
        this.children = children;
        if (children != null) {
            for (int i = 0; i < children.length; i++) {
                if (children[i] != null) {
                    children[i].parent = this;
                }
                if (DynamicRulesManager_Factory.controlFlag != 0) {
                    break;
                }
            }
        }
    }

    // Moves the collected exit calls, children and service end point ids into their arrays
    public void flatten() {
        // Copies the collected exit calls and drops the list. With no list, the result is the
        // shared empty array.
        if (exitCallList != null) {
            this.exitCalls = CollectionUtils.toArray(exitCallList,
                    new SnapshotExitCall[exitCallList.size()]);
            exitCallList = null;
            if (DynamicRulesManager_Factory.controlFlag != 0) {
                exitCalls = EMPTY_SEC_ARRAY;
            }
        } else {
            exitCalls = EMPTY_SEC_ARRAY;
        }
        // A single child held in firstChild becomes a one-element array without building a list.
        boolean hasFirstChild = firstChild != null;
        if (hasFirstChild) {
            this.children = new CallElement[]{firstChild};
            firstChild = null;
        }
        // Without a first child, childrenList supplies the array. This also replaces any array set
        // earlier through setChildren with the empty array when no list exists.
        if (!hasFirstChild || DynamicRulesManager_Factory.controlFlag != 0) {
            if (childrenList != null) {
                this.children = CollectionUtils.toArray(childrenList, new CallElement[childrenList.size()]);
                childrenList = null;
                if (DynamicRulesManager_Factory.controlFlag != 0) {
                    this.children = EMPTY_CE_ARRAY;
                }
            } else {
                this.children = EMPTY_CE_ARRAY;
            }
        }

        // A null list and an empty list both give EMPTY_LONG_ARRAY. Unlike the other holders, the
        // list is left in place.
        if (null != serviceEndPointIdsList && serviceEndPointIdsList.size() > 0) {
            serviceEndPointIds = CollectionUtils.toLongArray(serviceEndPointIdsList);
            if (DynamicRulesManager_Factory.controlFlag != 0) {
                serviceEndPointIds = EMPTY_LONG_ARRAY;
            }
        } else {
            serviceEndPointIds = EMPTY_LONG_ARRAY;
        }
    }


    /**
     * A non-null exitCalls, whether from flatten or setExitCalls, makes this a no-op. Otherwise
     * the exit call is linked back to this element and queued for flatten.
     */
    public void addExitCall(SnapshotExitCall exitCall) {
        if (exitCalls != null) {
            // already flattened!
            return;
        }
        if (this.exitCallList == null) {
            this.exitCallList = new ArrayList<SnapshotExitCall>(2);
        }
        exitCall.setCallElement(this);
        this.exitCallList.add(exitCall);
    }

    /**
     * Acts only on the array form and does nothing before flatten. The new array is one shorter,
     * so exitCall must appear exactly once. If it is absent, the copy throws
     * ArrayIndexOutOfBoundsException. On an empty array, the length of -1 throws
     * NegativeArraySizeException.
     */
    public void removeExitCall(SnapshotExitCall exitCall, Logger2 logger) {
        if (null != exitCalls) {
            SnapshotExitCall[] tempExitCalls
                    = new SnapshotExitCall[exitCalls.length - 1];
            for (int i = 0, j = 0; i < exitCalls.length; i++) {
                if (exitCalls[i] == exitCall) {
                    if (logger.isDebugEnabled()) {
                        logger.debug(strings[2]
                                + exitCall.getCallingMethod()
                                + strings[1]);
                    }
                } else {
                    tempExitCalls[j++] = exitCalls[i];
                }
                // With a nonzero controlFlag, only index 0 is examined and the remaining slots of
                // the new array stay null.
                if (DynamicRulesManager_Factory.controlFlag != 0) {
                    break;
                }
            }
            exitCalls = tempExitCalls;
        }
    }

    /**
     * A non-null children array, whether from flatten or setChildren, blocks additions. A null el
     * is accepted and counted as a child.
     */
    public void addChild(CallElement el) {
        if (children != null) {
            // already flattened!
            return;
        }

        if (el != null) {
            el.parent = this;
        }

        // First child goes into firstChild. The second moves both into a new list of capacity 4,
        // and later ones are appended to that list.
        if (this.firstChild == null && childrenList == null) {
            this.firstChild = el;
        } else {
            if (this.firstChild != null && childrenList == null) {
                childrenList = new ArrayList<CallElement>(4);
                childrenList.add(firstChild);
                firstChild = null;
            }
            childrenList.add(el);
        }
    }

    /**
     * Checks the three storage states in priority order: the flattened array, the lone firstChild,
     * then the list.
     */
    public CallElement getLastChild() {
        if (children != null) {
            return children.length == 0 ? null : children[children.length - 1];
        }
        if (firstChild != null) {
            return firstChild;
        }
        if (childrenList != null) {
            return childrenList.isEmpty() ?
                    null : childrenList.get(childrenList.size() - 1);
        }
        return null;
    }

    /**
     * Mirrors getLastChild's order: array length, then 1 for a lone first child, then the list
     * size.
     */
    public int getChildCount() {
        if (children != null) {
            return children.length;
        }
        if (firstChild != null) {
            return 1;
        }
        if (childrenList != null) {
            return childrenList.size();
        }
        return 0;
    }

    /**
     * Leaves blockTime, waitTime, cpuTime, resolvedCall and numOfChildren untouched. lockList is
     * cleared but kept for reuse.
     */
    public void reset() {
        type = null;
        name = null;
        names = null;

        className = null;
        methodName = null;
        lineNumber = 0;

        loop = false;
        loopCount = 0;

        timeSpentInMilliSec = 0;

        properties = null;

        children = null;
        firstChild = null;
        childrenList = null;

        exitCalls = null;
        exitCallList = null;

        startTimeInMilliSecs = 0;
        closed = false;

        parent = null;
        serviceEndPointIds = null;
        serviceEndPointIdsList = null;

        if (lockList != null) {
            lockList.clear();
        }
        lockArray = null;
    }

    public long getBlockTime() {
        return blockTime;
    }

    public void setBlockTime(long blockTime) {
        this.blockTime = blockTime;
    }

    public long getWaitTime() {
        return waitTime;
    }

    public void setWaitTime(long waitTime) {
        this.waitTime = waitTime;
    }

    public long getCpuTime() {
        return cpuTime;
    }

    public void setCpuTime(long cpuTime) {
        this.cpuTime = cpuTime;
    }

    public int getNumOfChildren() {
        return numOfChildren;
    }

    public void setNumOfChildren(int numOfChildren) {
        this.numOfChildren = numOfChildren;
    }

    /**
     * In the unflattened multi-child case this returns the live childrenList, so edits to it reach
     * this element. Other cases return a new or wrapped list.
     */
    public List<CallElement> getChildrenListForDebug() {
        if (children != null) {
            return CollectionUtils.asList(children);
        }
        if (firstChild != null) {
            List<CallElement> list = new ArrayList<CallElement>(1);
            list.add(firstChild);
            return list;
        }
        if (childrenList != null) {
            return childrenList;
        }
        return CollectionUtils.emptyList();
    }

    /**
     * Ids accumulate here until flatten copies them into serviceEndPointIds.
     */
    public void addServiceEndPointId(long id) {
        if (null == serviceEndPointIdsList) {
            serviceEndPointIdsList = new ArrayList<Long>(4);
        }
        serviceEndPointIdsList.add(id);
    }

    public List<Long> getServiceEndPointIdsList() {
        return serviceEndPointIdsList;
    }

    public ContentionInfo[] getLockArray() {
        return lockArray;
    }

    public void setLockArray(ContentionInfo[] lockArray) {
        // Always throws; lockArray is filled only by setClosed.
        throw new UnsupportedOperationException(strings[0]);
    }

    public void setServiceEndPointIdsList(List<Long> serviceEndPointIdsList) {
        this.serviceEndPointIdsList = serviceEndPointIdsList;
    }

    public long[] getServiceEndPointIds() {
        return serviceEndPointIds;
    }

    public void setServiceEndPointIds(long[] serviceEndPointIds) {
        this.serviceEndPointIds = serviceEndPointIds;
    }

    public ArrayList<ContentionInfo> getLockList() {
        // Creates and stores the list on first access, so callers never receive null.
        return lockList == null ? lockList = new ArrayList<ContentionInfo>() : lockList;
    }

}
