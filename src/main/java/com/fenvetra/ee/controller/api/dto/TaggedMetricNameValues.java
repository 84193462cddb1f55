/*
 * Extends the name/value container with a metric count, an array of metric properties and a
 * name-keyed property map. It can flatten that map into plain name-to-value strings.
 */
package com.fenvetra.ee.controller.api.dto;

import java.util.HashMap;
import java.util.Map;

public class TaggedMetricNameValues extends NameValueContainer
{
    public static final String label;
    /**
     * Set independently of metrics; nothing in this class keeps it equal to the array length.
     */
    private int count;
    private MetricProperty[] metrics = null;
    /**
     * Transient, so Java serialization of this container leaves it out; a deserialized copy has it
     * null, and toStringMap then returns an empty map.
     */
    private transient Map<String, MetricProperty> propertyMap = null;

    // label text is stored XOR-encoded and decoded at class load
    static
    {
        char[] chars = "".toCharArray();
        for (int i = 0; i < chars.length; i++)
        {
            int key;
            switch (i % 5)
            {
                case 0:
                    key = 89;
                    break;
                case 1:
                    key = 80;
                    break;
                case 2:
                    key = 9;
                    break;
                case 3:
                    key = 8;
                    break;
                default:
                    key = 66;
                    break;
            }
            chars[i] = (char) (chars[i] ^ key);
        }
        label = new String(chars).intern();
    }

    public Map<String, MetricProperty> getPropertyMap()
    {
        return this.propertyMap;
    }

    public void setPropertyMap(Map<String, MetricProperty> propertyMap)
    {
        this.propertyMap = propertyMap;
    }

    public MetricProperty[] getMetrics()
    {
        return this.metrics;
    }

    public void setMetrics(MetricProperty[] metrics)
    {
        this.metrics = metrics;
    }

    public void setCount(int count)
    {
        this.count = count;
    }

    public int getCount()
    {
        return this.count;
    }

    public TaggedMetricNameValues()
    {
        // Only the no-argument constructor replaces the null initializer with an empty array; the
        // map constructor leaves metrics null.
        this.metrics = new MetricProperty[0];
    }

    public TaggedMetricNameValues(Map<String, MetricProperty> propertyMap)
    {
        this.propertyMap = propertyMap;
    }

    /**
     * Keys come from each property's getName, not from the map's own keys; when two properties
     * share a name, the one iterated last wins. A null map yields an empty map.
     */
    public Map<String, String> toStringMap()
    {
        Map ret = new HashMap();
        if (this.propertyMap != null)
        {
            for (MetricProperty value : this.propertyMap.values())
            {
                ret.put(value.getName(), value.getValue());
            }
        }
        return ret;
    }
}
