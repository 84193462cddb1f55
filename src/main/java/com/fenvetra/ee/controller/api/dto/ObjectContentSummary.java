/*
 * Describes a monitored object's content: its name, its attributes as name-value pairs and its
 * content data as one string; all start as null.
 */
package com.fenvetra.ee.controller.api.dto;

/**
 * A summary of the content of a monitored object.
 */
public class ObjectContentSummary implements SingularitySerializable {

    private static final long serialVersionUID = 1L;

    private String objectName;
    private NameValuePair[] attributes;
    private String contentData;

    public String getObjectName() {
        return objectName;
    }

    public void setObjectName(String objectName) {
        this.objectName = objectName;
    }

    public NameValuePair[] getAttributes() {
        return attributes;
    }

    /**
     * Keeps the passed array itself rather than a copy.
     */
    public void setAttributes(NameValuePair[] attributes) {
        this.attributes = attributes;
    }

    public String getContentData() {
        return contentData;
    }

    public void setContentData(String contentData) {
        this.contentData = contentData;
    }
}
