/*
 * Holds an object picked for memory or collection monitoring through a weak reference, along with
 * its key, names, descriptor and data type. Both public constructors delegate to the private one
 * and then fill only their own extra fields. The related-id constructor leaves size at 0 and the
 * sizer type and collection type at null. The sizing constructor leaves relatedId null.
 */
package com.fenvetra.ee.agent.appagent.services.objectmonitor.memory;

import com.fenvetra.ee.controller.api.constants.ApplicationDiagnosticDataType;

import java.lang.ref.WeakReference;
import java.util.Map;

/**
 * An object picked for memory or collection monitoring, with what is shown about it.
 */
public class DiagnosticDataEvent {
    /**
     * Weak, so this event never keeps the object alive; getObject and getTarget return null once
     * it is collected.
     */
    private final WeakReference<Object> object;
    private final String key;
    private final String className;
    private final String displayName;
    private final Map<String, String> descriptor;
    private final ApplicationDiagnosticDataType type;
    /**
     * Boxed so that it can be null: it stays null for events made by the sizing constructor.
     */
    private Long relatedId;
    private long size;
    private Object sizerType;
    /**
     * Null unless the sizing constructor set it, in which case isCollection and isMap both return
     * false.
     */
    private MemoryInfo.COLLECTION_TYPE collectionType;
    /** For an object monitored for memory, the sampling of its content once it has its id. */
    private final SizeRequest sizeRequest;

    public DiagnosticDataEvent(Object object, String key, String className, String displayName,
                               Map<String, String> descriptor, long relatedId, ApplicationDiagnosticDataType type) {
        this(object, key, className, displayName, descriptor, type);
        this.relatedId = relatedId;
    }

    public DiagnosticDataEvent(Object object, String key, String className, String displayName,
                               Map<String, String> descriptor, ApplicationDiagnosticDataType type, long size,
                               Object sizerType, MemoryInfo.COLLECTION_TYPE collectionType) {
        this(object, key, className, displayName, descriptor, type);
        this.size = size;
        this.sizerType = sizerType;
        this.collectionType = collectionType;
    }

    private DiagnosticDataEvent(Object object, String key, String className, String displayName,
                                Map<String, String> descriptor, ApplicationDiagnosticDataType type) {
        this.object = new WeakReference<Object>(object);
        this.key = key;
        this.className = className;
        this.displayName = displayName;
        this.descriptor = descriptor;
        this.type = type;
        // Only MEMORY events get a content sampling request; that request also holds the object
        // weakly, so a collected object stays collectable.
        this.sizeRequest = type == ApplicationDiagnosticDataType.MEMORY ? new SizeRequest(object, className) : null;
    }

    public Object getObject() {
        return object.get();
    }

    public Object getTarget() {
        return object.get();
    }

    public String getKey() {
        return key;
    }

    /**
     * Returns the key as the name; the two have no separate field.
     */
    public String getName() {
        return key;
    }

    public String getClassName() {
        return className;
    }

    public String getDisplayName() {
        return displayName;
    }

    public Map<String, String> getDescriptor() {
        return descriptor;
    }

    public ApplicationDiagnosticDataType getType() {
        return type;
    }

    public ApplicationDiagnosticDataType getDataType() {
        return type;
    }

    public Long getRelatedId() {
        return relatedId;
    }

    public long getSize() {
        return size;
    }

    public Object getSizerType() {
        return sizerType;
    }

    /**
     * Compares against the enum by identity, so a null collection type simply yields false.
     */
    public boolean isCollection() {
        return collectionType == MemoryInfo.COLLECTION_TYPE.COLLECTION;
    }

    public boolean isMap() {
        return collectionType == MemoryInfo.COLLECTION_TYPE.MAP;
    }

    /** The content sampling request of an object monitored for memory; null for other events. */
    public SizeRequest getSizeRequest() {
        return sizeRequest;
    }
}
