/*
 * Carries an operation request from controller to app agent: its name, name-value properties, the
 * affected entity and three GUID strings, numbered as fields 2 to 7 after the inherited id.
 */
package com.fenvetra.ee.controller.api.dto;

/**
 * An operation that the controller asks an app agent to run (a thread dump, an object trace...), with its properties.
 */
public class AppAgentOperation extends APersistentObject implements SingularitySerializable {

    @SerialVersionMarker
    private static final long serialVersionUID = 1L;

    @FieldNumber(2)
    private String operationName;
    /**
     * May be null, since nothing here initializes it, unlike the appender patterns array in
     * ALogAppenderConfig.
     */
    @FieldNumber(3)
    private NameValuePair[] properties;
    /**
     * Numbering restarts at 2 because this class extends APersistentObject, where id is field 1,
     * and not AConfigObject, which uses 2 for name.
     */
    @FieldNumber(4)
    private EntityDefinition affectedEntity;
    @FieldNumber(5)
    private String actionGUID;
    @FieldNumber(6)
    private String eventGUID;
    @FieldNumber(7)
    private String rsdGUID;

    public String getOperationName() {
        return operationName;
    }

    public void setOperationName(String operationName) {
        this.operationName = operationName;
    }

    public NameValuePair[] getProperties() {
        return properties;
    }

    /**
     * Stores the caller's array itself, so later changes to that array show through here.
     */
    public void setProperties(NameValuePair[] properties) {
        this.properties = properties;
    }

    public EntityDefinition getAffectedEntity() {
        return affectedEntity;
    }

    public void setAffectedEntity(EntityDefinition affectedEntity) {
        this.affectedEntity = affectedEntity;
    }

    public String getActionGUID() {
        return actionGUID;
    }

    public void setActionGUID(String actionGUID) {
        this.actionGUID = actionGUID;
    }

    public String getEventGUID() {
        return eventGUID;
    }

    public void setEventGUID(String eventGUID) {
        this.eventGUID = eventGUID;
    }

    public String getRsdGUID() {
        return rsdGUID;
    }

    public void setRsdGUID(String rsdGUID) {
        this.rsdGUID = rsdGUID;
    }
}
