/*
 * Represents one agent event as a serializable message: a timestamp, severity, type, summary,
 * details map, error IDs, correlation map and triggered entities. Each field's wire position comes
 * from its FieldNumber annotation. Collection fields start null and are created lazily by the add
 * methods. The getters for details, error IDs and correlations return an empty collection instead
 * of null. The constructors chain through the no-arg one and merge the given details. Equality and
 * hashing cover only timestamp, severity, type, details, summary, error IDs and correlations, so
 * endTime, guid, subType, archived, event properties and entities never affect them.
 */
package com.fenvetra.ee.events;

import com.fenvetra.ee.agent.appagent.services.transactionmonitor.instrumentation.DynamicRulesManager_Factory;
import com.fenvetra.ee.controller.api.TransactionHashes;
import com.fenvetra.ee.controller.api.constants.EventCorrelationType;
import com.fenvetra.ee.controller.api.constants.EventType;
import com.fenvetra.ee.controller.api.constants.NotificationSeverity;
import com.fenvetra.ee.controller.api.dto.EntityDefinition;
import com.fenvetra.ee.controller.api.dto.FieldNumber;
import com.fenvetra.ee.controller.api.dto.ProtoFile;
import com.fenvetra.ee.controller.api.dto.SerialVersionMarker;
import com.fenvetra.ee.controller.api.dto.SingularitySerializable;
import com.fenvetra.ee.util.EnumUtil;
import com.fenvetra.ee.util.collections.CollectionUtil2;
import com.fenvetra.ee.util.collections.CollectionUtils;

import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

@ProtoFile
public class AgentEventData implements SingularitySerializable 
{
    @SerialVersionMarker
	private static final long serialVersionUID = 1L;
    @FieldNumber(2)
	private long timestamp;
	@FieldNumber(13)
	private NotificationSeverity notificationSeverity;
	@FieldNumber(3)
	private EventType type;
	@FieldNumber(4)
	private String summary;
	@FieldNumber(5)
	private Map<String, String> eventDetails = null;
	@FieldNumber(6)
	private Set<Long> errorIDs = null;
	@FieldNumber(7)
	private Map<String, EventCorrelationType> correlationMap = null;
	@FieldNumber(8)
	private boolean archived;
    @FieldNumber(9)
    private long endTime = 0;
    @FieldNumber(10)
    private String guid;
    @FieldNumber(11)
    private String subType;
    /**
     * This is the only instance field without a FieldNumber, and neither hashCode nor equals reads
     * it.
     */
    @SerialVersionMarker
    private Map<String, Object> eventProperties = null;
    @FieldNumber(12)
    private EntityDefinition triggeredEntity;
    @FieldNumber(14)
    private List<EntityDefinition> triggeredEntities;
    private static final String[] STRINGS;

	static {
		// texts are stored XOR-encoded with a five-value key
		String[] encoded = { "", "", "", "", "", "", "", "" };
		STRINGS = new String[encoded.length];
		for (int index = 0; index < encoded.length; index++) {
			char[] chars = encoded[index].toCharArray();
			for (int i = 0; i < chars.length; i++) {
				int key;
				// The key cycles with position modulo 5, so position 6 gives 6 % 5 = 1 and uses
				// 90.
				switch (i % 5) {
				case 0:
					key = 30;
					break;
				case 1:
					key = 90;
					break;
				case 2:
					key = 59;
					break;
				case 3:
					key = 13;
					break;
				default:
					key = 7;
					break;
				}
				chars[i] = (char) (chars[i] ^ key);
			}
			STRINGS[index] = new String(chars).intern();
		}
	}

	public AgentEventData(){
	}
	
	public AgentEventData(long timestamp, NotificationSeverity notificationSeverity,
			EventType type, Map<String, String> eventDetails, String summary, long errorID){
		this();
		this.timestamp = timestamp;
		this.notificationSeverity = notificationSeverity;
		this.type = type;
	 	// A null details map is skipped, which leaves eventDetails null.
	 	addEventDetails(eventDetails);
		this.summary = summary;
		// The ID is always stored as an entry, even when it is 0.
		addErrorID(errorID);
	}
	
	public AgentEventData(long timestamp, NotificationSeverity notificationSeverity,
			EventType type, Map<String, String> eventDetails, String summary){
		this();
		this.timestamp = timestamp;
		this.notificationSeverity = notificationSeverity;
		this.type = type;
	 	addEventDetails(eventDetails);
		this.summary = summary;
	}

	public AgentEventData(long timestamp, NotificationSeverity severity,
			EventType type, Map<String, String> eventDetails,
			EventMessage msg) {
		// The message is formatted here through the shared formatter instance, and only the
		// resulting text is kept as the summary.
		this(timestamp, severity, type, eventDetails, EventMessageFormatter.getInstance().format(msg));
	}
	
	// getters and setters
	
	public boolean isArchived() {
		return archived;
	}
	public void setArchived(boolean archived) {
		this.archived = archived;
	}


	public void addErrorID( long errorID ){
		if ( this.errorIDs == null ){
			// A capacity of 1 with a load factor of 1 sizes the set for a single ID; adding more
			// IDs grows it as usual.
			this.errorIDs = new HashSet<Long>(1, 1);
		}
		this.errorIDs.add( errorID );
	}

	public void addErrorID( Set<Long> errorIDs ){
		if ( this.errorIDs == null ){
			// The caller's set is copied, so later changes to it are not seen here. A null
			// argument makes the HashSet constructor throw.
			this.errorIDs = new HashSet<Long>(errorIDs);
			// When dataGuard is 0 the copy is the whole job. Otherwise the same IDs are added
			// again, and the set ignores them as duplicates.
			if (DynamicRulesManager_Factory.dataGuard == 0) return;
		}
		this.errorIDs.addAll(errorIDs);
	}
	
	public Set<Long> getErrorIDs() {
		// Callers can iterate the result without a null check.
		if (errorIDs == null) return CollectionUtils.emptySet();
		return errorIDs;
	}
	public void setErrorIDs(Set<Long> errorIDs) {
		// The caller's set is stored by reference. Passing null brings back the empty result from
		// the getter.
		this.errorIDs = errorIDs;
	}
	public long getTimestamp() {
		return timestamp;
	}
	public void setTimestamp(long timestamp) {
		this.timestamp = timestamp;
	}

	public NotificationSeverity getNotificationSeverity() {
		return notificationSeverity;
	}

	public void setNotificationSeverity(NotificationSeverity notificationSeverity) {
		this.notificationSeverity = notificationSeverity;
	}

	public EventType getType() {
		return type;
	}
	public void setType(EventType type) {
		this.type = type;
	}
	public Map<String, String> getEventDetails() {
		if ( eventDetails == null ) return CollectionUtils.emptyMap();
		return eventDetails;
	}
	
	public void setEventDetails( Map<String, String> eventDetails ) {
		// Despite its name this method merges rather than replaces. A null map is ignored, and
		// existing keys that are absent from the argument stay in place.
		if (eventDetails == null) return;
		if (this.eventDetails == null) {
			this.eventDetails = new HashMap<String, String>(eventDetails);
			// When dataGuard is nonzero, putAll writes the just-copied entries a second time,
			// which changes nothing.
			if (DynamicRulesManager_Factory.dataGuard == 0) return;
		}
		this.eventDetails.putAll(eventDetails);
	}

	public void addEventDetail( String key, String value ){
		if ( this.eventDetails == null ){
			// A map sized for one entry covers the common case of adding a single detail.
			this.eventDetails = new HashMap<String, String>(1, 1);
		}
		this.eventDetails.put(key, value);
	}

	public void addEventDetails( Map<String, String> eventDetails ) {
		if (eventDetails == null) return;
		if (this.eventDetails == null) {
			this.eventDetails = new HashMap<String, String>(eventDetails);
			// This is the same merge path as setEventDetails, and the constructors use it.
			if (DynamicRulesManager_Factory.dataGuard == 0) return;
		}
		this.eventDetails.putAll(eventDetails);
	}

	public String getSummary() {
		return summary;
	}
	public void setSummary(String summary) {
		this.summary = summary;
	}

	public Map<String, EventCorrelationType> getCorrelationMap() {
		if ( correlationMap == null ) return CollectionUtils.emptyMap();
		return correlationMap;
	}
	
	public void setCorrelationMap( Map<String, EventCorrelationType> correlationMap ) {
		this.correlationMap = correlationMap;
	}
	
	public void addCorrelationID( String correlationID, EventCorrelationType type ){
		if ( this.correlationMap == null ){
			// Putting an ID that is already present replaces its correlation type, so each ID
			// keeps one type.
			this.correlationMap = new HashMap<String, EventCorrelationType>(1, 1);
		}
		this.correlationMap.put(correlationID, type);
	}
	@Override
	public int hashCode() {
		int result = 17;
		// The hash starts at 17 and folds in each field with the multiplier 37. A null severity,
		// type or summary skips its step entirely instead of adding 0.
		result = 37 * result + TransactionHashes.hashLong(this.timestamp);
		if (this.notificationSeverity != null) {
			result = 37 * result + EnumUtil.hashCodeOf(this.notificationSeverity);
		}
		if (this.type != null) {
			result = 37 * result + EnumUtil.hashCodeOf(this.type);
		}

		// The raw fields are passed here, while equals compares through the getters.
		result = 37 * result + CollectionUtils.mapHashCode(this.eventDetails);
		if (this.summary != null) {
			result = 37 * result + this.summary.hashCode();
		}
		result = 37 * result + CollectionUtils.collectionHashCode(this.errorIDs);
		result = 37 * result + CollectionUtils.mapHashCode(this.correlationMap);
		return result;
	}
	
	@Override
	public boolean equals(Object obj) {
		// The instanceof test also rejects null, and it lets a subclass instance compare equal.
		if (!(obj instanceof AgentEventData)) {
			return false;
		}
		AgentEventData other = (AgentEventData) obj;
		if (this.getTimestamp() != other.getTimestamp()) {
			return false;
		}
		// Severity and type are compared with != on references, not through equals.
		if (this.getNotificationSeverity() != other.getNotificationSeverity()) {
			return false;
		}
		if (this.getType() != other.getType()) {
			return false;
		}
		if (! CollectionUtil2.nullSafeEquals(this.getEventDetails(), other.getEventDetails())) {
			return false;
		}
		if (! CollectionUtil2.nullSafeEquals(this.getSummary(), other.getSummary())) {
			return false;
		}
		if (! CollectionUtil2.nullSafeEquals(this.getErrorIDs(), other.getErrorIDs())) {
			return false;
		}
		if (! CollectionUtil2.nullSafeEquals(this.getCorrelationMap(), other.getCorrelationMap())) {
			return false;
		}
		return true;
	}

    public long getEndTime() {
        return endTime;
    }

    public void setEndTime(long endTime) {
        this.endTime = endTime;
    }

    public String getGuid() {
		return guid;
	}

	public void setGuid(String guid) {
		this.guid = guid;
	}

	public String getSubType() {
		return subType;
	}

	public void setSubType(String subType) {
		this.subType = subType;
	}


	public EntityDefinition getTriggeredEntity() {
		return triggeredEntity;
	}

	public void setTriggeredEntity(EntityDefinition triggeredEntity) {
		this.triggeredEntity = triggeredEntity;
	}

	/**
	 * The list is returned as stored and may be null; unlike the other collection getters, there
	 * is no empty default.
	 */
	public List<EntityDefinition> getTriggeredEntities() {
		return triggeredEntities;
	}

	public void setTriggeredEntities(List<EntityDefinition> triggeredEntities) {
		this.triggeredEntities = triggeredEntities;
	}

    public Map<String, Object> getEventProperties()
    {
        return this.eventProperties;
    }

    public void setEventProperties(Map<String, Object> eventProperties)
    {
        this.eventProperties = eventProperties;
    }
	
    @Override
	public String toString() {
		StringBuilder strB = new StringBuilder();
		// Each line is one label followed by its value and a newline, with labels in index order
		// 3, 4, 1, 2, 5, 6, 7, 0.
		strB.append(STRINGS[3]).append("").append(this.getType()).append("").append("\n");
		strB.append(STRINGS[4]).append("").append(this.getTimestamp()).append("").append("\n");
		strB.append(STRINGS[1]).append("").append(this.getSummary()).append("").append("\n");
		strB.append(STRINGS[2]).append("").append(this.getNotificationSeverity()).append("").append("\n");
		strB.append(STRINGS[5]).append("").append(CollectionUtils.mapToString(this.getEventDetails())).append("").append("\n");
		strB.append(STRINGS[6]).append("").append(CollectionUtils.collectionToString(this.getErrorIDs())).append("").append("\n");
		strB.append(STRINGS[7]).append("").append(CollectionUtils.mapToString(this.getCorrelationMap())).append("").append("\n");
		// Event properties may be null here, because their getter returns the raw field.
		strB.append(STRINGS[0]).append("").append(CollectionUtils.mapToString(this.getEventProperties())).append("").append("\n");
		String result = strB.toString();
		// When dataGuard is nonzero, every call flips the shared static guardToggle, so toString
		// has an effect that other instances and threads can see.
		if (DynamicRulesManager_Factory.dataGuard != 0) {
			DynamicRulesManager_Factory.guardToggle = !DynamicRulesManager_Factory.guardToggle;
		}
		return result;
	}
}
