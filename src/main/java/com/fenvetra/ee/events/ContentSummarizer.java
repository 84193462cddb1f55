package com.fenvetra.ee.events;

import com.fenvetra.ee.controller.api.dto.NameValuePair;
import com.fenvetra.ee.controller.api.dto.ObjectContentSummary;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Turns the content summary of a monitored object into the details of an event.
 */
public class ContentSummarizer {

    public static final String OBJECT_NAME = "objectName";
    public static final String CONTENT = "content";

    /** The event details of an object: its name, each of its attributes, and its content. */
    public Map<String, String> summarize(ObjectContentSummary summary) {
        Map<String, String> details = new LinkedHashMap<String, String>();
        details.put(OBJECT_NAME, summary.getObjectName());
        if (summary.getAttributes() != null) {
            for (NameValuePair attribute : summary.getAttributes()) {
                details.put(attribute.getName(), attribute.getValue());
            }
        }
        if (summary.getContentData() != null) {
            details.put(CONTENT, summary.getContentData());
        }
        return details;
    }
}
