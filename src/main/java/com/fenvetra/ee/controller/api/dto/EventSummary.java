/*
 * Holds one event record: its type, time, severity, summary text, affected entities, correlation
 * keys, typed properties, read, resolved and archived flags, end time, guid, subtype and
 * triggering entity. Besides plain accessors, three lookup helpers scan the affectedEntities or
 * correlationKeys array in order and match on type. The order in which those arrays were set
 * therefore decides which entry wins when a type repeats. Both arrays may be null, and the helpers
 * treat null as empty.
 */
package com.fenvetra.ee.controller.api.dto;

import com.fenvetra.ee.controller.api.constants.EntityType;
import com.fenvetra.ee.controller.api.constants.EventCorrelationType;
import com.fenvetra.ee.controller.api.constants.EventType;
import com.fenvetra.ee.controller.api.constants.NotificationSeverity;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class EventSummary extends APersistentObject {

    private static final long serialVersionUID = 1L;

    private EventType eventType;
    private Date eventTime;
    private NotificationSeverity severity;
    private String eventSummary;
    private EntityDefinition[] affectedEntities;
    private EventCorrelationKey[] correlationKeys;
    private TypedNameValuePair[] properties;
    private boolean markedAsRead;
    private boolean markedAsResolved;
    private boolean archived;
    /**
     * endTime is a raw long while eventTime is a Date; nothing in this class relates the two.
     */
    private long endTime;
    private String guid;

    private String subType;
    private EntityDefinition triggeredEntity;

    public boolean isArchived() {
        return archived;
    }

    public void setArchived(boolean archived) {
        this.archived = archived;
    }

    /**
     * Returns the first affected entity whose type equals the argument, or null when the array is
     * null, empty or has no match. Each element and its getEntityType() must be non-null, because
     * equals is called on the element's type; a null argument never matches. Example: with
     * entities [A:APP, B:TIER, C:TIER] and TIER, B is returned and C is never examined.
     */
    public EntityDefinition getAffectedEntityByEntityType(EntityType entityType) {
        if (getAffectedEntities() != null) {
            for (EntityDefinition entityDefinition : getAffectedEntities()) {
                if (entityDefinition.getEntityType().equals(entityType)) {
                    return entityDefinition;
                }
            }
        }
        return null;
    }

    /**
     * Collects every correlation key of the given type in array order and returns an array, of
     * length zero when the source is null or nothing matches, so callers need no null check. Each
     * element and its correlation type must be non-null.
     */
    public EventCorrelationKey[] getCorrelationKeysByType(EventCorrelationType correlationType) {
        List<EventCorrelationKey> keys = new ArrayList<EventCorrelationKey>();
        if (getCorrelationKeys() != null) {
            for (EventCorrelationKey eventCorrelationKey : getCorrelationKeys()) {
                if (eventCorrelationKey.getCorrelationType().equals(correlationType)) {
                    keys.add(eventCorrelationKey);
                }
            }
        }
        // Sizing the target array exactly lets toArray fill and return that same array.
        return keys.toArray(new EventCorrelationKey[keys.size()]);
    }

    /**
     * Unlike getCorrelationKeysByType, this stops at the first key of the type and returns only
     * its value. A null result means either that nothing matched or that the matching key's value
     * is null, and callers cannot tell these apart.
     */
    public String getCorrelationKeyValueByType(EventCorrelationType correlationType) {
        if (getCorrelationKeys() != null) {
            for (EventCorrelationKey eventCorrelationKey : getCorrelationKeys()) {
                if (eventCorrelationKey.getCorrelationType().equals(correlationType)) {
                    return eventCorrelationKey.getCorrelationValue();
                }
            }
        }
        return null;
    }


    public EventType getEventType() {
        return this.eventType;
    }

    public void setEventType(EventType eventType) {
        this.eventType = eventType;
    }

    public Date getEventTime() {
        return this.eventTime;
    }

    public void setEventTime(Date eventTime) {
        this.eventTime = eventTime;
    }

    public NotificationSeverity getSeverity() {
        return this.severity;
    }

    public void setSeverity(NotificationSeverity severity) {
        this.severity = severity;
    }

    public String getEventSummary() {
        return this.eventSummary;
    }

    public void setEventSummary(String eventSummary) {
        this.eventSummary = eventSummary;
    }

    public EntityDefinition[] getAffectedEntities() {
        return this.affectedEntities;
    }

    public void setAffectedEntities(EntityDefinition[] affectedEntities) {
        this.affectedEntities = affectedEntities;
    }

    public EventCorrelationKey[] getCorrelationKeys() {
        return this.correlationKeys;
    }

    public void setCorrelationKeys(EventCorrelationKey[] correlationKeys) {
        this.correlationKeys = correlationKeys;
    }

    public boolean isMarkedAsRead() {
        return this.markedAsRead;
    }

    public void setMarkedAsRead(boolean markedAsRead) {
        this.markedAsRead = markedAsRead;
    }

    public boolean isMarkedAsResolved() {
        return this.markedAsResolved;
    }

    public void setMarkedAsResolved(boolean markedAsResolved) {
        this.markedAsResolved = markedAsResolved;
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

    public TypedNameValuePair[] getProperties() {
        return properties;
    }

    public void setProperties(TypedNameValuePair[] properties) {
        this.properties = properties;
    }

    
}
