package com.fenvetra.ee.util.memory;

import com.fenvetra.ee.util.logging.Logger2;

import java.lang.instrument.Instrumentation;
import java.lang.reflect.Array;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Deque;
import java.util.IdentityHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Measures the memory that an object holds: the object and everything it reaches through its fields and
 * array elements, each object counted once, static fields and classes not followed. The shallow size of an
 * object is the JVM's ({@link Instrumentation#getObjectSize}) when an Instrumentation is given, an estimate
 * otherwise (a 16-byte header, 8 bytes a reference, the primitive sizes, rounded up to 8).
 * <p>
 * The walk stops at {@link #getAggregationDepth()} levels below the object (0: no limit) and after
 * {@link #MAX_OBJECTS} objects. With a sampling rate n above 1, only one in n elements of large arrays (more
 * than {@link #SAMPLING_THRESHOLD} elements) is followed and the result scaled up.
 */
public class MemoryCalculator {

    public static final int MAX_OBJECTS = 1000000;
    public static final int SAMPLING_THRESHOLD = 1000;

    private static final Map<Class<?>, Field[]> FIELDS = new ConcurrentHashMap<Class<?>, Field[]>();

    private final Instrumentation instrumentation;
    protected final Logger2 logger;
    private volatile int samplingRate = 1;
    private volatile int aggregationDepth = 0;

    public MemoryCalculator(Instrumentation instrumentation, Logger2 logger) {
        this.instrumentation = instrumentation;
        this.logger = logger;
    }

    public int getSamplingRate() {
        return samplingRate;
    }

    /** Follows one in rate elements of large arrays; 1 (or less) for all. */
    public void setSamplingRate(int rate) {
        this.samplingRate = Math.max(1, rate);
    }

    public int getAggregationDepth() {
        return aggregationDepth;
    }

    /** How many levels below the measured object are followed; 0 (or less) for no limit. */
    public void setAggregationDepth(int depth) {
        this.aggregationDepth = Math.max(0, depth);
    }

    /** The size in bytes of the object alone. */
    public long shallowSize(Object o) {
        if (o == null) {
            return 0;
        }
        if (instrumentation != null) {
            try {
                return instrumentation.getObjectSize(o);
            } catch (RuntimeException e) {
                // fall back to the estimate
            }
        }
        return estimateShallowSize(o);
    }

    static long estimateShallowSize(Object o) {
        Class<?> c = o.getClass();
        long size;
        if (c.isArray()) {
            size = 16 + (long) Array.getLength(o) * sizeOfType(c.getComponentType());
        } else {
            size = 12;
            for (Field f : instanceFields(c)) {
                size += sizeOfType(f.getType());
            }
        }
        return (size + 7) / 8 * 8;
    }

    static int sizeOfType(Class<?> t) {
        if (t == long.class || t == double.class) {
            return 8;
        }
        if (t == int.class || t == float.class) {
            return 4;
        }
        if (t == short.class || t == char.class) {
            return 2;
        }
        if (t == byte.class || t == boolean.class) {
            return 1;
        }
        return 8;
    }

    static Field[] instanceFields(Class<?> c) {
        Field[] cached = FIELDS.get(c);
        if (cached != null) {
            return cached;
        }
        List<Field> list = new ArrayList<Field>();
        for (Class<?> k = c; k != null; k = k.getSuperclass()) {
            for (Field f : k.getDeclaredFields()) {
                if (!Modifier.isStatic(f.getModifiers())) {
                    list.add(f);
                }
            }
        }
        Field[] fields = list.toArray(new Field[list.size()]);
        FIELDS.put(c, fields);
        return fields;
    }

    /** The size in bytes of the object and what it reaches; 0 for null. */
    public long deepSize(Object root) {
        if (root == null) {
            return 0;
        }
        IdentityHashMap<Object, Boolean> seen = new IdentityHashMap<Object, Boolean>();
        Deque<Object[]> todo = new ArrayDeque<Object[]>();
        todo.push(new Object[] {root, Integer.valueOf(0), Double.valueOf(1.0)});
        double total = 0;
        int limit = aggregationDepth;
        int rate = samplingRate;
        while (!todo.isEmpty() && seen.size() < MAX_OBJECTS) {
            Object[] item = todo.pop();
            Object o = item[0];
            int depth = ((Integer) item[1]).intValue();
            double weight = ((Double) item[2]).doubleValue();
            if (o == null || seen.containsKey(o) || o instanceof Class || o instanceof ClassLoader
                    || o instanceof Thread) {
                continue;
            }
            seen.put(o, Boolean.TRUE);
            total += weight * shallowSize(o);
            if (limit > 0 && depth >= limit) {
                continue;
            }
            Class<?> c = o.getClass();
            if (c.isArray()) {
                if (c.getComponentType().isPrimitive()) {
                    continue;
                }
                int n = Array.getLength(o);
                int step = (rate > 1 && n > SAMPLING_THRESHOLD) ? rate : 1;
                for (int i = 0; i < n; i += step) {
                    Object e = Array.get(o, i);
                    if (e != null) {
                        todo.push(new Object[] {e, Integer.valueOf(depth + 1), Double.valueOf(weight * step)});
                    }
                }
            } else {
                boolean inaccessible = false;
                for (Field f : instanceFields(c)) {
                    if (f.getType().isPrimitive()) {
                        continue;
                    }
                    Object v;
                    try {
                        f.setAccessible(true);
                        v = f.get(o);
                    } catch (RuntimeException e) {
                        inaccessible = true;
                        continue;
                    } catch (IllegalAccessException e) {
                        inaccessible = true;
                        continue;
                    }
                    if (v != null) {
                        todo.push(new Object[] {v, Integer.valueOf(depth + 1), Double.valueOf(weight)});
                    }
                }
                if (inaccessible) {
                    // a JDK class whose fields the module system hides: follow its elements instead and
                    // count a reference slot for each (an entry's worth for maps)
                    total += weight * followElements(o, depth, weight, todo);
                }
            }
        }
        if (!todo.isEmpty() && logger != null && logger.isDebugEnabled()) {
            logger.debug("Memory size of " + root.getClass().getName() + " cut at " + MAX_OBJECTS + " objects");
        }
        return Math.round(total);
    }

    private static long followElements(Object o, int depth, double weight, Deque<Object[]> todo) {
        long slots = 0;
        try {
            if (o instanceof java.util.Collection) {
                for (Object e : (java.util.Collection<?>) o) {
                    slots += 8;
                    if (e != null) {
                        todo.push(new Object[] {e, Integer.valueOf(depth + 1), Double.valueOf(weight)});
                    }
                }
            } else if (o instanceof Map) {
                for (Map.Entry<?, ?> e : ((Map<?, ?>) o).entrySet()) {
                    slots += 32;
                    if (e.getKey() != null) {
                        todo.push(new Object[] {e.getKey(), Integer.valueOf(depth + 1), Double.valueOf(weight)});
                    }
                    if (e.getValue() != null) {
                        todo.push(new Object[] {e.getValue(), Integer.valueOf(depth + 1), Double.valueOf(weight)});
                    }
                }
            }
        } catch (RuntimeException e) {
            // changed while read: keep what was counted
        }
        return slots;
    }
}
