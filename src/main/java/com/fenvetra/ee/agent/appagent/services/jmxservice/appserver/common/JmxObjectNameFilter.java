/*
 * Parses an ObjectName pattern and two comma-separated key lists into a filter object. A list that
 * is exactly "*" after trimming sets the matching all-flag and leaves its map empty; any other
 * list becomes a key map.
 */
package com.fenvetra.ee.agent.appagent.services.jmxservice.appserver.common;

import com.fenvetra.ee.util.string.StringUtils;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

import javax.management.MalformedObjectNameException;
import javax.management.ObjectName;

public class JmxObjectNameFilter {
    private ObjectName objectName;
    private Map<String, Object> includedKeys = Collections.emptyMap();
    private Map<String, Object> excludedKeys = Collections.emptyMap();
    private boolean includeAll = false;
    private boolean excludeAll = false;
    private static Object marker = new Object();

    public JmxObjectNameFilter(String objectName, String includedKeys, String excludedKeys) throws MalformedObjectNameException {
        // Throws MalformedObjectNameException for an invalid name, and NullPointerException for
        // null, before any key parsing.
        this.objectName = new ObjectName(objectName);

        includeAll = StringUtils.isNotEmpty(includedKeys) && includedKeys.trim().equals("*");
        excludeAll = StringUtils.isNotEmpty(excludedKeys) && excludedKeys.trim().equals("*");


        // A null list keeps the immutable empty map.
        if (!includeAll && includedKeys != null) {
            this.includedKeys = parseKeys(includedKeys);
        }

        if (!excludeAll && excludedKeys != null) {
            this.excludedKeys = parseKeys(excludedKeys);
        }

    }

    //turn comma separated values into a map of keys
    private Map<String, Object> parseKeys(String keys) {
        Map<String, Object> keyCollection = null;
        // Keys are not trimmed: "a, b" yields keys "a" and " b". Every value is the shared marker,
        // so the map acts as a set.
        String[] keyValues = keys.split(",");
        if (null != keyValues && keyValues.length > 0) {
            keyCollection = new HashMap<String, Object>(4);
            for (String key : keyValues) {
                keyCollection.put(key, marker);
            }
        }
        return keyCollection;
    }

    public ObjectName getObjectName() {
        return objectName;
    }

    /**
     * Returns the live map; while it is still the default empty map it cannot be modified.
     */
    public Map<String, Object> getIncludedKeys() {
        return includedKeys;
    }

    public Map<String, Object> getExcludedKeys() {
        return excludedKeys;
    }

    public boolean isExcludeAll() {
        return excludeAll;
    }

    public boolean isIncludeAll() {
        return includeAll;
    }
}
