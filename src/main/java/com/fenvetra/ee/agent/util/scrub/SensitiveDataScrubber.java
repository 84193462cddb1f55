package com.fenvetra.ee.agent.util.scrub;

import com.fenvetra.ee.util.logging.Logger2;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;
import java.util.Map;

/**
 * Hides the values of sensitive names (passwords, keys...) in the data that the agent reports: system
 * properties, environment variables, JVM arguments. The filters are {@link ScrubFilter}s; a plain string
 * among them is a filter on names that contain it (ignoring case), for all kinds of data.
 */
public class SensitiveDataScrubber {

    /** What a hidden value is replaced with. */
    public static final String MASK = "****";

    private final List<ScrubFilter> filters = new ArrayList<ScrubFilter>();
    private final Logger2 logger;

    /**
     * @param patterns {@link ScrubFilter}s and strings; null for none; other elements are skipped
     * @param logger where skipped filters are reported; may be null
     */
    public SensitiveDataScrubber(Collection<?> patterns, Logger2 logger) {
        this.logger = logger;
        if (patterns != null) {
            for (Object p : patterns) {
                if (p instanceof ScrubFilter) {
                    filters.add((ScrubFilter) p);
                } else if (p instanceof String && ((String) p).length() > 0) {
                    filters.add(ScrubFilter.contains((String) p));
                } else if (logger != null) {
                    logger.warn("Skipping sensitive-data filter " + p);
                }
            }
        }
    }

    public List<ScrubFilter> getFilters() {
        return Collections.unmodifiableList(filters);
    }

    /** Whether a filter hides the value of the name in data of the type. */
    public boolean isSensitive(String name, SensitiveDataConfig.Type type) {
        for (ScrubFilter f : filters) {
            if (f.matches(name, type)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Hides, in place, the values of the arguments of the form prefix + name + "=" + value whose name is
     * sensitive: such an argument becomes prefix + name + "=" + {@link #MASK}. Other arguments stay.
     *
     * @param prefix what an argument of interest starts with, for instance "-D"; null or "" for any argument
     */
    public void scrub(String[] args, SensitiveDataConfig.Type type, String prefix) {
        if (args == null) {
            return;
        }
        String p = prefix == null ? "" : prefix;
        for (int i = 0; i < args.length; i++) {
            String a = args[i];
            if (a == null || !a.startsWith(p)) {
                continue;
            }
            int eq = a.indexOf('=', p.length());
            if (eq < 0) {
                continue;
            }
            String name = a.substring(p.length(), eq);
            if (isSensitive(name, type)) {
                args[i] = a.substring(0, eq + 1) + MASK;
            }
        }
    }

    /** Hides, in place, the values of the map's sensitive keys (keys that are strings). */
    @SuppressWarnings({"rawtypes", "unchecked"})
    public void scrub(Map map, SensitiveDataConfig.Type type) {
        if (map == null) {
            return;
        }
        for (Object o : map.entrySet()) {
            Map.Entry e = (Map.Entry) o;
            if (e.getKey() instanceof String && isSensitive((String) e.getKey(), type)) {
                try {
                    e.setValue(MASK);
                } catch (UnsupportedOperationException ex) {
                    if (logger != null) {
                        logger.warn("Cannot hide the value of " + e.getKey());
                    }
                }
            }
        }
    }
}
