/*
 * Keeps a map from cookie name to CookieEntry in a ThreadLocalHolder, and changes the entries in
 * that map as requests start and end. Callers set up the map with ensureRequestMap or
 * setRequestMap before onRequestStart, and release it with clearRequestMap. recordValue sets a
 * value on a target object through a reflective expression. copyMapEntries copies the entries of a
 * map into an object that it fetches reflectively from a target. Reflection failures are caught,
 * and they are logged only when they are not marked as expected.
 */
package com.fenvetra.ee.agent.appagent.services.transactionmonitor.netty;

import com.fenvetra.ee.agent.appagent.services.transactionmonitor.http.request.CookieEntry;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.http.request.RequestListener;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.instrumentation.DynamicRulesManager_Factory;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.scala.RequestParamParser;
import com.fenvetra.ee.agent.util.ThreadLocalHolder;
import com.fenvetra.ee.agent.util.reflect.ReflectionException2;
import com.fenvetra.ee.agent.util.reflect.ReflectionUtils;
import com.fenvetra.util.org.apache.log4j.Logger;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import javax.inject.Inject;
import javax.inject.Singleton;

@Singleton
public class RequestContextStore implements RequestListener {
    /**
     * Index 0 and index 5 are log messages, index 1 is the prefix of the reflective expression,
     * indexes 2 and 3 are method names, and index 4 is the first argument passed to the holder.
     */
    private static final String[] MESSAGES = new String[]{decrypt(""), decrypt(""), decrypt(""), decrypt(""), decrypt(""), decrypt("")};
    private static final Logger logger = Logger.getLogger(decrypt(""));
    private ThreadLocalHolder<Map<String, CookieEntry>> contextHolder = new ThreadLocalHolder();
    protected static final String keyPrefix = decrypt("");

    @Inject
    public RequestContextStore() {
    }

    public void setRequestMap(Map<String, CookieEntry> requestMap) {
        this.contextHolder.set(requestMap);
    }

    public Map<String, CookieEntry> getRequestMap() {
        return (Map)this.contextHolder.get();
    }

    public boolean hasRequestMap() {
        return this.getRequestMap() != null;
    }

    public void clearRequestMap() {
        this.contextHolder.remove();
    }

    /**
     * Creates a map only when none is present, so calling this again keeps the entries already
     * stored.
     */
    public void ensureRequestMap() {
        if (!this.hasRequestMap()) {
            this.setRequestMap(new HashMap());
        }

    }

    @Override
    public void onRequestEnd(Object request, CookieEntry entry) {
        // Checks both that a map exists and that it holds this name. The entry stored under the
        // name gets max age 0, and it may be a different object from the entry passed in.
        if (this.hasRequestMap() && this.getRequestMap().get(entry.getName()) != null) {
            ((CookieEntry)this.getRequestMap().get(entry.getName())).setMaxAge(0);
        }

    }

    @Override
    public void onRequestStart(Object request, CookieEntry entry) {
        // The map is used without a null check, so a map must be set first. An entry with a name
        // already present replaces the earlier one.
        this.getRequestMap().put(entry.getName(), entry);
    }

    @Override
    public void recordValue(Object target, String name, String value) {
        try {
            this.setFieldValue(target, name, value);
        } catch (ReflectionException2 e) {
            // Failures marked as expected are dropped silently. Other failures are logged with the
            // field name and do not reach the caller.
            if (!e.isExpected()) {
                logger.error(MESSAGES[0] + name, e);
            }
        }

    }

    private void setFieldValue(Object target, String name, String value) throws ReflectionException2 {
        // A null target does nothing, and no expression is evaluated.
        if (target != null) {
            ReflectionUtils.evaluateExpression(target, MESSAGES[1] + name + "" + value + "");
        }

    }

    public static void copyMapEntries(Map<String, CookieEntry> entries, Object target) {
        // The do-while(false) wrapper lets each break act as an early exit from the whole method.
        do {
            boolean dy = DynamicRulesManager_Factory.dy;

            try {
                // A null target, a null map or an empty map ends the method without any reflection
                // call.
                if (target == null || entries == null || entries.size() <= 0) {
                    break;
                }

                Object holder = ReflectionUtils.invokeNoArg(target, MESSAGES[2]);
                if (holder == null) {
                    break;
                }

                Iterator iterator = entries.keySet().iterator();

                while(true) {
                    if (!iterator.hasNext()) {
                        break;
                    }

                    String key = (String)iterator.next();
                    // Calls the two-argument method once for each entry, passing the entry's value
                    // after RequestParamParser.convert as the Object argument.
                    ReflectionUtils.invokeMethod(holder, MESSAGES[3], new Class[]{String.class, Object.class}, new Object[]{MESSAGES[4], RequestParamParser.convert((CookieEntry)entries.get(key))});
                    // When the dy flag read at the start is set, the loop stops after the first
                    // entry.
                    if (dy) {
                        break;
                    }
                }
            } catch (ReflectionException2 e) {
                // A ReflectionException2 thrown for any entry abandons the entries not yet copied.
                if (!e.isExpected()) {
                    logger.error(MESSAGES[5], e);
                }
            }

            if (dy) {
                break;
            }
        } while(false);

    }

    // XOR-decodes an embedded string with a repeating five-value key
    private static String decrypt(String encoded) {
        char[] chars = encoded.toCharArray();
        int length = chars.length;

        for(int index = 0; length > index; ++index) {
            char current = chars[index];
            int key;
            // The key repeats every five characters, so the character at index 7 uses the key for
            // case 2.
            switch(index % 5) {
                case 0:
                    key = 11;
                    break;
                case 1:
                    key = 51;
                    break;
                case 2:
                    key = 56;
                    break;
                case 3:
                    key = 46;
                    break;
                default:
                    key = 4;
            }

            // Applying the same key twice returns the original character, because XOR undoes
            // itself.
            chars[index] = (char)(current ^ key);
        }

        // Interning means equal decoded strings share one String instance.
        return (new String(chars)).intern();
    }
}
