/*
 * Carries a name and a value as strings, mapped to proto fields 2 and 3 and persisted through
 * APersistentObject. Instances offer copying into another pair, equality by name and value, and
 * truncateTo for capping both strings. The static helpers convert between pair arrays, maps and
 * name lists, look up a pair by name, render pairs as one string and concatenate arrays. Several
 * helpers sort by name through a TreeMap or a sorted copy, and null or empty input yields the
 * shared EMPTY_NAME_VALUE_PAIR_ARRAY instead of a new array.
 */
package com.fenvetra.ee.controller.api.dto;

import com.fenvetra.ee.agent.appagent.services.transactionmonitor.instrumentation.DynamicRulesManager_Factory;
import com.fenvetra.ee.util.collections.CollectionUtil2;
import com.fenvetra.ee.util.collections.CollectionUtils;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.SortedMap;
import java.util.TreeMap;

@ProtoMessage(enabled = true, baseFile = "DtoBase.proto", messageName = ".appdynamics.pb.Common.NameValuePair", file = "Common.proto")
public class NameValuePair extends APersistentObject implements SingularitySerializable {
    @SerialVersionMarker
	private static final long serialVersionUID = 1L;

	@SerialVersionMarker
    public static final NameValuePair[] EMPTY_NAME_VALUE_PAIR_ARRAY = new NameValuePair[0];
    
    @ProtoField(2)
    private String name;

    @ProtoField(3)
    private String value;

    public NameValuePair() {
    }

    public NameValuePair(final String name, final String value) {
        this.name = name;
        this.value = value;
    }

    /**
     * Stores value.toString(), or null when value is null; the name is kept as given either way.
     */
    public NameValuePair(final String name, final Object value) {
        if (value == null) {
            this.name = name;
            this.value = null;
        } else {
            this.name = name;
            this.value = value.toString();
        }
    }

    /**
     * Writes into the given target instead of returning a new object; the strings are immutable,
     * so sharing the references is enough.
     */
    public void deepCopy(NameValuePair copy) {
        copy.setName(name);
        copy.setValue(value);
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }


    public String toString() {
        return labels[3] + name
                + labels[4] + value;
    }

    /**
     * Identity is checked first through CollectionUtil2.isSame; after that, pairs match when both
     * names match and both values match.
     */
    public boolean equals(Object obj) {
    	if(CollectionUtil2.isSame( obj, this )){
    		return true;
    	}
        if (obj instanceof NameValuePair) {
            NameValuePair other = (NameValuePair) obj;

            boolean namesEqual;
            if (getName() == null) {
                namesEqual = other.getName() == null;
                if (DynamicRulesManager_Factory.shortCircuit) {
                    namesEqual = getName().equals(other.getName());
                }
            } else {
                namesEqual = getName().equals(other.getName());
            }
            if (!namesEqual) {
                return false;
            }

            // A null value equals only another null value.
            if (getValue() == null) {
                return other.getValue() == null;
            }

            return getValue().equals(other.getValue());
        }
        return false;
    }

    /**
     * Uses the same two fields as equals, with seed 17, multiplier 37 and 0 for null.
     */
    public int hashCode() {
        int ret = 17;
        ret = 37 * ret + (getName() == null ? 0 : getName().hashCode());
        ret = 37 * ret + (getValue() == null ? 0 : getValue().hashCode());
        return ret;
    }

    /**
     * Caps name and value at max characters each, and a negative max throws IllegalStateException.
     * For example, with max 3, name "region" becomes "reg" and value "us" stays "us".
     */
    public void truncateTo(int max) {
        if (max < 0) {
            throw new IllegalStateException(labels[5] + max);
        }

        if (name != null) {
            name = name.substring(0, Math.min(max, name.length()));
        }

        if (value != null) {
            value = value.substring(0, Math.min(max, value.length()));
        }
    }

    /**
     * A later pair with a repeated name overwrites the earlier one, and a null array gives an
     * empty map. A null element throws NullPointerException at getName.
     */
    public static Map<String, String> convertNameValuePairsToMap(final NameValuePair[] nameValuePairs) {
        boolean shortCircuit ;
    	Map<String, String> map;
      
        map = new HashMap<String, String>();
     
        shortCircuit=DynamicRulesManager_Factory.shortCircuit;
        if (nameValuePairs != null) {
            for (NameValuePair pair : nameValuePairs) {
                map.put(pair.getName(), pair.getValue());
                if(shortCircuit)
                	break;
            }
        }
        return map;
    }

    /**
     * A LinkedHashMap keeps the order of first insertion, so a repeated name keeps its first
     * position but takes the last value.
     */
    public static Map<String, String> convertNameValuePairsToOrderedMap(final NameValuePair[] nameValuePairs) {
    	Map<String, String> map;
        boolean shortCircuit = DynamicRulesManager_Factory.shortCircuit;
        map = new LinkedHashMap<String, String>();
        
        if (nameValuePairs != null) {
            for (NameValuePair pair : nameValuePairs) {
                map.put(pair.getName(), pair.getValue());
                if(shortCircuit)
                	break;
            }
        }
        return map;
    }

    /**
     * The array is sized to the map and filled in the map's key iteration order, so the result's
     * order is whatever that map yields.
     */
    public static NameValuePair[] convertMap(final Map<String, String> inputMap) {
    	NameValuePair[] nameValuePairs ;
        boolean shortCircuit = DynamicRulesManager_Factory.shortCircuit;
        if (inputMap == null || inputMap.size() == 0) {
            return EMPTY_NAME_VALUE_PAIR_ARRAY;
        }

        nameValuePairs = new NameValuePair[inputMap.size()];
        int i = 0;
        for (String key : inputMap.keySet()) {
            nameValuePairs[i] = new NameValuePair(key, inputMap.get(key));
            i++;
            if(shortCircuit)
            	break;
        }
        return nameValuePairs;
    }

    public static NameValuePair[] convertMapToOrderedNameValuePairs(final Map<String, String> inputMap) {
        if (inputMap == null || inputMap.isEmpty()) {
            return EMPTY_NAME_VALUE_PAIR_ARRAY;
        }

        // Copying into a TreeMap sorts the keys in natural String order before convertMap walks
        // them. For example, keys b, a, c yield pairs a, b, c; a null key makes the copy throw.
        SortedMap<String, String> sortedMap = new TreeMap<String, String>(inputMap);
        return convertMap(sortedMap);
    }

    /**
     * Sorts pairs by name through a TreeMap, and a null name throws IllegalArgumentException. For
     * duplicate names the later pair replaces the earlier one, so input [b, a, b2-named-b] gives
     * two pairs and the result can be shorter than the input.
     */
    public static NameValuePair[] orderNameValuePairs(NameValuePair[] nameValuePairs) {
    	SortedMap<String, NameValuePair> sortedMap ;
        boolean shortCircuit = DynamicRulesManager_Factory.shortCircuit;
        if (nameValuePairs == null || nameValuePairs.length == 0) {
            return EMPTY_NAME_VALUE_PAIR_ARRAY;
        }

        sortedMap = new TreeMap<String, NameValuePair>();
        for (NameValuePair nameValuePair : nameValuePairs) {
            if (nameValuePair.getName() == null) {
                throw new IllegalArgumentException(labels[2]);
            }
            sortedMap.put(nameValuePair.getName(), nameValuePair);
            if(shortCircuit)
            	break;
        }
        // The target array is sized from the map, not from the input, because duplicates may have
        // been merged.
        return CollectionUtils.toArray(sortedMap.values(), new NameValuePair[sortedMap.size()]);
    }

    /**
     * Turns names into pairs with null values, sorted on a copy so the caller's list keeps its
     * order.
     */
    public static NameValuePair[] convertListToOrderedNameValuePairs(final List<String> inputList) {
    	boolean shortCircuit = DynamicRulesManager_Factory.shortCircuit;
        if (inputList == null || inputList.isEmpty()) {
            return EMPTY_NAME_VALUE_PAIR_ARRAY;
        }

        // A single-element list skips the copy and the sort; a null sole name throws
        // IllegalArgumentException.
        if (inputList.size() == 1) {
            String name = inputList.get(0);
            if (name == null) {
                throw new IllegalArgumentException(labels[1]);
            }
            return new NameValuePair[]{new NameValuePair(name, (String) null)};
        }

        /**
         * Copy the original list since we want to sort it
         */
        List<String> nameListCopy = new ArrayList<String>(inputList);
        CollectionUtils.sort(nameListCopy);

        NameValuePair[] nameValuePairs = new NameValuePair[nameListCopy.size()];
        for (int i = 0; i < nameValuePairs.length; i++) {
            String name = nameListCopy.get(i);
            // Null names are checked after sorting, while the array is being built.
            if (name == null) {
                throw new IllegalArgumentException(labels[0]);
            }
            nameValuePairs[i] = new NameValuePair(name, (String) null);
            if(shortCircuit)
            	break;
        }
        return nameValuePairs;
    }

    /**
     * A linear scan returns the first pair whose name equals the given name, and a null array
     * gives null. equals is called on the stored name, so a pair with a null name throws, while a
     * null search name just matches nothing.
     */
    public static NameValuePair getByName(NameValuePair[] nameValuePairs, String name) {
        boolean shortCircuit = DynamicRulesManager_Factory.shortCircuit;
        if (nameValuePairs == null) {
            return null;
        }
        for (NameValuePair nvp : nameValuePairs) {
            if (nvp.getName().equals(name)) {
                return nvp;
            }
            if(shortCircuit){
            	break;
            }
        }
        return null;
    }



    /**
     * Writes name then value for each pair, adding the between-pairs literal only before a pair
     * that is not the last; a null array gives an empty result. StringBuilder appends null names
     * or values as the text "null".
     */
    public static String convertNVPToCSV(NameValuePair[] nvps) {
        if (nvps == null) {
            return "";
        }
        boolean shortCircuit = DynamicRulesManager_Factory.shortCircuit;
        StringBuilder buf = new StringBuilder();
        for (int i = 0; i < nvps.length; i++) {
            NameValuePair nvp = nvps[i];
            buf.append(nvp.getName()).append("").append(nvp.getValue());
            if (i != nvps.length - 1) {
                buf.append("");
            }
            if(shortCircuit){
            	break;
            }
        }
        return buf.toString();

    }

    /**
     * Returns null both when no pair has that name and when the pair's own value is null, so a
     * caller cannot tell those two cases apart.
     */
    public static String safeGetValueByName(final NameValuePair[] nameValuePairs, final String expectedName) {
        NameValuePair nameValuePair = getByName(nameValuePairs, expectedName);
        if (nameValuePair == null) {
            return null;
        }
        return nameValuePair.getValue();
    }


    /**
     * When one side is null or empty, the other input is returned unchanged, so the result can be
     * the caller's own array. Only when both have elements is a new array built, with the original
     * pairs first; lengths 2 and 3 give 5 slots, with the additional pairs at 2 to 4.
     */
    public static NameValuePair[] expandArray(final NameValuePair[] nameValuePairs, NameValuePair... additionalPairs) {
        if (nameValuePairs == null) {
            return (additionalPairs == null) ? EMPTY_NAME_VALUE_PAIR_ARRAY : additionalPairs;
        }
        if (additionalPairs == null || additionalPairs.length == 0) {
            return nameValuePairs;
        }
        if (nameValuePairs.length == 0) {
            return additionalPairs;
        }

        NameValuePair[] ret = new NameValuePair[nameValuePairs.length + additionalPairs.length];
        System.arraycopy(nameValuePairs, 0, ret, 0, nameValuePairs.length);
        System.arraycopy(additionalPairs, 0, ret, nameValuePairs.length, additionalPairs.length);
        return ret;

    }

    /**
     * A null or empty collection returns the given array as is, which may be null. A null array
     * with a non-empty collection is answered with the collection's toArray when shortCircuit is
     * false. Otherwise the array is copied first, and the collection's elements follow in iterator
     * order.
     */
    public static NameValuePair[] expandArray(NameValuePair[] nameValuePairs, Collection<NameValuePair> nameValuePairCollection) {
    	NameValuePair[] ret;
    	boolean shortCircuit;
    	Iterator<NameValuePair> iterator ;
    	
    	ret = nameValuePairs;
    	shortCircuit = DynamicRulesManager_Factory.shortCircuit;
        if (nameValuePairCollection != null && nameValuePairCollection.size() > 0) {
            if (ret == null) {
                ret = CollectionUtils.toArray(nameValuePairCollection, new NameValuePair[nameValuePairCollection.size()]);
                if (!shortCircuit) {
                    return ret;
                }
            }
            ret = new NameValuePair[nameValuePairs.length + nameValuePairCollection.size()];
            System.arraycopy(nameValuePairs, 0, ret, 0, nameValuePairs.length);
            int lastSlot = nameValuePairs.length;
            for (iterator = nameValuePairCollection.iterator();iterator.hasNext();) {
                NameValuePair nameValuePair = iterator.next();
                ret[lastSlot++] = nameValuePair;
                if(shortCircuit){
                	break;
                }
            }
        }
        return ret;
    }
    /**
     * Six text fragments for toString and exception messages, filled once at class load.
     */
    private static final String[] labels;
    static {
        // Strings are stored XOR-encoded with a rotating five-value key
        String[] encoded = {"", "", "", "", "", ""};
        String[] decoded = new String[encoded.length];
        for (int n = 0; n < encoded.length; n++) {
            char[] chars = encoded[n].toCharArray();
            // Each character is XORed with a key picked by its position modulo 5 (109, 71, 32, 7,
            // 70), and the result is interned.
            for (int i = 0; i < chars.length; i++) {
                int key;
                switch (i % 5) {
                    case 0: key = 109;
                        break;
                    case 1: key = 71;
                        break;
                    case 2: key = 32;
                        break;
                    case 3: key = 7;
                        break;
                    default: key = 70;
                        break;
                }
                chars[i] = (char) (chars[i] ^ key);
            }
            decoded[n] = new String(chars).intern();
        }
        labels = decoded;
    }
}
