package com.fenvetra.ee.util.memory;

import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Measures monitored objects for one sweep: each measurement is written to the log writer and reported as
 * a content sample (attributes "size" in bytes and, for collections, maps and arrays, "elements").
 */
public class MemorySizeAgent {

    private final MemoryCalculator calculator;
    private final MemoryLogWriter writer;
    private final ObjectSizeProvider sizeProvider;
    private int measured;
    private long totalBytes;

    public MemorySizeAgent(MemoryCalculator calculator, MemoryLogWriter writer, ObjectSizeProvider sizeProvider) {
        this.calculator = calculator;
        this.writer = writer;
        this.sizeProvider = sizeProvider;
    }

    /** The size in bytes of the object and what it reaches; 0 for null. */
    public long measure(Object object, String name, long id) {
        if (object == null) {
            return 0L;
        }
        long size = calculator.deepSize(object);
        measured++;
        totalBytes += size;
        if (writer != null) {
            writer.logSize(name, id, size);
        }
        if (sizeProvider != null) {
            Map<String, String> attributes = new LinkedHashMap<String, String>();
            attributes.put("size", String.valueOf(size));
            int elements = elementCount(object);
            if (elements >= 0) {
                attributes.put("elements", String.valueOf(elements));
            }
            sizeProvider.reportContentSummary(new ObjectContentSample(id, name, attributes, object.getClass().getName()));
        }
        return size;
    }

    static int elementCount(Object o) {
        if (o instanceof Collection) {
            return ((Collection<?>) o).size();
        }
        if (o instanceof Map) {
            return ((Map<?, ?>) o).size();
        }
        if (o.getClass().isArray()) {
            return java.lang.reflect.Array.getLength(o);
        }
        return -1;
    }

    /** How many objects this agent measured. */
    public int getMeasuredCount() {
        return measured;
    }

    /** The bytes of all objects this agent measured. */
    public long getTotalBytes() {
        return totalBytes;
    }
}
