/*
 * Holds one sample of a monitored object: its id, name, text attributes and content data, all
 * fixed when it is built and never changed afterwards.
 */
package com.fenvetra.ee.util.memory;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

/** A sample of a monitored object's content: its id and name, attributes (size, element count...) and content. */
public class ObjectContentSample {

    private final long id;
    private final String objectName;
    private final Map<String, String> attributes;
    private final String contentData;

    public ObjectContentSample(long id, String objectName, Map<String, String> attributes, String contentData) {
        this.id = id;
        this.objectName = objectName;
        // Copies the attributes into an insertion-ordered map and wraps it read-only, so later
        // changes to the caller's map do not show here and callers of getAttributes cannot modify
        // it; a null map becomes an empty one.
        this.attributes = Collections.unmodifiableMap(
                attributes == null ? new LinkedHashMap<String, String>() : new LinkedHashMap<String, String>(attributes));
        this.contentData = contentData;
    }

    public long getId() {
        return id;
    }

    public String getObjectName() {
        return objectName;
    }

    public Map<String, String> getAttributes() {
        return attributes;
    }

    public String getContentData() {
        return contentData;
    }

    @Override
    public String toString() {
        return "Object " + objectName + " (" + id + ") " + attributes;
    }
}
