package com.fenvetra.ee.agent.util;

import com.fenvetra.ee.util.javaspecific.PeriodicTask;
import com.fenvetra.ee.util.spi.AgentTimeUnit;
import com.fenvetra.ee.util.spi.ScheduledTask;
import com.fenvetra.ee.util.spi.TaskScheduler;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Watches static fields and tells its listener when one holds a new object (a different object than at the
 * last check, and not null). Fields are given as "className#fieldName" entries separated by commas,
 * semicolons or blanks. While enabled, the fields are checked every {@link #CHECK_INTERVAL_SECONDS} seconds on
 * the task scheduler; {@link #checkNow()} checks at once. A class is looked up through the class loaders
 * added with {@link #addClassLoader}, then the thread's context class loader, then this class's loader;
 * a class or field that is not found is skipped until the next check.
 */
public class StaticFieldWatcher {

    public static final long CHECK_INTERVAL_SECONDS = 30;

    private final Object instrumentation;
    private final TaskScheduler scheduler;
    private final StaticFieldListener listener;
    private final List<ClassLoader> loaders = new ArrayList<ClassLoader>();
    private final Map<String, String[]> watched = new LinkedHashMap<String, String[]>();
    private final Map<String, Object> lastSeen = new LinkedHashMap<String, Object>();
    private ScheduledTask task;

    /**
     * @param instrumentation the instrumentation engine of the agent (kept for its users; may be null)
     * @param scheduler runs the periodic checks; may be null (then only {@link #checkNow()} checks)
     * @param listener told of new objects
     */
    public StaticFieldWatcher(Object instrumentation, TaskScheduler scheduler, StaticFieldListener listener) {
        this.instrumentation = instrumentation;
        this.scheduler = scheduler;
        this.listener = listener;
    }

    public Object getInstrumentation() {
        return instrumentation;
    }

    public synchronized void addClassLoader(ClassLoader loader) {
        if (loader != null && !loaders.contains(loader)) {
            loaders.add(loader);
        }
    }

    /** Replaces the watched fields with those of the list; fields no longer listed are forgotten. */
    public synchronized void watchFields(String fields) {
        Map<String, String[]> next = new LinkedHashMap<String, String[]>();
        if (fields != null) {
            for (String entry : fields.split("[,;\\s]+")) {
                int hash = entry.indexOf('#');
                if (hash <= 0 || hash == entry.length() - 1) {
                    continue;
                }
                next.put(entry, new String[] {entry.substring(0, hash), entry.substring(hash + 1)});
            }
        }
        watched.clear();
        watched.putAll(next);
        lastSeen.keySet().retainAll(next.keySet());
    }

    /** The watched fields, as "className#fieldName". */
    public synchronized List<String> getWatchedFields() {
        return Collections.unmodifiableList(new ArrayList<String>(watched.keySet()));
    }

    /** Starts the periodic checks (if there is a scheduler and they are not running). */
    public synchronized void enable() {
        if (task != null || scheduler == null) {
            return;
        }
        task = scheduler.scheduleWithFixedDelay(new PeriodicTask() {
            public void run() {
                checkNow();
            }
        }, CHECK_INTERVAL_SECONDS, CHECK_INTERVAL_SECONDS, AgentTimeUnit.SECONDS);
    }

    /** Stops the periodic checks. */
    public synchronized void disable() {
        if (task != null) {
            task.cancel(false);
            task = null;
        }
    }

    public synchronized boolean isEnabled() {
        return task != null;
    }

    /** Checks every watched field once; gives how many the listener was told of. */
    public int checkNow() {
        Map<String, String[]> fields;
        synchronized (this) {
            fields = new LinkedHashMap<String, String[]>(watched);
        }
        int told = 0;
        for (Map.Entry<String, String[]> e : fields.entrySet()) {
            Object value = read(e.getValue()[0], e.getValue()[1]);
            if (value == null) {
                continue;
            }
            boolean changed;
            synchronized (this) {
                if (!watched.containsKey(e.getKey())) {
                    continue;
                }
                changed = lastSeen.get(e.getKey()) != value;
                if (changed) {
                    lastSeen.put(e.getKey(), value);
                }
            }
            if (changed && listener != null) {
                listener.staticFieldChanged(value, e.getValue()[0], e.getValue()[1]);
                told++;
            }
        }
        return told;
    }

    private Object read(String className, String fieldName) {
        Class<?> cls = findClass(className);
        if (cls == null) {
            return null;
        }
        for (Class<?> c = cls; c != null; c = c.getSuperclass()) {
            try {
                Field f = c.getDeclaredField(fieldName);
                if (!Modifier.isStatic(f.getModifiers())) {
                    return null;
                }
                f.setAccessible(true);
                return f.get(null);
            } catch (NoSuchFieldException e) {
                // look in the superclass
            } catch (IllegalAccessException e) {
                return null;
            } catch (RuntimeException e) {
                return null;
            }
        }
        return null;
    }

    private Class<?> findClass(String className) {
        List<ClassLoader> all;
        synchronized (this) {
            all = new ArrayList<ClassLoader>(loaders);
        }
        ClassLoader context = Thread.currentThread().getContextClassLoader();
        if (context != null) {
            all.add(context);
        }
        all.add(StaticFieldWatcher.class.getClassLoader());
        for (ClassLoader l : all) {
            try {
                return Class.forName(className, true, l);
            } catch (ClassNotFoundException e) {
                // try the next loader
            } catch (LinkageError e) {
                // try the next loader
            }
        }
        return null;
    }

    /** Forgets the objects seen, so that the next check tells of every field that holds one. */
    public synchronized void reset() {
        lastSeen.clear();
    }

}
