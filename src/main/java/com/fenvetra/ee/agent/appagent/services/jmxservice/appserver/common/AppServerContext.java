/*
 * Keeps the JMX metric rules the agent collects, keyed by rule id, in two concurrent maps: one for
 * active rules and one for exclusion rules, each entry an MBeanDescriptor built by the injected
 * factory. applyRules routes each incoming rule into one of the maps and keeps the two maps
 * consistent for the same id. When a rule is removed, its attribute states are evicted from the
 * metric registry. groupEnabledRulesByType and isExcluded compare active descriptors against the
 * exclusions by matching ObjectName domains and key values with * and ? wildcards. A
 * ReentrantLock, also exposed to callers, guards removal and disabling.
 */
package com.fenvetra.ee.agent.appagent.services.jmxservice.appserver.common;

import com.fenvetra.ee.controller.api.dto.jmx.JMXMetricRule;
import com.fenvetra.util.org.apache.log4j.Logger;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ConcurrentMap;
import java.util.concurrent.locks.ReentrantLock;

import javax.inject.Inject;
import javax.inject.Singleton;
import javax.management.MBeanServer;
import javax.management.MalformedObjectNameException;
import javax.management.ObjectName;

@Singleton
public class AppServerContext {

    private static final Logger logger;

    // message texts, stored encoded and decoded once when the class is loaded
    private static final String[] STRINGS;

    static {
        // Each entry is decoded exactly once, here. The index into STRINGS is the only link
        // between a call site and its text, so entries must keep their positions.
        String[] encoded = {
                "", "", "", "", "", "", "", "",
                "", "", "", "", "", "", "", "",
                "", "", "", "", "", "", "", "",
                "", "", "", "", "", "", "", ""
        };
        STRINGS = new String[encoded.length];
        for (int index = 0; index < encoded.length; index++) {
            STRINGS[index] = decode(encoded[index]);
        }
        logger = Logger.getLogger(decode(""));
    }

    /**
     * Replaced as a whole by setServerMap, which stores the caller's map without copying it. The
     * field is volatile so readers on other threads see the newest reference.
     */
    private volatile Map<String, Set<MBeanServer>> serverMap = new HashMap<>(1);

    /**
     * Rule id to descriptor for every non-exclusion rule that was added successfully. It is a
     * ConcurrentHashMap, so groupEnabledRulesByType can iterate it without the lock while other
     * threads change it.
     */
    private ConcurrentMap<Long, MBeanDescriptor> activeRules = new ConcurrentHashMap<>(6);

    /**
     * Rule id to descriptor for exclusion rules. isExcluded checks names against these, and
     * removeRules checks here before touching the active rules.
     */
    private ConcurrentMap<Long, MBeanDescriptor> excludedRules = new ConcurrentHashMap<>(1);

    private final MetricRegistry registry;

    private final MBeanMetricRuleFactory entryFactory;

    /**
     * Guards removeRule and disableDomainRules. Because the lock is reentrant, a caller that
     * already holds it through lockRules can still call methods that take it again.
     */
    private ReentrantLock lock = new ReentrantLock();

    /**
     * Static, so all instances share it. It starts as an empty list, which makes matchesObjectName
     * return false until setObjectNameFilters is called.
     */
    protected static volatile List<JmxObjectNameFilter> objectNameFilters = Collections.emptyList();

    @Inject
    public AppServerContext(MetricRegistryImpl registry, MBeanMetricRuleFactory entryFactory) {
        this.registry = registry;
        this.entryFactory = entryFactory;
    }

    // XOR with a repeating five value key
    private static String decode(String encoded) {
        char[] chars = encoded.toCharArray();
        for (int index = 0; index < chars.length; index++) {
            int key;
            switch (index % 5) {
            case 0:
                key = 39;
                break;
            case 1:
                key = 12;
                break;
            case 2:
                key = 80;
                break;
            case 3:
                key = 80;
                break;
            default:
                key = 54;
                break;
            }
            chars[index] = (char) (chars[index] ^ key);
        }
        // Interning makes equal decoded texts share one instance. Applying decode twice gives back
        // the input, because XOR with the same key undoes itself.
        return new String(chars).intern();
    }

    /**
     * Returns the object name filters
     *
     * @return the object name filters
     */
    private static List<JmxObjectNameFilter> getObjectNameFilters() {
        return objectNameFilters;
    }

    /**
     * Sets the object name filters
     * @param objectNameFilters the object name filters
     */
    public static void setObjectNameFilters(List<JmxObjectNameFilter> objectNameFilters) {
        // Swaps the list reference without copying the list. The field is volatile, so the next
        // matchesObjectName call on any thread iterates the new list.
        AppServerContext.objectNameFilters = objectNameFilters;
    }

    public void setServerMap(Map<String, Set<MBeanServer>> serverMap) {
        this.serverMap = serverMap;
    }

    /**
     * Hands out the live map as a raw ConcurrentMap. Changes made through it alter this context's
     * active rules directly and bypass the lock.
     */
    public ConcurrentMap getActiveRules() {
        return this.activeRules;
    }

    public Map<String, Set<MBeanServer>> getServerMap() {
        return this.serverMap;
    }

    /**
     * True when the server map has either of two fixed keys taken from the message table.
     */
    public boolean containsServerDomain() {
        return serverMap.containsKey(STRINGS[31]) || serverMap.containsKey(STRINGS[30]);
    }

    // Returns true if the object name conforms to any whitelisted name / keys
    public static boolean matchesObjectName(ObjectName objectName, String type) {

        // A filter passes only when its object name test accepts the name and its included keys
        // contain the given type. The first filter that passes ends the search.
        for (JmxObjectNameFilter filter : getObjectNameFilters()) {
            if (filter.getObjectName().apply(objectName) && filter.getIncludedKeys().containsKey(type)) {
                return true;
            }
        }

        return false;
    }

    /**
     * Each successful lockRules or tryLockRules call must be matched by one unlockRules on the
     * same thread. ReentrantLock throws IllegalMonitorStateException if unlock is called by a
     * thread that does not hold the lock.
     */
    public void lockRules() {
        lock.lock();
    }

    public boolean tryLockRules() {
        return lock.tryLock();
    }

    public void unlockRules() {
        lock.unlock();
    }

    public void applyRules(JMXMetricRule[] rules) {
        // A null or empty array changes nothing. Any exception for one rule is caught below and
        // logged, so the remaining rules are still applied.
        if (null != rules && rules.length > 0) {
            for (JMXMetricRule rule : rules) {
                try {

                    if (logger.isTraceEnabled()) {
                        logger.trace(STRINGS[22] + rule + STRINGS[23]);
                    }

                    // The exclusion descriptor is built from the raw pattern, with no
                    // normalization. Any active rule with the same id is then removed and its
                    // attributes are evicted.
                    if (rule.isExclude()) {
                        MBeanDescriptor excludedMBean =
                                entryFactory.createRule(rule, new ObjectName(rule.getMbeanQuery().getMbeanPattern()));
                        excludedRules.put(rule.getId(), excludedMBean);
                        logger.info(STRINGS[24] + rule + "");
                        removeRule(rule.getId());
                    } else {
                        // For an id that is already active, the old descriptor is removed first so
                        // that its attributes are evicted from the registry before the new
                        // descriptor takes its place.
                        if (null == activeRules.get(rule.getId())) {

                            addRule(rule);
                        } else {

                            removeRule(rule.getId());
                            addRule(rule);
                        }

                        // This line is reached only if addRule succeeded, so a malformed pattern
                        // leaves any earlier exclusion with this id in place.
                        excludedRules.remove(rule.getId());
                    }

                } catch (Exception e) {

                    logger.error(STRINGS[21] + rule + STRINGS[20], e);
                }
            }
        }
    }

    /**
     * Groups only descriptors that are enabled, keyed and not excluded. The grouping key is the
     * value of one fixed key property of each descriptor's ObjectName. A name that lacks that key
     * gives null, which HashMap accepts as a key, so all such descriptors share the null group.
     */
    public Map<String, List<MBeanDescriptor>> groupEnabledRulesByType() {

        Map<String, List<MBeanDescriptor>> enabledRules = new HashMap<>();

        for (MBeanDescriptor mbeanDescriptor : activeRules.values()) {

            if (mbeanDescriptor.getMetricRule().isEnabled()) {
                if (mbeanDescriptor.isKeyed() && !isExcluded(mbeanDescriptor.getObjectName())) {

                    String type = mbeanDescriptor.getObjectName().getKeyPropertyList().get(STRINGS[27]);
                    List<MBeanDescriptor> beans = enabledRules.get(type);
                    if (beans == null) {
                        beans = new ArrayList<>();
                        enabledRules.put(type, beans);
                    }
                    beans.add(mbeanDescriptor);
                }
            }
        }
        return enabledRules;
    }

    /**
     * Each id is first removed from the exclusions. If it was an exclusion, it is only logged and
     * the active map is untouched; otherwise the active rule is removed and its attributes are
     * evicted.
     */
    public void removeRules(Set<Long> ruleIds) {
        for (Long ruleId : ruleIds) {

            MBeanDescriptor mBeanDescriptor = excludedRules.remove(ruleId);

            if (mBeanDescriptor == null) {
                removeRule(ruleId);
                continue;
            }
            logger.info(STRINGS[19] + mBeanDescriptor.getMetricRule() + "");
        }
    }

    /**
     * Runs under the rules lock, so eviction cannot interleave with disableDomainRules or with a
     * caller holding lockRules. An unknown id is a no-op.
     */
    private void removeRule(long ruleId) {
        try {
            lockRules();
            MBeanDescriptor descriptor = activeRules.remove(ruleId);
            if (descriptor != null) {
                logger.info(STRINGS[18] + descriptor.getMetricRule() + "");

                // explicit removal of all attributes
                for (JmxAttributeState attributeName : descriptor.getAttributes()) {
                    registry.evict(attributeName);
                }
            }
        } finally {
            unlockRules();
        }
    }

    /**
     * Exclusion rules that are disabled are ignored. A name counts as excluded when any enabled
     * exclusion matches both its domain and every key in the exclusion pattern.
     */
    public boolean isExcluded(ObjectName name) {
        for (MBeanDescriptor descriptor : excludedRules.values()) {
            if (descriptor.getMetricRule().isEnabled() && keysMatch(name, descriptor.getObjectName())) {
                return true;
            }
        }
        return false;
    }

    // Turns off collection for the active rules of one fixed domain and for their attributes.
    public void disableDomainRules() {
        try {
            lockRules();
            for (MBeanDescriptor entry : activeRules.values()) {
                // The domain is compared ignoring case. Matching entries stay in activeRules; they
                // are only marked disabled and their attribute states are set to not collected. A
                // null attribute list is skipped.
                if (STRINGS[0].equalsIgnoreCase(entry.getMetricRule().getDomain())) {
                    entry.setDisabled(true);
                    List<JmxAttributeState> states = entry.getAttributes();
                    if (null != states) {
                        for (JmxAttributeState state : states) {
                            state.setCollected(false);
                        }
                    }

                }
            }
        } finally {
            unlockRules();
        }
    }

    /**
     * Only when the extracted domain equals one fixed text does the pattern go through
     * normalizePattern before the ObjectName is built. put replaces any descriptor already stored
     * under the same id.
     */
    private void addRule(JMXMetricRule rule) throws MalformedObjectNameException {

        String mbeanPattern = rule.getMbeanQuery().getMbeanPattern();
        String domain = extractDomain(mbeanPattern);
        ObjectName queryName = STRINGS[26].equals(domain)
                ? new ObjectName(normalizePattern(mbeanPattern))
                : new ObjectName(mbeanPattern);
        activeRules.put(rule.getId(), entryFactory.createRule(rule, queryName));
        logger.info(STRINGS[25] + rule + "");
    }

    /**
     * Returns the characters before the first ':' or the whole pattern if there is none. For
     * example, "a*:type=x" gives "a*". A newline throws. A '=' is kept, but it must be followed
     * later by a ':': for "a=b" the scan runs off the end and throws.
     */
    private String extractDomain(final String pattern) throws MalformedObjectNameException {
        StringBuilder quotedPattern = new StringBuilder();

        final char[] patternChars = pattern.toCharArray();
        final int length = patternChars.length;

        int i = 0;
        do {
            if (i >= length)
                break;
            final char c = patternChars[i];

            switch (c) {
            case '\n':
                throw new MalformedObjectNameException(STRINGS[28]);
            case ':':
                return (quotedPattern.toString());
            case '=':
                i++;
                // a '=' requires a ':' somewhere after it
                int separatorIdx = i;
                while (separatorIdx < length && patternChars[separatorIdx++] != ':') {
                    if (separatorIdx == length) {
                        throw new MalformedObjectNameException(STRINGS[29]);
                    }
                }
                break;
            case '?':
            case '*':
                i++;
                break;
            default:
                i++;
                break;
            }
            quotedPattern.append(c);
        } while (true);

        return quotedPattern.toString();
    }

    /**
     * Strips one pair of surrounding double quotes only when the string has at least two
     * characters and both ends are quotes. For example, "\"x\"" becomes x, while a lone "\"" is
     * returned unchanged.
     */
    public static String unquote(String v) {
        int len = v.length();
        if (len >= 2 && v.charAt(0) == '"' && v.charAt(len - 1) == '"') {
            return v.substring(1, len - 1);
        } else {
            return v;
        }
    }

    /**
     * Copies the domain and its ':' and then parses the comma-separated key properties, throwing
     * MalformedObjectNameException on bad input. Keys may not start with '=' or contain ? : * , or
     * a newline. Quoted values need a closing quote and allow only the escapes \\ \n \* \? \".
     * Unquoted values end at ','.
     */
    private String normalizePattern(final String pattern) throws MalformedObjectNameException {
        StringBuilder quotedPropertyKeys = new StringBuilder();

        final char[] patternChars = pattern.toCharArray();
        final int length = patternChars.length;

        int i = 0;
        domainLoop:
        do {
            if (i >= length)
                break;
            final char c = patternChars[i];
            switch (c) {
            case '\n':
                throw new MalformedObjectNameException(STRINGS[15]);
            case ':':
                // the domain ends here, the key properties follow
                i++;
                quotedPropertyKeys.append(c);
                break domainLoop;
            case '=':
                i++;
                // a '=' requires a ':' somewhere after it
                int separatorIdx = i;
                while (separatorIdx < length && patternChars[separatorIdx++] != ':') {
                    if (separatorIdx == length) {
                        throw new MalformedObjectNameException(STRINGS[8]);
                    }
                }
                break;
            case '*':
            case '?':
                i++;
                break;
            default:
                i++;
                break;
            }
            quotedPropertyKeys.append(c);
        } while (true);

        // the pattern must contain key properties after the domain
        int patternLength = i;
        // Throws when no ':' was found, and also when ':' is the last character. For example, both
        // "d" and "d:" are rejected.
        if (patternLength == (length))
            throw new MalformedObjectNameException(STRINGS[16]);

        StringBuilder normalized = quotedPropertyKeys;

        boolean hasWild = false; // has * wildcard
        boolean hasPattern = false; // value has * or ? wildcard
        boolean isQuoted = false;

        while (i < length) {
            final char wildCard;
            wildCard = patternChars[i];

            if (wildCard == '*') {
                // Only one bare * property is allowed, and it must be followed by ',' or by the
                // end of the pattern.
                if (hasWild) // only one * wildcard is allowed among the key properties
                    throw new MalformedObjectNameException(STRINGS[9]);

                hasWild = true;
                i++;

                if (i < length && patternChars[i] != ',') {
                    throw new MalformedObjectNameException(STRINGS[1]);
                }
                if (i == length) // if trailing end wildcard
                {
                    normalized.append(wildCard);
                    break;
                } else {

                    i++;

                    normalized.append(wildCard);
                    continue;
                }
            }

            int propNameBegin = i;
            char c = patternChars[i];

            if (i < length && c == '=') // property starts with equals
            {
                throw new MalformedObjectNameException(STRINGS[4]);
            }
            // read the property key up to '='
            while (i < length && (c = patternChars[i++]) != '=') {
                switch (c) {
                case '?':
                case ':':
                case '*':
                case ',':
                case '\n':
                    String invalidCharacter = (c == '\n') ? STRINGS[14] : "" + c;
                    throw new MalformedObjectNameException(STRINGS[17] + invalidCharacter + STRINGS[13]);
                default:
                    normalized.append(c);
                }
            }
            if (patternChars[i - 1] == '=') {
                normalized.append("");
            }
            if (patternChars[i - 1] != '=') {
                throw new MalformedObjectNameException(STRINGS[11]);
            }

            final int propValueBegin = i;
            final int propertyNameLength = propValueBegin - propNameBegin - 1;

            // check if the property value is quoted
            if (i < length && (c = patternChars[i]) == '"') {

                isQuoted = true;
                for (i = i + 1; i < length && (c = patternChars[i]) != '"'; i++) {
                    // A backslash keeps only the escaped character in the output; any other
                    // escaped character throws.
                    if (c == '\\') {

                        if (++i == length) // pattern ends in escape character
                            throw new MalformedObjectNameException(STRINGS[6]);

                        if ((c = patternChars[i]) == '\\' || c == 'n' || c == '*' || c == '?' || c == '"') {
                            normalized.append(c);
                        } else {
                            throw new MalformedObjectNameException(STRINGS[7] + c + STRINGS[10]);
                        }
                    } else if (c == '\n')
                        throw new MalformedObjectNameException(STRINGS[12]);
                    else {

                        switch (c) {
                        case '?':
                        case '*':
                            hasPattern = true;
                        default:
                            normalized.append(c);
                        }
                    }
                }

                if (i == length) // matching " was not found
                    throw new MalformedObjectNameException(STRINGS[2]);
                int propValueEnd = ++i;
                patternLength = propValueEnd - propValueBegin;
            } else {
                isQuoted = false;
                // Unquoted values are written out wrapped in double quotes. Finding ? or * in a
                // value sets hasPattern.
                normalized.append('"');
                while (i < length && (c = patternChars[i]) != ',') {

                    switch (c) {
                    case '?':
                    case '*':
                        hasPattern = true;
                    default:
                        i++;
                        normalized.append(c);
                        break;
                    }
                }
                int propValueEnd = i;
                final int propValueLength = propValueEnd - propValueBegin;

                if (i <= length)
                    normalized.append('"');

                if (i < length && (c = patternChars[i]) == ',') {
                    normalized.append(c);
                }
            }
            // Landing on the last index after a value means the pattern ends with a stray
            // separator. For example, "d:k=v," (length 6) leaves i at 5, so it throws.
            if (i == length - 1) {
                if (isQuoted) {
                    throw new MalformedObjectNameException(STRINGS[5] + patternChars[i] + "");
                } else
                    throw new MalformedObjectNameException(STRINGS[3]);
            }

            // Steps past the ',' between properties.
            i++;
        } // comma separated values

        return normalized.toString();
    }

    /**
     * Matches recursively: '?' consumes exactly one target character, '*' tries every split point,
     * and any other character must match exactly. The result is true only when both arrays are
     * fully consumed. For example, with "a*c" against "abc", 'a' matches, then '*' retries "c"
     * from offset 1 (fails on 'b') and from offset 2 (matches, and offset 3 equals the length).
     */
    private boolean wildcardMatch(char[] target, final char[] rawPattern, int targetOffset, int patternOffset) {
        // (T)- [Target (JMX)]
        // (P)- [Pattern ]
        int lengthT = target.length;
        int lengthP = rawPattern.length;

        while (patternOffset < lengthP) {
            char rawPatternChar = rawPattern[patternOffset++];

            switch (rawPatternChar) {
            case '?': {
                // consume one character if any exist
                if (++targetOffset <= lengthT) {
                    break;
                } else {
                    // not enough characters remaining to consume character
                    return false;
                }
            }

            case '*': {

                // A trailing '*' accepts whatever remains. Otherwise the rest of the pattern is
                // tried from each remaining target offset.
                if (patternOffset < lengthP) {

                    do {
                        if (wildcardMatch(target, rawPattern, targetOffset, patternOffset))
                            return true;

                        // consume characters from target until cannot
                        // consume a character and
                        // either match found or no match possible
                    } while (++targetOffset < lengthT);

                    return false;
                } else {

                    // will match all rest of string
                    return true;
                }
            }

            default:
                if (targetOffset < lengthT) {

                    char rawTargetChar = target[targetOffset++];

                    if (rawPatternChar != rawTargetChar)
                        return false;

                } else {

                    // target has no characters left
                    return false;
                }
                break;
            }
        }

        return targetOffset == lengthT;
    }

    /**
     * Plain string equality is used when neither name is a domain pattern; otherwise the target's
     * domain is wildcard-matched against the pattern's domain.
     */
    private boolean domainMatches(ObjectName nameT, ObjectName nameP) {

        String rawDomain = nameT.getDomain();
        String rawDomainPattern = nameP.getDomain();

        if (!nameT.isDomainPattern() && !nameP.isDomainPattern()) {
            return rawDomainPattern.equals(rawDomain);
        }

        return wildcardMatch(rawDomain.toCharArray(), rawDomainPattern.toCharArray(), 0, 0);

    }

    /**
     * Every key in the pattern must be present in the target, while extra target keys are ignored.
     * Values are compared after unquote, with wildcards. For example, "d:type=Foo*" matches
     * "d:type=FooBar,name=x".
     */
    private boolean keysMatch(ObjectName objectNameT, ObjectName objectNameP) {

        if (!domainMatches(objectNameT, objectNameP))
            return false;

        Map<String, String> patternKeys = objectNameP.getKeyPropertyList();
        Map<String, String> keys = objectNameT.getKeyPropertyList();
        String candidate;

        // for each given property look for match
        for (Map.Entry<String, String> patternEntry : patternKeys.entrySet()) {
            if (null == (candidate = keys.get(patternEntry.getKey()))) {
                // property was not given so cannot match
                return false;
            }

            if (!wildcardMatch(unquote(candidate).toCharArray(), unquote(patternEntry.getValue()).toCharArray(), 0, 0)) {
                // property did not match
                return false;
            }
        }

        return true;
    }
}
