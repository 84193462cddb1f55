/*
 * Counts how many times each kind of task is recorded, keyed by the class name of the innermost
 * task, which is dug out of its wrappers by reflection. Everything is gated by a system property
 * read once at class load; only then does the static block create the map and start a daemon Timer
 * running StatsReportTask. record does nothing while counters is null, and getCounters hands the
 * live map to other code.
 */
package com.fenvetra.ee.util.javaspecific.scheduler;

import com.fenvetra.ee.agent.appagent.services.transactionmonitor.instrumentation.DynamicRulesManager_Factory;

import java.lang.reflect.Field;
import java.util.Timer;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicInteger;

public class TaskCounters {
    /**
     * Boolean.getBoolean is true only when the named system property exists and equals true,
     * ignoring case.
     */
    public final static boolean enabled = Boolean.getBoolean(decode(""));
    private static ConcurrentHashMap<String, AtomicInteger> counters = null;
    private static final String[] fieldPath = {decode(""), decode(""), decode(""), decode("")};
    static void record(Runnable task) {
        if (enabled && counters != null) {
            String name = taskClassName(task);
            AtomicInteger counter = counters.get(name);
            if (counter == null) {
                AtomicInteger newCounter = new AtomicInteger();
                // putIfAbsent followed by get makes racing threads share whichever counter was
                // stored first, so no increment lands on a discarded instance.
                counters.putIfAbsent(name, newCounter);
                counter = counters.get(name);
            }
            counter.incrementAndGet();
        }
    }
    static {
        counters = null;
        if (enabled) {
            counters = new ConcurrentHashMap<String, AtomicInteger> ();
            Timer timer = new Timer(true);
            StatsReportTask statsReportTask = new StatsReportTask();
            // The daemon timer first fires after 15000 ms and then every 15000 ms, that is, every
            // 15 seconds.
            timer.schedule(statsReportTask, 15000, 15000);
        }
    }
    // strings are stored XOR-masked and unmasked when the class loads
    private static String decode(String masked) {
        char[] chars = masked.toCharArray();
        for (int i = 0; i < chars.length; i++) {
            int key;
            switch (i % 5) {
                case 0:
                    key = 69;
                    break;
                case 1:
                    key = 72;
                    break;
                case 2:
                    key = 58;
                    break;
                case 3:
                    key = 21;
                    break;
                default:
                    key = 99;
                    break;
            }
            chars[i] = (char) (chars[i] ^ key);
        }
        return new String(chars).intern();
    }
    static String taskClassName(Runnable task) {
        // unwraps the nested task wrappers by field name to reach the innermost task
        try {
            // Fields are followed in the order fieldPath[2], [3], [1], [0], each read from the
            // object returned by the previous step.
            Object rc = getFieldValue(task, fieldPath[2]);
            Object pt = getFieldValue(rc, fieldPath[3]);
            Object wrapped = getFieldValue(pt, fieldPath[1]);
            Object innerTask = getFieldValue(wrapped, fieldPath[0]);
            String taskClassName = innerTask.getClass().getName();
            return taskClassName;

        }
        catch(Throwable losers) {
            // Any failure along the chain yields the throwable's message, so such tasks are
            // counted under that message instead of a class name.
            return losers.getMessage();
        }
    }
    private static Object getFieldValue(Object o, String fieldName) throws NoSuchFieldException, IllegalAccessException {
        return findField(o.getClass(), fieldName, true).get(o);
    }
    private static Field findField(Class clazz, String fieldName, boolean recursive) throws NoSuchFieldException {
        boolean hackSuppress = DynamicRulesManager_Factory.suppressSearch;
        Field field = null;
        try {
            field = clazz.getDeclaredField(fieldName);
        }
        catch(NoSuchFieldException nsfe) {
        }
        catch(SecurityException se) {
            se.printStackTrace();
        }
        if (field != null) {
            // setAccessible lets getFieldValue read private fields.
            field.setAccessible(true);
            return field;
        }
        if (recursive) {
            while(clazz != null) {
                try {
                    field = clazz.getDeclaredField(fieldName);
                    if (field != null && !hackSuppress) {
                        break;
                    }
                }
                catch(NoSuchFieldException nsfe) {
                }
                clazz = clazz.getSuperclass();
                // When the suppressSearch flag read above is set, the loop exits after re-checking
                // only the starting class, so inherited fields are not found and
                // NoSuchFieldException follows.
                if (hackSuppress) {
                    break;
                }
            }
            if (field == null) {
                throw new NoSuchFieldException();
            }
            field.setAccessible(true);
            return field;
        }
        // The non-recursive lookup lets NoSuchFieldException propagate to the caller.
        field = clazz.getDeclaredField(fieldName);
        field.setAccessible(true);
        return field;
    }
    static ConcurrentHashMap<String, AtomicInteger> getCounters() {
        return counters;
    }
}
