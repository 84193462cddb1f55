/*
 * Per-attribute runtime state for JMX metric collection. It wraps one JMXAttributeDefinition and
 * turns its blank or textual settings into metric enums with defaults. It also holds mutable
 * collection data: marked metric definitions, pending MetricKey results, registered ObjectNames,
 * an attempt count and flags. Matched ObjectNames are cached per MBeanServer and invalidated by a
 * counter checked against the shared JmxAttributeCacheConfig refresh time. Only namesByServer uses
 * a concurrent map; the other collections are a plain HashMap, ArrayList and HashSet.
 */
package com.fenvetra.ee.agent.appagent.services.jmxservice.appserver.common;

import com.fenvetra.ee.agent.commonservices.metricgeneration.metrics.spi.MetricAggregatorType;
import com.fenvetra.ee.agent.commonservices.metricgeneration.metrics.spi.MetricDefinition;
import com.fenvetra.ee.controller.api.constants.MetricClusterRollupType;
import com.fenvetra.ee.controller.api.constants.MetricHoleHandlingType;
import com.fenvetra.ee.controller.api.constants.MetricTimeRollupType;
import com.fenvetra.ee.controller.api.dto.jmx.JMXAttributeDefinition;
import com.fenvetra.ee.util.EnumUtil;
import com.fenvetra.ee.util.collections.ConcurrentRefMap;
import com.fenvetra.ee.util.string.StringUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import javax.management.MBeanServer;
import javax.management.ObjectName;

public class JmxAttributeState {
    /**
     * Placeholder value stored under every key of metricValues, so that map works as a set of
     * definitions.
     */
    private static final Object sentinel = new Object();
    //A reference to the set of it's own achieved metric values
    private Map<MetricDefinition, Object> metricValues = new HashMap<MetricDefinition, Object>();
    private List<MetricKey> pendingResults = new ArrayList<MetricKey>();
    private final JMXAttributeDefinition definition;
    private final JmxAttributeCacheConfig cache;
    private final ConcurrentRefMap<MBeanServer, Set<ObjectName>> namesByServer = new ConcurrentRefMap<MBeanServer, Set<ObjectName>>();
    /**
     * Starts at Integer.MAX_VALUE so the first getServerNames call treats the cache as expired and
     * returns null until putServerNames resets it to 0.
     */
    private int refreshCount = Integer.MAX_VALUE;
    private boolean collected = false;
    private boolean suppressed = false;
    private int attempts = 0;
    private Set<ObjectName> registeredNames = new HashSet<ObjectName>();
    /**
     * Index 2 is compared with the hole-handling setting; indices 1 and 0 prefix the attribute and
     * field names in toString.
     */
    private static final String[] strings = new String[] {
            decode(""),
            decode(""),
            decode("")
    };

    // XOR-decodes an embedded string literal
    private static String decode(String encoded) {
        char[] chars = encoded.toCharArray();
        for (int i = 0; i < chars.length; i++) {
            int key;
            // The XOR key cycles through five values by char index modulo 5; the decoded results
            // are interned.
            switch (i % 5) {
                case 0:
                    key = 104;
                    break;
                case 1:
                    key = 60;
                    break;
                case 2:
                    key = 100;
                    break;
                case 3:
                    key = 56;
                    break;
                default:
                    key = 7;
                    break;
            }
            chars[i] = (char) (chars[i] ^ key);
        }
        return new String(chars).intern();
    }

    public JmxAttributeState(JMXAttributeDefinition definition, JmxAttributeCacheConfig cache) {
        this.definition = definition;
        this.cache = cache;
    }

    public boolean isForeverIncreasing() {
        return getMetricAggregatorType() == MetricAggregatorType.OBSERVATION_FOREVERINCREASING;
    }

    public void addObjectName(ObjectName objectName) {
        registeredNames.add(objectName);
    }

    //check if an ObjectName is already in the underlying collection
    public boolean containsObjectName(ObjectName objectName) {
        return registeredNames.contains(objectName);
    }

    //the current values of this Attribute
    public Map<MetricDefinition, Object> getMetricValues() {
        // Returns the live map, so changes made by callers affect this state directly.
        return metricValues;
    }

    //clear the current values
    public void clearMetricValues() {
        metricValues.clear();
    }

    //Mark a metric in the underlying map
    public void putMetricValue(MetricDefinition key) {
        metricValues.put(key, sentinel);
    }

    //Add a result to the list of results
    public void addResult(MetricKey result) {
        pendingResults.add(result);
    }

    //Abstract away the underlying data structure returning the list of results
    public List<MetricKey> getResults() {
        // The list is returned live, not copied; clearResults empties the same list a caller may
        // still hold.
        return pendingResults;
    }

    //Clear the list of results
    public void clearResults() {
        pendingResults.clear();
    }

    public JMXAttributeDefinition getDefinition() {
        return definition;
    }

    public int getAttempts() {
        return attempts;
    }

    public void incrementAttempts() {
        attempts++;
    }


    public String getAttributeName() {
        return definition.getMbeanAttributeName();
    }

    public String getMetricName() {
        return definition.getMetricName();
    }

    public String getFieldName() {
        // A blank field name is normalised to null, so callers only need to test for null.
        if (StringUtils.isBlank(definition.getFieldName())) {
            return null;
        }
        return definition.getFieldName();
    }

    public MetricAggregatorType getMetricAggregatorType() {
        // Blank means unset. Each of these enum getters reparses the definition text on every call
        // rather than caching the result.
        if (StringUtils.isBlank(definition.getMetricAggregatorType())) {
            return MetricAggregatorType.AVERAGE;
        }
        return EnumUtil.parseEnum(MetricAggregatorType.class, definition.getMetricAggregatorType());
    }

    public MetricTimeRollupType getMetricTimeRollupType() {
        if (StringUtils.isBlank(definition.getMetricTimeRollupType())) {
            return MetricTimeRollupType.AVERAGE;
        }
        return EnumUtil.parseEnum(MetricTimeRollupType.class, definition.getMetricTimeRollupType());
    }

    public MetricClusterRollupType getMetricClusterRollupType() {
        if (StringUtils.isBlank(definition.getMetricClusterRollupType())) {
            return MetricClusterRollupType.INDIVIDUAL;
        }
        return EnumUtil.parseEnum(MetricClusterRollupType.class, definition.getMetricClusterRollupType());
    }

    /**
     * Get the hole handling type for a metric.  A Metric at it's simplest is a normal counter.
     *
     * @return the type of hole handling expected
     */
    public MetricHoleHandlingType getMetricHoleHandlingType() {
        if (StringUtils.isBlank(definition.getMetricHoleHandlingType())) {
            return MetricHoleHandlingType.REGULAR_COUNTER;
        }
        String holeType = definition.getMetricHoleHandlingType();
        // Text that matches a decoded constant, ignoring case, is also mapped to REGULAR_COUNTER
        // before parseEnum sees it.
        if(strings[2].equalsIgnoreCase(holeType)) {
            return MetricHoleHandlingType.REGULAR_COUNTER;
        }
        return EnumUtil.parseEnum(MetricHoleHandlingType.class, holeType);
    }

    /**
     * Has this attribute been collected?
     */
    public boolean isCollected() {
        return collected;
    }

    public void setCollected(boolean collected) {
        this.collected = collected;
    }

    public boolean isSuppressed() {
        return suppressed;
    }

    public void setSuppressed(boolean suppressed) {
        this.suppressed = suppressed;
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append(strings[1]).append(getAttributeName());
        // getFieldName may return null, which StringBuilder appends as the text "null".
        sb.append(strings[0]).append(getFieldName());
        if (null != definition) {
            sb.append(definition.toString());
        }
        return sb.toString();
    }

    public void putServerNames(MBeanServer server, Set<ObjectName> matchedServerNames) {
        // Resetting the counter to 0 starts a new cache period for all servers, not only the one
        // being stored.
        refreshCount = 0;
        // Null is replaced with an empty set, so a server with no matches is still cached as a
        // found-nothing result.
        namesByServer.put(server, (matchedServerNames != null ? matchedServerNames : Collections.EMPTY_SET));
    }

    public Set<ObjectName> getServerNames(MBeanServer server) {
        // Example with refresh time 720: after putServerNames sets the count to 0, 720 calls to
        // incrementRefreshCount bring it to 720. The next call then clears the entries for every
        // server, sets the count back to MAX_VALUE and returns null, and callers must query again
        // and call putServerNames.
        if (refreshCount >= cache.getRefreshTime()) {
            refreshCount = Integer.MAX_VALUE;
            namesByServer.clear();
            return null;
        } else {
            return namesByServer.get(server);
        }
    }

    /**
     * Counts periods since the last putServerNames; the caller decides what one increment
     * represents.
     */
    public void incrementRefreshCount() {
        refreshCount++;
    }
}
