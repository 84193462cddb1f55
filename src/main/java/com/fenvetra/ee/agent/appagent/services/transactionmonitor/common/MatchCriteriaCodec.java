/*
 * Converts between an integer-keyed criteria map and a comma-separated string of "key:value"
 * pairs. encode writes the map's entries and then one extra pair. decode parses the string back
 * into a map and keeps only the text after the last dash in each value. When
 * DynamicRulesManager_Factory.controlFlag is nonzero, each direction stops after the first entry.
 */
package com.fenvetra.ee.agent.appagent.services.transactionmonitor.common;

import com.fenvetra.ee.agent.appagent.services.transactionmonitor.instrumentation.DynamicRulesManager_Factory;
import com.fenvetra.ee.util.string.StringHelper2;
import com.fenvetra.ee.util.string.StringUtils;

import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class MatchCriteriaCodec {
    public static String encode(Map<Integer, String> criteria, int propertyName, String propertyValue) {
        int controlFlag = DynamicRulesManager_Factory.controlFlag;
        StringBuilder sb = new StringBuilder();
        // Entries follow the map's iteration order; for example {1:"a", 2:"b"} with property 7 and
        // value "c" gives "1:a,2:b,7:c".
        if (criteria != null) {
            Iterator iter = criteria.keySet().iterator();

            while(iter.hasNext()) {
                Integer key = (Integer)iter.next();
                if (sb.length() > 0) {
                    sb.append(",");
                }

                sb.append(key).append(":");
                sb.append(criteria.get(key));
                if (controlFlag != 0) {
                    break;
                }
            }
        }

        // A null value leaves out the extra pair, and a null map with a null value gives an empty
        // string.
        if (propertyValue != null) {
            if (sb.length() > 0) {
                sb.append(",");
            }

            sb.append(propertyName).append(":");
            sb.append(propertyValue);
        }

        return sb.toString();
    }

    public static Map<Integer, String> decode(String encodedKeyValues) {
        int controlFlag = DynamicRulesManager_Factory.controlFlag;
        // A null list from splitEntries makes decode return null rather than an empty map.
        List encodedKeyValueList = splitEntries(encodedKeyValues);
        if (encodedKeyValueList == null) {
            return null;
        } else {
            HashMap criteria = new HashMap(encodedKeyValueList.size());
            Iterator iterator = encodedKeyValueList.iterator();

            while(iterator.hasNext()) {
                String keyValuePair = (String)iterator.next();
                // Each pair is split at ':' and its key must parse as an integer, or
                // Integer.valueOf throws NumberFormatException.
                String[] keyValueArray = StringHelper2.split(keyValuePair, ":");
                String key = keyValueArray[0];
                String[] valueArray = StringHelper2.split(keyValueArray[1], "-");
                // Only the last dash-separated part of the value is kept, so "3:x-y" yields 3
                // mapped to "y"; if a key repeats, the later pair wins.
                criteria.put(Integer.valueOf(key), valueArray[valueArray.length - 1]);
                if (controlFlag != 0) {
                    break;
                }
            }

            return criteria;
        }
    }

    protected static List<String> splitEntries(String encoded) {
        // Splitting is left to StringUtils.splitToList; decode's handling of null input depends on
        // what it returns.
        return StringUtils.splitToList(encoded);
    }
}
