/*
 * Holds one outbound call recorded in a transaction snapshot: which exit point it used (by name,
 * by type or by custom id), the target component, timing, call and error counts, name-value
 * properties, and hotspot, bind-variable and result-set data gathered while the call runs. Fields
 * tagged with field numbers line up with the proto schema named on the class, while the other
 * fields hold working state for the live object. A caller builds an instance with a constructor
 * and then accumulates data through the add and increment methods. getExitPointCall works out
 * which exit point identity applies, and toString reuses it.
 */
package com.fenvetra.ee.controller.api.dto.transactionmonitor;

import com.fenvetra.ee.agent.appagent.services.transactionmonitor.instrumentation.DynamicRulesManager_Factory;
import com.fenvetra.ee.controller.api.dto.FieldNumber;
import com.fenvetra.ee.controller.api.dto.ProtoFile;
import com.fenvetra.ee.controller.api.dto.SerialVersionMarker;
import com.fenvetra.ee.controller.api.dto.NameValuePair;
import com.fenvetra.ee.controller.api.dto.SingularitySerializable;
import com.fenvetra.ee.controller.api.dto.transactionmonitor.transactiondefinition.TransactionExitCall;
import com.fenvetra.ee.util.TypeNameUtil;
import com.fenvetra.ee.util.collections.ArrayUtil;
import com.fenvetra.ee.util.collections.CollectionUtil;
import com.fenvetra.ee.util.string.StringUtil;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

@ProtoFile("TransactionMonitor.proto")
public class SnapshotExitCall implements SingularitySerializable {
	@SerialVersionMarker()
	public static final String ASYNC_EXITCALL_PROPERTY_NAME = decode("");
	@SerialVersionMarker()
	public static final String ASYNC_EXITCALL_PROPERTY_VALUE_YES = decode("");
	@SerialVersionMarker()
	public static final String ASYNC_CONTINUATION_PROPERTY_NAME = decode("");
	@SerialVersionMarker()
	public static final String SESSION_ID = decode("");
	@SerialVersionMarker()
	public static final String DB2_SSID = decode("");
	@SerialVersionMarker()
	public static final String QUERY_TYPE= decode("");
	@SerialVersionMarker()
	public static final String QUERY_STMT_TYPE = decode("");
	@SerialVersionMarker()
	public static final String QUERY_DELIMITER = "";
	@SerialVersionMarker()
	public static final String QUERY_STMT_TYPE_PREPARED = decode("");
	@SerialVersionMarker()
	public static final String QUERY_STMT_TYPE_STRING = decode("");
	@SerialVersionMarker()
	public static final String NUM_SOCKET_READS = decode("");
	@SerialVersionMarker()
	public static final String NUM_SOCKET_BYTES_READS = decode("");
	@SerialVersionMarker()
	public static final String SOCKET_READ_TIME = decode("");
	@SerialVersionMarker()
	public static final String NUM_SOCKET_WRITES = decode("");
	@SerialVersionMarker()
	public static final String NUM_SOCKET_BYTES_WRITTEN = decode("");
	@SerialVersionMarker()
	public static final String SOCKET_WRITE_TIME = decode("");
	@SerialVersionMarker()
	public static final String HEAP_ALLOCATIONS = decode("");
	@SerialVersionMarker()
	public static final char QUERY_DELIMITER_CHAR = '|';
	@SerialVersionMarker()
	private static final long serialVersionUID = 1L;

    /**
     * Still read by getExitPointCall, as the second choice after a non-blank exitPointName.
     */
    @Deprecated
    @FieldNumber(2)
	private TransactionExitPointType type;
    @FieldNumber(3)
	private long customExitPointId;
    /**
     * Volatile, so a write from one thread is seen by reads on other threads without locking.
     */
    @FieldNumber(4)
	private volatile String detailString;
    @FieldNumber(5)
	private NameValuePair[] properties;
    @FieldNumber(6)
	private String toComponentId;
    @FieldNumber(7)
	private int timeTakenInMillis;
    @FieldNumber(8)
	private int count;

    @FieldNumber(9)
	private int errorCount;
    @FieldNumber(10)
	private String errorDetails;
    @FieldNumber(11)
	private String snapshotSequenceCounter;

    @FieldNumber(12)
	private String callingMethod;
    @FieldNumber(13)
	private String exitPointName;
    @FieldNumber(14)
	private long timestamp;
    /**
     * Copied by the copy constructor, unlike most of the fields below it.
     */
    @SerialVersionMarker()
	private boolean customActivity;
    @SerialVersionMarker()
	private transient boolean cloned;
    @SerialVersionMarker()
	private transient int resultSetRows = 0;
    @SerialVersionMarker()
	private transient long iterationTime = 0;
    @SerialVersionMarker()
	private transient long base = 0;
    @SerialVersionMarker()
	private transient boolean prepStmtValuesSubstituted = false;
    /**
     * Parallel with hotspotIndicesTimeTaken and hotspotIndicesErrorDetails: slot i of each array
     * describes the same hotspot, and addHotspotIndex fills the three arrays together in slot
     * order.
     */
    @SerialVersionMarker()
	private short[] hotspotIndices = null;
    @SerialVersionMarker()
	private int[] hotspotIndicesTimeTaken = null;
    @SerialVersionMarker()
	private String[] hotspotIndicesErrorDetails = null;
    /**
     * Count of filled hotspot slots, which is also the slot the next addHotspotIndex call writes
     * to.
     */
    @SerialVersionMarker()
	private transient short nextHotspotIndex = 0;
    /**
     * The max and min start from TimeTakenDefaults and only move through updateMaxTimeTakenInMs
     * and updateMinTimeTakenInMs.
     */
    @SerialVersionMarker()
	private transient int maxTimeTakenInMs = TimeTakenDefaults.maxTimeDefault();
    @SerialVersionMarker()
	private transient int minTimeTakenInMs = TimeTakenDefaults.minTimeDefault();
    @SerialVersionMarker()
	private transient volatile List<Object[]> listOfBindVariables;
    @SerialVersionMarker()
	private transient int queryDroppedCount;
    @SerialVersionMarker()
	private transient boolean preparedStmtBatch = false;
    @SerialVersionMarker()
	private transient int addBatchCountForPS = 0;
    @SerialVersionMarker()
	private transient volatile boolean addedToCG = false;
    /**
     * Starts at -1, so a value of 0 can only come from setTimeTakenInNanos.
     */
    @SerialVersionMarker()
	private int timeTakenInNanos = -1;
    @SerialVersionMarker()
	private transient CallElement callElement;
    @SerialVersionMarker()
	private transient boolean valid = true;
    @SerialVersionMarker()
	private transient List<SnapshotExitCall> nestedAsyncCalls = null;

	/**
	 * Entries 0 to 6 are the labels that toString places between fields, and getExitPointCall
	 * passes entries 8 and 7 to containsProperty as a name and a value.
	 */
	private static final String[] TEXTS = {
			decode(""), decode(""), decode(""), decode(""), decode(""),
			decode(""), decode(""), decode(""), decode("") };

	// Reverses the XOR encoding applied to the string constants.
	private static String decode(String encoded) {
		char[] chars = encoded.toCharArray();
		for (int i = 0; i < chars.length; i++) {
			int key;
			// The key cycles through five values by character position, so position 5 uses the
			// same key as position 0.
			switch (i % 5) {
				case 0:
					key = 81;
					break;
				case 1:
					key = 42;
					break;
				case 2:
					key = 46;
					break;
				case 3:
					key = 97;
					break;
				default:
					key = 60;
					break;
			}
			chars[i] = (char) (chars[i] ^ key);
		}
		// Interning makes equal decoded constants share one String instance.
		return new String(chars).intern();
	}

	public boolean isValid() {
		return valid;
	}

	public void setValid(boolean valid) {
		this.valid = valid;
	}

	public CallElement getCallElement() {
		return callElement;
	}

	public void setCallElement(CallElement callElement) {
		this.callElement = callElement;
	}

	public List<SnapshotExitCall> getNestedAsyncCalls() {
		return nestedAsyncCalls;
	}

	public void setNestedAsyncCalls(List<SnapshotExitCall> nestedAsyncCalls) {
		this.nestedAsyncCalls = nestedAsyncCalls;
	}

	public boolean hasNestedAsyncCalls() {
		// A null list and an empty list both count as having no nested calls.
		return null != nestedAsyncCalls && nestedAsyncCalls.size() > 0;
	}

	public int getTimeTakenInNanos() {
		return timeTakenInNanos;
	}

	public void setTimeTakenInNanos(int timeTakenInNanos) {
		this.timeTakenInNanos = timeTakenInNanos;
	}

	public boolean isCustomActivity() {
		return customActivity;
	}
	
	public void setCustomActivity(boolean customActivity) {
		this.customActivity = customActivity;
	}

	public boolean hasBeenAddedToCG() {
		return addedToCG;
	}

	public void setAddedToCG(boolean addedToCG) {
		this.addedToCG = addedToCG;
	}

	public boolean isPreparedStmtBatch() {
		return preparedStmtBatch;
	}

	public void setPreparedStmtBatch(boolean preparedStmtBatch) {
		this.preparedStmtBatch = preparedStmtBatch;
	}

	public List<Object[]> getListOfBindVariables() {
		return listOfBindVariables;
	}

	public void setListOfBindVariables(List<Object[]> listOfBindVariables) {
		this.listOfBindVariables = listOfBindVariables;
	}

	public void addBindVariables(Object[] bindVariables) {
		// The list is created on first use, so getListOfBindVariables returns null until a bind
		// array has been added or set.
		if(null == this.listOfBindVariables)
			this.listOfBindVariables = new ArrayList<Object[]>();
		
		listOfBindVariables.add(bindVariables);
	}
	
	public void addBindVariables(List<Object[]> listOfBindVars){
		if(null == this.listOfBindVariables)
			this.listOfBindVariables = new ArrayList<Object[]>();
		
		// ArrayList.addAll throws a NullPointerException if listOfBindVars is null, but only after
		// the empty list has been created.
		listOfBindVariables.addAll(listOfBindVars);
	}
	
	public boolean hasBindVariables(){
		return ((null != this.listOfBindVariables) && (listOfBindVariables.size() > 0));
	}
	
	public int getQueryDroppedCount() {
		return queryDroppedCount;
	}

	public void setQueryDroppedCount(int queryDroppedCount) {
		this.queryDroppedCount = queryDroppedCount;
	}

	public String getPropertiesAsString() {
		String propsString = "";
		if (this.getProperties() != null) {
			for (NameValuePair nvp : this.getProperties()) {
				// Every pair adds its name, a delimiter, its value and another delimiter, so a
				// non-empty result always ends with a delimiter; with no properties the result is
				// "".
				propsString = propsString + nvp.getName() + QUERY_DELIMITER + nvp.getValue() + QUERY_DELIMITER;
			}
		}
		return propsString;
	}
	
	public void setPropertiesFromString(String propsString){
		// Null, empty and whitespace-only input all give an empty array rather than null.
		if(propsString == null || propsString.trim().length() == 0){
			properties = new NameValuePair[0];
			return;
		}			
		List<NameValuePair> propsList = new ArrayList<NameValuePair>();
		// Each piece produced by splitting on the delimiter becomes one pair.
		String[] propsNameValues = StringUtil.split(propsString, QUERY_DELIMITER);
		for(String propsNameValue : propsNameValues){
			// Each piece is divided on a colon into a name and a value.
			String[] propsName = StringUtil.splitOnce(propsNameValue ,':');
			NameValuePair nvp = new NameValuePair();
			nvp.setName(propsName[0]);
			// A piece with no value part still becomes a pair, with "" as its value.
			if(propsName.length == 1){
				nvp.setValue("");
			}else{
				nvp.setValue(propsName[1]);
			}
			propsList.add(nvp);
		}
		properties = CollectionUtil.toArray(propsList, new NameValuePair[propsList.size()]);
	}	

	/**
	 * Assigns timeTakenInMillis directly instead of through the setter, so max and min keep their
	 * defaults. customExitPointId stays 0.
	 */
	public SnapshotExitCall(TransactionExitPointType type, String toComponentId, int timeTakenInMillis, int count, int errorCount) {
		this.type = type;
		this.detailString = "";
		this.properties = new NameValuePair[0];
		this.toComponentId = toComponentId;
		this.timeTakenInMillis = timeTakenInMillis;
		this.errorDetails = "";
		this.count = count;
		this.errorCount = errorCount;
	}

	/**
	 * Leaves type null, so getExitPointCall falls through to the custom id unless an exitPointName
	 * is set later.
	 */
	public SnapshotExitCall(long customExitPointId, String toComponentId, int timeTakenInMillis, int count, int errorCount) {
		this.customExitPointId = customExitPointId;
		this.detailString = "";
		this.properties = new NameValuePair[0];
		this.toComponentId = toComponentId;
		this.timeTakenInMillis = timeTakenInMillis;
		this.errorDetails = "";
		this.count = count;
		this.errorCount = errorCount;
	}

	/**
	 * Unlike the other constructors, this one leaves detailString, properties and errorDetails
	 * null. A count of 1 counts the call itself, and an id of -1 is what getExitPointCall uses
	 * when neither a name nor a type is set.
	 */
	public SnapshotExitCall() {
		super();
		this.count = 1;
		customExitPointId = -1;
	}

	public TransactionExitPointType getType() {
		return type;
	}

	public void setType(TransactionExitPointType type) {
		this.type = type;
	}

	public String getDetailString() {
		return detailString;
	}

	public void setDetailString(String detailString) {
		this.detailString = detailString;
	}

	public NameValuePair[] getProperties() {
		return properties;
	}

	public void setProperties(NameValuePair[] properties) {
		this.properties = properties;
	}
	
    public void addProperties(NameValuePair...properties) {
        // Replaces the field with the array that expandArray returns, so a caller holding the old
        // array does not see the added pairs.
        this.properties = NameValuePair.expandArray(this.properties, properties);
    }
    
    public void addProperties(Collection<NameValuePair> properties) {
        this.properties = NameValuePair.expandArray(this.properties, properties);
    }

	public String getToComponentId() {
		return toComponentId;
	}

	public void setToComponentId(String toComponentId) {
		this.toComponentId = toComponentId;
	}

	public int getTimeTakenInMillis() {
		return timeTakenInMillis;
	}

	/**
	 * Overwrites the total and also feeds it into max and min.
	 */
	public void setTimeTakenInMillis(int timeTakenInMillis) {
		this.timeTakenInMillis = timeTakenInMillis;
		this.updateMaxTimeTakenInMs(timeTakenInMillis);
		this.updateMinTimeTakenInMs(timeTakenInMillis);
	}
	
	/**
	 * Adds to the running total but updates max and min with this one increment. For example, with
	 * a total of 10, addTimeTaken(4) makes the total 14 and compares only 4 against max and min.
	 */
	public void addTimeTaken(int timeTakenInMillis) {
		this.timeTakenInMillis += timeTakenInMillis;
		this.updateMaxTimeTakenInMs(timeTakenInMillis);
		this.updateMinTimeTakenInMs(timeTakenInMillis);
	}
	
	public void updateMaxTimeTakenInMs(int timeTakenInMillis) {
		if (timeTakenInMillis > this.maxTimeTakenInMs)
			this.maxTimeTakenInMs = timeTakenInMillis;
	}
	
	public void updateMinTimeTakenInMs(int timeTakenInMillis) {
		if(timeTakenInMillis < this.minTimeTakenInMs)
			this.minTimeTakenInMs = timeTakenInMillis;
	}
	
	public int getMaxTimeTakenInMs() {
		return this.maxTimeTakenInMs;
	}
	
	public int getMinTimeTakenInMs(){
		return this.minTimeTakenInMs;
	}
	
	public String getSnapshotSequenceCounter() {
		return snapshotSequenceCounter;
	}

	public void setSnapshotSequenceCounter(String snapshotSequenceCounter) {
		this.snapshotSequenceCounter = snapshotSequenceCounter;
	}

	public String getErrorDetails() {
		return errorDetails;
	}

	public void setErrorDetails(String errorDetails) {
		this.errorDetails = errorDetails;
	}

	public String getCallingMethod() {
		return callingMethod;
	}

	public void setCallingMethod(String callingMethod) {
		this.callingMethod = callingMethod;
	}

	public int getCount() {
		return count;
	}

	public void setCount(int count) {
		this.count = count;
	}

	/**
	 * Adds i to count as given, with no range check.
	 */
	public void incrementCount(int i) {
		this.count += i;
	}

	public int getErrorCount() {
		return errorCount;
	}

	public void setErrorCount(int errorCount) {
		this.errorCount = errorCount;
	}

	public void incrementErrorCount(int i) {
		this.errorCount += i;
	}

	public boolean isCloned() {
		return cloned;
	}

	public void setCloned(boolean cloned) {
		this.cloned = cloned;
	}

	public long getCustomExitPointId() {
		return customExitPointId;
	}

	public void setCustomExitPointId(long customExitPointId) {
		this.customExitPointId = customExitPointId;
	}
	
	/**
	 * The order of choice is a non-blank exitPointName, then the type, then customExitPointId. A
	 * new TransactionExitCall is built on every call.
	 */
	public TransactionExitCall getExitPointCall(){
		if(exitPointName!=null && exitPointName.trim().length()!=0){
			TransactionExitCall tec = new TransactionExitCall(exitPointName);
			// A named exit call is disabled when a property matches the name and value held in
			// TEXTS[8] and TEXTS[7].
			if(containsProperty(TEXTS[8], TEXTS[7])){
				tec.setEnabled(false);
			}
			return tec ;
		}
		TransactionExitPointType et = this.getType();
		if(et != null){
			return new TransactionExitCall(TypeNameUtil.typeName(et,et));
		}
		// This branch is reached when no name is set and type is null, which means -1 for an
		// instance from the no-arg constructor.
		return new TransactionExitCall(this.customExitPointId);
	}

	public boolean containsProperty(String name, String value){
		// A null or empty properties array never matches anything.
		if(this.properties == null || this.properties.length <= 0){
			return false;
		}
		for (NameValuePair nvp : this.properties) {
			// Pairs whose name or value is null are skipped. Both the name and the value must be
			// exactly equal, and the check is case-sensitive.
			if(nvp.getName() !=null && nvp.getValue()!=null && 
					nvp.getName().equals(name) && nvp.getValue().equals(value)){
				return true;
			}
		}
		return false;
	}
	
	@Override
	public String toString() {
		// Calls getExitPointCall, so each toString builds a fresh TransactionExitCall. Null fields
		// print as "null".
		return TEXTS[6] + getExitPointCall() + TEXTS[4] + timeTakenInMillis + TEXTS[5] + count + TEXTS[0] + errorCount + TEXTS[2] + toComponentId + TEXTS[3] + snapshotSequenceCounter + TEXTS[1]
				+ detailString;
	}

	public String getExitPointName() {
		return exitPointName;
	}

	public void setExitPointName(String exitPointName) {
		this.exitPointName = exitPointName;
	}

	public long getTimestamp() {
		return timestamp;
	}

	public void setTimestamp(long timestamp) {
		this.timestamp = timestamp;
	}

	/**
	 * resultSetRows and iterationTime only grow through these adders, unless a negative amount is
	 * passed.
	 */
	public void addResultSetRowsCount(int rowCount){
		resultSetRows += rowCount;					
	}
	
	public void incrementResultSetRowCount(){
		resultSetRows = resultSetRows + 1;
	}
		
	public void addResultSetIterationTime(long time){
		iterationTime += time;
	}

	public void setBase(long base){
		this.base = base;
	}
	
	public long getBase(){
		return this.base;
	}

	public int getResultSetRows(){
		return resultSetRows;
	}
	
	public long getIterationTime(){
		return iterationTime;
	}

	public short[] getHotspotIndices() {
		return hotspotIndices;
	}
	
	public int[] getHotspotIndicesTimeTaken() {
		return hotspotIndicesTimeTaken;
	}

	public void setHotspotIndicesTimeTaken(int[] hotspotIndicesTimeTaken) {
		this.hotspotIndicesTimeTaken = hotspotIndicesTimeTaken;
	}

	public String[] getHotspotIndicesErrorDetails() {
		return hotspotIndicesErrorDetails;
	}

	public void setHotspotIndicesErrorDetails(String[] hotspotIndicesErrorDetails) {
		this.hotspotIndicesErrorDetails = hotspotIndicesErrorDetails;
	}

	public void setHotspotIndices(short[] hotspotIndices) {
		this.hotspotIndices = hotspotIndices;
	}

	public short getNextHotspotIndex() {
		return nextHotspotIndex;
	}

	public void setNextHotspotIndex(short nextHotspotIndex) {
		this.nextHotspotIndex = nextHotspotIndex;
	}

	public int getAddBatchCountForPS() {
		return addBatchCountForPS;
	}

	public void setAddBatchCountForPS(int addBatchCountForPS) {
		this.addBatchCountForPS = addBatchCountForPS;
	}

	public void addHotspotIndex(short hotspotIndex, int timeTakenInMs, String errorDetails){
		// Slots are created lazily: five at first, with -1 for the index and the time and null for
		// the error detail.
		if (hotspotIndices == null) {
			hotspotIndices = new short[] { -1, -1, -1, -1, -1 };
			hotspotIndicesTimeTaken = new int[] { -1, -1, -1, -1, -1 };
			hotspotIndicesErrorDetails = new String[] { null, null, null, null, null };
		}
		// The arrays are full when the write position equals their length. For example, on the
		// sixth call nextHotspotIndex is 5 and the length is 5, so each array is copied into a new
		// array of length 10 and the write goes to slot 5.
		if (nextHotspotIndex == hotspotIndices.length) {
			short[] newHotspotIndices = new short[nextHotspotIndex + 5];
			System.arraycopy(hotspotIndices, 0, newHotspotIndices, 0, nextHotspotIndex);
			ArrayUtil.fill(newHotspotIndices, nextHotspotIndex + 1, newHotspotIndices.length, (short) -1);
			hotspotIndices = newHotspotIndices;
			
			int[] newHotspotIndicesTimeTaken = new int[nextHotspotIndex + 5];
			System.arraycopy(hotspotIndicesTimeTaken, 0, newHotspotIndicesTimeTaken, 0, nextHotspotIndex);
			ArrayUtil.fill(newHotspotIndicesTimeTaken, nextHotspotIndex + 1, newHotspotIndicesTimeTaken.length, -1);
			hotspotIndicesTimeTaken = newHotspotIndicesTimeTaken;
			
			String[] newHotspotIndicesErrorDetails = new String[nextHotspotIndex + 5];
			System.arraycopy(hotspotIndicesErrorDetails, 0, newHotspotIndicesErrorDetails, 0, nextHotspotIndex);
			ArrayUtil.fill(newHotspotIndicesErrorDetails, nextHotspotIndex + 1, newHotspotIndicesErrorDetails.length, null);
			hotspotIndicesErrorDetails = newHotspotIndicesErrorDetails;			
		}
		// All three arrays are written at the same slot before the position moves on, which keeps
		// them parallel.
		hotspotIndices[nextHotspotIndex] = hotspotIndex;
		hotspotIndicesTimeTaken[nextHotspotIndex] = timeTakenInMs;
		hotspotIndicesErrorDetails[nextHotspotIndex] = errorDetails;
		++nextHotspotIndex;
	}
	
	public void setPrepStmtValuesSubstituted(boolean prepStmtValuesSubstituted){
		this.prepStmtValuesSubstituted = prepStmtValuesSubstituted;
	}

	public boolean isPrepStmtValuesSubstituted(){
		return this.prepStmtValuesSubstituted;
	}
	
	/**
	 * Builds a new instance from c, taking many of its fields but not all of them: timestamp, the
	 * bind variables, the time max and min, and the nanosecond time are not copied.
	 */
	public SnapshotExitCall(SnapshotExitCall c) {
		type = c.type;
		detailString = c.detailString;
		// The properties array is shared with c, so editing an element in one instance shows up in
		// the other. addProperties and setProperties replace the field and so do not affect the
		// other instance.
		properties = c.properties;
		toComponentId = c.toComponentId;
		timeTakenInMillis = c.timeTakenInMillis;
		count = c.count;
		errorCount = c.errorCount;
		errorDetails = c.errorDetails;
		snapshotSequenceCounter = c.snapshotSequenceCounter;
		callingMethod = c.callingMethod;
		cloned = c.cloned;
		resultSetRows = c.resultSetRows;
		iterationTime = c.iterationTime;
		addBatchCountForPS = c.addBatchCountForPS;
		hotspotIndices = c.hotspotIndices;
		nextHotspotIndex = c.nextHotspotIndex;
        customActivity = c.customActivity;
        customExitPointId = c.customExitPointId;
        exitPointName = c.exitPointName;		

        // This replaces the reference taken from c above with a separate copy, so later
        // addHotspotIndex calls on either instance leave the other one unchanged.
        hotspotIndices = c.hotspotIndices == null ? null : new short[c.hotspotIndices.length];
        if (hotspotIndices != null) {
        	System.arraycopy(c.hotspotIndices, 0, hotspotIndices , 0 , hotspotIndices.length);
        }

        hotspotIndicesErrorDetails = c.hotspotIndicesErrorDetails == null ? null : new String[c.hotspotIndicesErrorDetails.length];
        if (hotspotIndicesErrorDetails != null) {
        	System.arraycopy(c.hotspotIndicesErrorDetails, 0, hotspotIndicesErrorDetails , 0 , hotspotIndicesErrorDetails.length);
        }
		
        hotspotIndicesTimeTaken = c.hotspotIndicesTimeTaken == null ? null : new int[c.hotspotIndicesTimeTaken.length];
        if (hotspotIndicesTimeTaken != null) {
        	System.arraycopy(c.hotspotIndicesTimeTaken, 0, hotspotIndicesTimeTaken , 0 , hotspotIndicesTimeTaken.length);
        }

		// Each copy adds one to the factory's static counter, but only while its enabled flag is
		// set.
		if (DynamicRulesManager_Factory.enabled)
			DynamicRulesManager_Factory.counter++;
	}

	public boolean isWirePropagated() {
        // Returns true for every instance, whatever its state.
        return true;  
    }
}
