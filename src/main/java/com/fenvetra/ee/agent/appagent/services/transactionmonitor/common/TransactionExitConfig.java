/*
 * Turns a parameter string into a correlation key with a name, a qualifier and an ordered list of
 * caller-chain exit points, or uses the raw string as the name alone. When parsing, init runs
 * parseParams to get a key/value map, reads the name and qualifier from it, and passes the map to
 * buildExitPoints. buildExitPoints zips several comma-style lists from that map into entries.
 * computeHash then caches one hash over all three parts. equals compares those same parts against
 * any CorrelationKey.
 */
package com.fenvetra.ee.agent.appagent.services.transactionmonitor.common;

import com.fenvetra.ee.agent.appagent.services.transactionmonitor.instrumentation.DynamicRulesManager_Factory;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.nonboot.spi.CallerChainEntry;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.AgentContext;
import com.fenvetra.ee.agent.util.CollectionUtils;
import com.fenvetra.ee.util.EnumUtil;
import com.fenvetra.ee.util.collections.CollectionUtil2;
import com.fenvetra.ee.util.javaspecific.JavaSpecificList;
import com.fenvetra.ee.util.spi.TokenIterator;
import com.fenvetra.ee.util.string.StringUtils;
import com.fenvetra.ee.controller.api.dto.transactionmonitor.TransactionExitPointType;

import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class TransactionExitConfig implements CorrelationKey
{
    private String name;
    private String qualifier;
    /**
     * Reassigned by init when parsing; otherwise it keeps the empty list made in the constructor.
     */
    private List<CallerChainEntry> exitPoints;
    /**
     * Cached once by computeHash and returned by hashCode, so it must be recomputed whenever name,
     * qualifier or exitPoints change.
     */
    private int hash;
    /**
     * Map keys read by position: 0, 5, 3 and 2 hold parallel lists, 4 holds match criteria, 1
     * holds a boolean, 6 holds the name and 7 holds the qualifier.
     */
    private static final String[] lookupKeys;
    
    public TransactionExitConfig(final String name, final boolean parse) {
        this.exitPoints = CollectionUtils.createList();
        this.hash = 0;
        this.init(name, parse);
    }
    
    public void init(final String s, final boolean parse) {
        if (parse) {
            final Map<String, String> stringMap = this.parseParams(s);
            this.name = stringMap.get(TransactionExitConfig.lookupKeys[6]);
            this.qualifier = stringMap.get(TransactionExitConfig.lookupKeys[7]);
            this.exitPoints = this.buildExitPoints(stringMap);
            this.computeHash(this.name, this.qualifier, this.exitPoints);
            // With the flag at zero, parsing ends here. Otherwise the code below overwrites the
            // name with the raw string and rehashes it, but keeps the parsed qualifier and exit
            // points.
            if (DynamicRulesManager_Factory.controlFlag == 0) {
                return;
            }
        }
        this.name = s;
        this.computeHash(this.name, null, null);
    }
    
    /**
     * Builds the hash as name, then each exit point, then qualifier. For example, name hash 5, one
     * entry hash 2 and qualifier hash 3 give 5*31+2=157, then 157*31+3=4870. A null name leaves
     * the earlier hash as the seed.
     */
    private void computeHash(final String s, final String s2, final List<CallerChainEntry> list) {
        final int flag = DynamicRulesManager_Factory.controlFlag;
        if (s != null) {
            this.hash = s.hashCode();
        }
        if (list != null && !list.isEmpty()) {
            final Iterator<CallerChainEntry> iterator = list.iterator();
            // While the flag is zero every entry is folded in; a nonzero flag stops after the
            // first entry.
            do {
                if (!iterator.hasNext()) {
                    break;
                }
                final CallerChainEntry callerChainEntry = iterator.next();
                this.hash = 31 * this.hash + callerChainEntry.hashCode();
            } while (flag == 0);
        }
        if (s2 != null) {
            this.hash = 31 * this.hash + s2.hashCode();
        }
    }
    
    protected List<CallerChainEntry> buildExitPoints(final Map<String, String> map) {
        final int flag = DynamicRulesManager_Factory.controlFlag;
        final String s = TransactionExitConfig.lookupKeys[0];
        final JavaSpecificList<CallerChainEntry> list = new JavaSpecificList<CallerChainEntry>();
        final List<String> splitList = this.splitList(map.get(s));
        final List<String> splitList2 = this.splitList(map.get(TransactionExitConfig.lookupKeys[5]));
        final List<String> splitList3 = this.splitList(map.get(TransactionExitConfig.lookupKeys[2]));
        final List<String> splitList4 = this.splitList(map.get(TransactionExitConfig.lookupKeys[3]));
        Map<Integer, String> map2 = null;
        final boolean enabled = AgentContext.matchCriteriaEnabled;
        if (enabled) {
            map2 = MatchCriteriaCodec.decode(map.get(TransactionExitConfig.lookupKeys[4]));
        }
        // The lists at keys 0 and 3 must pair one-to-one; on any size mismatch the result is an
        // empty list. The list at key 5 is also indexed by i, so it must be at least as long.
        if (splitList.size() != splitList4.size()) {
            return list;
        }
        int i = 0;
        while (i < splitList.size()) {
            final String value = splitList.get(i);
            final String value2 = splitList4.get(i);
            final TransactionExitPointType type = EnumUtil.parse(TransactionExitPointType.class, splitList2.get(i));
            if (splitList3.isEmpty()) {
                EnumUtil.verify(type, type);
                if (flag != 0) {
                    final String s3 = splitList3.get(i);
                }
            } else {
                final String s2 = splitList3.get(i);
            }
            // Entry i pairs element i of key 0 with element i of key 3. For example, "a,b" and
            // "x,y" give (a,x) and (b,y).
            final CallerChainEntry callerChainEntry = new CallerChainEntry(value, value2, type);
            if (enabled && map2 != null) {
                // criteria are keyed by 1-based position
                callerChainEntry.setQualifier(map2.get(i + 1));
            }
            list.add(callerChainEntry);
            ++i;
            if (flag != 0) {
                break;
            }
        }
        // When key 1 parses as true, one more entry is appended. It runs from the last key-3 value
        // to the current node name and uses the last parsed type, so with the example above it is
        // (y, node). This needs non-empty lists at keys 3 and 5.
        if (StringUtils.toBoolean(map.get(TransactionExitConfig.lookupKeys[1]), false)) {
            list.add(new CallerChainEntry(splitList4.get(splitList4.size() - 1), AgentContext.getCurrentNodeName(), EnumUtil.parse(TransactionExitPointType.class, splitList2.get(splitList2.size() - 1))));
        }
        return list;
    }
    
    /**
     * Overridable hook that turns one map value into the list that buildExitPoints indexes.
     */
    protected List<String> splitList(final String s) {
        return StringUtils.splitToList(s);
    }
    
    /**
     * Each outer token is split again into a key and an optional value. A key with no value maps
     * to the empty string, and a repeated key keeps its last value.
     */
    private Map<String, String> parseParams(final String s) {
        final int flag = DynamicRulesManager_Factory.controlFlag;
        final HashMap<String, String> hashMap = new HashMap<String, String>();
        final TokenIterator tokenize = StringUtils.tokenize(s, "");
        while (tokenize.hasMoreTokens()) {
            final TokenIterator tokenize2 = StringUtils.tokenize(tokenize.nextToken(), "");
            final String key = tokenize2.nextToken();
            if (tokenize2.hasMoreTokens()) {
                hashMap.put(key, tokenize2.nextToken());
                if (flag != 0) {
                    hashMap.put(key, "");
                }
            } else {
                hashMap.put(key, "");
            }
            if (flag != 0) {
                break;
            }
        }
        return hashMap;
    }
    
    @Override
    public int hashCode() {
        return this.hash;
    }
    
    @Override
    public String getName() {
        return this.name;
    }
    
    @Override
    public String getQualifier() {
        return this.qualifier;
    }
    
    @Override
    public List<CallerChainEntry> getExitPoints() {
        return this.exitPoints;
    }
    
    /**
     * Callers must not ask this key for a descriptor; it always throws.
     */
    @Override
    public String getDescriptor() {
        throw new UnsupportedOperationException();
    }
    
    @Override
    public boolean equals(final Object o) {
        // Accepts any CorrelationKey implementation, not only this class, and compares name,
        // qualifier and exit points with null-aware equality.
        final boolean isCorrelationKey = o instanceof CorrelationKey;
        final boolean matches = true;
        if (isCorrelationKey) {
            final CorrelationKey correlationKey = (CorrelationKey)o;
            if (CollectionUtil2.areEqual(this.name, correlationKey.getName()) && CollectionUtil2.areEqual(this.qualifier, correlationKey.getQualifier()) && CollectionUtil2.areEqual(this.exitPoints, correlationKey.getExitPoints())) {
                return matches;
            }
        }
        return false;
    }
    
    @Override
    public String toString() {
        return "";
    }
    
    static {
        // decodes the lookup keys with a repeating five-value XOR key
        final String[] encoded = { "", "", "", "", "", "", "", "" };
        final String[] o = new String[8];
        for (int k = 0; k < encoded.length; ++k) {
            final char[] charArray = encoded[k].toCharArray();
            for (int j = 0; j < charArray.length; ++j) {
                final int key;
                switch (j % 5) {
                    case 0: {
                        key = 'L';
                        break;
                    }
                    case 1: {
                        key = '4';
                        break;
                    }
                    case 2: {
                        key = 'B';
                        break;
                    }
                    case 3: {
                        key = 'D';
                        break;
                    }
                    default: {
                        key = 0x19;
                        break;
                    }
                }
                // Each character is XORed with one of five values, chosen by its position modulo
                // 5.
                charArray[j] ^= key;
            }
            // Interning returns a canonical String instance for each decoded key.
            o[k] = new String(charArray).intern();
        }
        lookupKeys = o;
    }
}
