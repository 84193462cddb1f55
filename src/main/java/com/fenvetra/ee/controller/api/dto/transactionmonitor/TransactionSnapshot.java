/*
 * Carries one captured transaction snapshot: node, component and business transaction ids, timing,
 * error state, exit calls, properties and a TransactionSnapshotData payload. validate enforces
 * sign rules on the snapshot's durations and exit call counters. When a rule fails, it throws with
 * the full toString description attached. toString builds that text from a fixed table of message
 * strings decoded once at class load. Transaction properties are held as a NameValuePair array,
 * and a pair of string methods can flatten them into one string and parse a string back into
 * pairs.
 */
package com.fenvetra.ee.controller.api.dto.transactionmonitor;

import com.fenvetra.ee.controller.api.dto.APersistentObject;
import com.fenvetra.ee.controller.api.dto.NameValuePair;
import com.fenvetra.ee.controller.api.dto.SingularitySerializable;
import com.fenvetra.ee.util.collections.CollectionUtils;
import com.fenvetra.ee.util.string.StringHelper2;

import java.util.ArrayList;
import java.util.List;

public class TransactionSnapshot extends APersistentObject implements SingularitySerializable
{
    private static final long serialVersionUID = 1;

    private String snapshotGuid;
    private String sessionGuid;
    private long applicationNodeId;
    private long applicationComponentId;
    private long businessTransactionId;
    private long startTime;
    /**
     * validate rejects negative values; the setter stores any int.
     */
    private int timeTakenInMilliSecs; //milliseconds
    private boolean firstInChain;
    private String callChain;
    private boolean errorOccured;
    private String errorDetail;
    private NameValuePair [] transactionProperties;

    private String snapshotExitSequence;

    private SnapshotExitCall[] snapshotExitCalls;

    //Per Snapshot data
    private TransactionSnapshotData data;

    private String reason;

    //Keeps track of the policy for this snapshot
    private String policy;

    private int localID;

    // indicates whether the exit call data was truncated
    private boolean exitCallsDataTruncated;
    
    // describes the truncation, when applicable 
    private String exitCallsDataTruncationMessage;
    
    private boolean delayedSnapshot;

    /**
     * Must be zero or more for validate to pass.
     */
    private int offsetFromStart;

    // messages are stored XOR-masked and unmasked once when the class loads
    private static final String[] MESSAGES;

    static
    {
        // Thirteen entries: toString uses indexes 0 to 8 and validate uses 9 to 12, each exactly
        // once.
        String[] masked = {"", "", "", "", "", "", "", "", "", "", "", "", ""};
        MESSAGES = new String[masked.length];
        for (int i = 0; i < masked.length; i++)
        {
            char[] chars = masked[i].toCharArray();
            // Keys 7, 122, 120, 10 and 123 are picked by position modulo 5. For example, position
            // 3 is XORed with 10.
            for (int j = 0; j < chars.length; j++)
            {
                int mask;
                switch (j % 5)
                {
                    case 0:
                        mask = 7;
                        break;
                    case 1:
                        mask = 122;
                        break;
                    case 2:
                        mask = 120;
                        break;
                    case 3:
                        mask = 10;
                        break;
                    default:
                        mask = 123;
                        break;
                }
                chars[j] = (char) (chars[j] ^ mask);
            }
            MESSAGES[i] = new String(chars).intern();
        }
    }

    /**
     * Checks run in order: total time, offset, then each exit call's time and error count. The
     * first failure throws IllegalArgumentException carrying the matching message plus this
     * snapshot's toString, so the text lists every exit call. The loop dereferences
     * snapshotExitCalls, so it must be set first; an empty array passes. The method returns true
     * only when every check passes.
     */
    public boolean validate()
    {
        if (timeTakenInMilliSecs < 0) throw new IllegalArgumentException(MESSAGES[12] + this);
        if (offsetFromStart < 0) throw new IllegalArgumentException(MESSAGES[11] + this);

        for (SnapshotExitCall exitCall : snapshotExitCalls)
        {
            if (exitCall.getTimeTakenInMillis() < 0) throw new IllegalArgumentException(MESSAGES[10] + this);
            if (exitCall.getErrorCount() < 0) throw new IllegalArgumentException(MESSAGES[9] + this);
        }

        return true;
    }

    @Override
    public String toString()
    {
        final StringBuilder sb = new StringBuilder(100);

        // Message entries are interleaved with fields in the index order 8, 7, 2, 4, 0, 5, 3, 1,
        // 6. The data object is concatenated into entry 6, which calls
        // TransactionSnapshotData.toString and so shows only its compressed byte count.
        sb.append(MESSAGES[8]).append(getId()).append(MESSAGES[7]).append(this.snapshotGuid).append(MESSAGES[2]).append(this.businessTransactionId)
        .append(MESSAGES[4]).append(this.applicationComponentId).append(MESSAGES[0]).append(this.applicationNodeId)
        .append(MESSAGES[5]).append(this.timeTakenInMilliSecs).append(MESSAGES[3]).append(this.callChain).append(MESSAGES[1]).append(this.snapshotExitSequence)
        .append(MESSAGES[6] + this.data);

        // Each exit call goes on its own line; a null array adds nothing.
        if (this.snapshotExitCalls != null)
        {
            for (SnapshotExitCall exitCall : this.snapshotExitCalls)
            {
                sb.append("\n").append(exitCall);
            }
        }
        return sb.toString();
    }

    public String getReason()
    {
        return reason;
    }

    public boolean isExitCallsDataTruncated()
    {
        return exitCallsDataTruncated;
    }

    public void setExitCallsDataTruncated(boolean exitCallsDataTruncated)
    {
        this.exitCallsDataTruncated = exitCallsDataTruncated;
    }

    public String getExitCallsDataTruncationMessage() {
        return exitCallsDataTruncationMessage;
    }
    
    public void setExitCallsDataTruncationMessage( String exitCallsDataTruncationMessage) {
        this.exitCallsDataTruncationMessage = exitCallsDataTruncationMessage;
    }
    
    public void setReason(String reason)
    {
        this.reason = reason;
    }

    public boolean isFirstInChain()
    {
        return firstInChain;
    }

    public void setFirstInChain(boolean firstInChain)
    {
        this.firstInChain = firstInChain;
    }

    public String getSnapshotGuid()
    {
        return snapshotGuid;
    }

    public void setSnapshotGuid(String snapshotGuid)
    {
        this.snapshotGuid = snapshotGuid;
    }

    public String getSessionGuid()
    {
        return sessionGuid;
    }

    public void setSessionGuid(String sessionGuid)
    {
        this.sessionGuid = sessionGuid;
    }

    public long getApplicationNodeId()
    {
        return applicationNodeId;
    }

    public void setApplicationNodeId(long applicationNodeId)
    {
        this.applicationNodeId = applicationNodeId;
    }

    public long getBusinessTransactionId()
    {
        return businessTransactionId;
    }

    public void setBusinessTransactionId(long businessTransactionId)
    {
        this.businessTransactionId = businessTransactionId;
    }

    public long getStartTime()
    {
        return startTime;
    }

    public void setStartTime(long startTime)
    {
        this.startTime = startTime;
    }

    public int getTimeTakenInMilliSecs()
    {
        return timeTakenInMilliSecs;
    }

    /**
     * No range check here; a negative time is caught only when validate runs.
     */
    public void setTimeTakenInMilliSecs(int timeTakenInMilliSecs)
    {
        this.timeTakenInMilliSecs = timeTakenInMilliSecs;
    }

    public TransactionSnapshotData getData()
    {
        return data;
    }

    public void setData(TransactionSnapshotData data)
    {
        this.data = data;
    }

    public String getCallChain()
    {
        return callChain;
    }

    public void setCallChain(String callChain)
    {
        this.callChain = callChain;
    }

    public String getSnapshotExitSequence()
    {
        return snapshotExitSequence;
    }

    public void setSnapshotExitSequence(String snapshotExitSequence)
    {
        this.snapshotExitSequence = snapshotExitSequence;
    }

    public boolean isErrorOccured()
    {
        return errorOccured;
    }

    public void setErrorOccured(boolean errorOccured)
    {
        this.errorOccured = errorOccured;
    }

    public String getErrorDetail()
    {
        return errorDetail;
    }

    public void setErrorDetail(String errorDetail)
    {
        this.errorDetail = errorDetail;
    }

    public SnapshotExitCall[] getSnapshotExitCalls()
    {
        return snapshotExitCalls;
    }

    /**
     * The array is stored as given and is later iterated by validate and toString.
     */
    public void setSnapshotExitCalls(SnapshotExitCall[] snapshotExitCalls)
    {
        this.snapshotExitCalls = snapshotExitCalls;
    }

    public long getApplicationComponentId()
    {
        return applicationComponentId;
    }

    public void setApplicationComponentId(long applicationComponentId)
    {
        this.applicationComponentId = applicationComponentId;
    }

    /**
     * Concatenates each pair's name and value with the separator literals around them, in array
     * order. A null array returns the starting value unchanged.
     */
    public String getTransactionPropertiesAsString()
    {
        String propertiesString = "";
        if (getTransactionProperties() != null)
        {
            for (NameValuePair property : getTransactionProperties())
            {
                propertiesString += property.getName() + "" + property.getValue() + "";
            }
        }

        return propertiesString;
    }

    /**
     * Null or whitespace-only input stores an empty array, not null, so getTransactionProperties
     * returns a non-null array afterwards. Otherwise the input is split into property strings, and
     * each of those is split into a name and a value. A property yielding only one part takes the
     * fixed default value, and parts after the second are ignored.
     */
    public void setTransactionPropertiesFromString(String propertiesString)
    {
        if (propertiesString == null || propertiesString.trim().length() == 0)
        {
            setTransactionProperties(new NameValuePair[0]);
            return;
        }
        List<NameValuePair> properties = new ArrayList<NameValuePair>();
        String[] propertyStrings = StringHelper2.split(propertiesString, "");
        for (String propertyString : propertyStrings)
        {
            String[] parts = StringHelper2.split(propertyString, "");
            NameValuePair pair = new NameValuePair();
            pair.setName(parts[0]);
            if (parts.length == 1)
            {
                pair.setValue("");
            }
            else
            {
                pair.setValue(parts[1]);
            }
            properties.add(pair);
        }
        // The parsed list replaces any earlier properties completely.
        setTransactionProperties((NameValuePair[]) CollectionUtils.toArray(properties, new NameValuePair[properties.size()]));
    }

    public NameValuePair[] getTransactionProperties()
    {
        return transactionProperties;
    }

    public void setTransactionProperties(NameValuePair[] transactionProperties)
    {
        this.transactionProperties = transactionProperties;
    }

    public int getLocalID()
    {
        return localID;
    }

    public void setLocalID(int localID)
    {
        this.localID = localID;
    }

    public String getPolicy()
    {
        return policy;
    }

    public void setPolicy(String policy)
    {
        this.policy = policy;
    }

    public boolean isDelayedSnapshot()
    {
        return delayedSnapshot;
    }

    public void setDelayedSnapshot(boolean delayedSnapshot)
    {
        this.delayedSnapshot = delayedSnapshot;
    }

    public int getOffsetFromStart()
    {
        return offsetFromStart;
    }

    /**
     * Negative offsets are accepted here and rejected only by validate.
     */
    public void setOffsetFromStart(int offsetFromStart)
    {
        this.offsetFromStart = offsetFromStart;
    }
}
