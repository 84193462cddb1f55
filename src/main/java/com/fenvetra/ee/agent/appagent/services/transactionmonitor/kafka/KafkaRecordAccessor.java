/*
 * Gives the Kafka instrumentation a per-thread store and reflective reads of record objects that
 * are passed in as plain Object. Three ThreadLocalHolder fields keep a string map, a string and a
 * boolean flag for the current thread; callers set, read and clear each one explicitly. The record
 * methods use ReflectionUtils, with member names taken from the keys table, to read a topic, a
 * key, header names and a two-part key built from record metadata. On ReflectionException2 they
 * log unless the exception is suppressed, and they return whatever value they had reached, which
 * is null if the read had not finished.
 */
package com.fenvetra.ee.agent.appagent.services.transactionmonitor.kafka;

import com.fenvetra.ee.agent.util.ThreadLocalHolder;
import com.fenvetra.ee.agent.util.reflect.ReflectionException2;
import com.fenvetra.ee.agent.util.reflect.ReflectionUtils;
import com.fenvetra.ee.util.string.StringUtils;
import com.fenvetra.util.org.apache.log4j.Logger;

import java.util.Map;
import java.util.Set;

import javax.inject.Inject;
import javax.inject.Singleton;

@Singleton
public class KafkaRecordAccessor {

    /**
     * Each holder keeps one value per thread, so one thread's state cannot be seen by another
     * while the singleton itself is shared.
     */
    private final ThreadLocalHolder<Map<String, String>> contextMap = new ThreadLocalHolder<>();
    private final ThreadLocalHolder<String> contextString = new ThreadLocalHolder<>();
    private final ThreadLocalHolder<Boolean> contextFlag = new ThreadLocalHolder<>();

    @Inject
    public KafkaRecordAccessor() {
    }

    /**
     * Methods index this table by fixed position for member names and log messages, so reordering
     * its entries changes what each method reads.
     */
    private static final String[] keys =
            new String[]{
                    decode(""),
                    decode(""),
                    decode(""),
                    decode(""),
                    decode(""),
                    decode(""),
                    decode(""),
                    decode(""),
                    decode(""),
                    decode(""),
                    decode(""),
                    decode(""),
                    decode(""),
                    decode("")};

    // XOR-decodes an obfuscated string constant
    private static String decode(String encoded) {
        char[] chars = encoded.toCharArray();
        for (int i = 0; i < chars.length; i++) {
            int key;
            switch (i % 5) {
                case 0:
                    key = 105;
                    break;
                case 1:
                    key = 118;
                    break;
                case 2:
                    key = 18;
                    break;
                case 3:
                    key = 57;
                    break;
                default:
                    key = 113;
                    break;
            }
            chars[i] = (char) (chars[i] ^ key);
        }
        return new String(chars).intern();
    }

    public void setContextMap(Map<String, String> map) {
        this.contextMap.set(map);
    }

    public String getContextValue(String key) {
        String rc = null;
        Map<String, String> rcMap = this.contextMap.get();
        // A null or empty key, or a thread with no map set, gives null without a map lookup.
        if (rcMap != null && !StringUtils.isNullOrEmpty(key)) {
            rc = rcMap.get(key);
        }
        return rc;
    }

    public boolean hasContextMap() {
        return this.contextMap.get() != null;
    }

    public void clearContextMap() {
        this.contextMap.remove();
    }

    public String resolveRecordKey(Object recordMetadata, String resolverClass, Logger log) {
        String key = null;
        try {
            if (recordMetadata != null && !StringUtils.isNullOrEmpty(resolverClass)) {
                // The invoked method name is keys[8] + resolverClass + keys[7], so resolverClass
                // decides which method is called on recordMetadata.
                Object metaInfo = ReflectionUtils.invokeMethod(recordMetadata, keys[8] + resolverClass + keys[7]);
                if (metaInfo != null) {
                    // The two parts are joined with no separator, so "orders" and 3 give
                    // "orders3"; a null part turns into the text "null".
                    key = (String)ReflectionUtils.invokeMethod(metaInfo, keys[9]) + "" +
                            (Integer)ReflectionUtils.invokeMethod(metaInfo, keys[6]);
                }
                // fall back to the cached leader data when the first lookup yields nothing
                if (key == null) {
                    // Reached only when the method-based lookup gave nothing; it reads fields
                    // directly and builds the key the same way.
                    Object cachedDataForLatestLeader = ReflectionUtils.getFieldValue(recordMetadata, keys[11]);
                    if (cachedDataForLatestLeader != null) {
                        key = (String)ReflectionUtils.getFieldValue(cachedDataForLatestLeader, keys[12]) + "" +
                                (Integer)ReflectionUtils.getFieldValue(cachedDataForLatestLeader, keys[13]);
                    }
                }
            }
        }
        catch (ReflectionException2 re2) {
            // If the first reflective call throws, the fallback never runs and null is returned;
            // suppressed exceptions are dropped without logging.
            if(!re2.isSuppressed()) log.error(keys[10], re2);
        }
        return key;
    }

    public String getRecordTopic(Object record, Logger log) {
        String topic = null;
        try {
            if (record != null) {
                // String.valueOf turns a null property into the text "null", so such a record
                // returns "null" rather than null.
                topic = String.valueOf(ReflectionUtils.getPropertyValue(record, keys[3]));
            }
        } catch (ReflectionException2 re2) {
            if(!re2.isSuppressed()) log.error(keys[2], re2);
        }
        return topic;
    }

    public Set<String> getHeaderNames(Object record, Logger log) {
        Set<String> headerKeys = null;
        try {
            if (record != null) {
                // If the field holds something other than a Set, this cast throws
                // ClassCastException, which the catch below does not handle.
                headerKeys = (Set<String>) ReflectionUtils.getFieldValue(record, keys[1]);
            }
        } catch (ReflectionException2 re2) {
            if(!re2.isSuppressed()) log.error(keys[0], re2);
        }
        return headerKeys;
    }

    public String getRecordKey(Object record, Logger log) {
        String key = null;
        try {
            if (record != null) {
                // As with the topic, a null field value comes back as the string "null".
                key = String.valueOf(ReflectionUtils.getFieldValue(record, keys[4]));
            }
        } catch (ReflectionException2 re2) {
            if(!re2.isSuppressed()) log.error(keys[5], re2);
        }
        return key;
    }

    public String getContextString() {
        return this.contextString.get();
    }

    public void setContextString(String string) {
        this.contextString.set(string);
    }

    public void clearContextString() {
        this.contextString.remove();
    }

    public boolean hasContextString() {
        return this.contextString.get() != null;
    }

    public boolean isContextFlag() {
        Boolean ret = this.contextFlag.get();
        // An unset flag reads as false; hasContextFlag is what tells unset apart from an explicit
        // false.
        return ret == null ? false : ret.booleanValue();
    }

    public void setContextFlag(boolean b) {
        this.contextFlag.set(Boolean.valueOf(b));
    }

    public void clearContextFlag() {
        this.contextFlag.remove();
    }

    public boolean hasContextFlag() {
        return this.contextFlag.get() != null;
    }
}
