/*
 * Feeds the call stack filter its package and class lists. The constructor sets all four from the
 * startup strings. servicePropertyChanged later replaces the one setting whose property name
 * matches, and can also set the frame limit, which only a property sets. Unknown property names
 * are ignored.
 */
package com.fenvetra.ee.agent.appagent.services.snapshot.callstack;

import com.fenvetra.ee.agent.appagent.kernel.spi.ConfigDataChangeListener;
import com.fenvetra.ee.agent.appagent.kernel.spi.ServicePropertyListener;
import com.fenvetra.ee.util.string.StringUtils;

/**
 * The package and class lists of the call stack filter: set from the agent configuration at start
 * and from the node properties they are registered for afterwards.
 */
public class CallStackConfig implements ConfigDataChangeListener, ServicePropertyListener {
    public static final String EXCLUDED_PACKAGES = "callstack-excluded-packages";
    public static final String EXCLUDED_CLASSES = "callstack-excluded-classes";
    public static final String INCLUDED_PACKAGES = "callstack-included-packages";
    public static final String INCLUDED_CLASSES = "callstack-included-classes";
    public static final String MAX_FRAMES = "callstack-max-frames";

    private final CallStackFilter filter;

    /**
     * Package lists reach the filter split into arrays, class lists as the raw string. Excluded
     * classes are set with the flag false here and true when changed by property.
     */
    public CallStackConfig(CallStackFilter filter, String excludedPackages, String excludedClasses, String includedPackages, String includedClasses) {
        this.filter = filter;
        filter.setExcludedPackages(toList(excludedPackages));
        filter.setExcludedClasses(excludedClasses, false);
        filter.setIncludedPackages(toList(includedPackages));
        filter.setIncludedClasses(includedClasses);
    }

    /**
     * serviceName is not read; the property name alone picks the setter, and because each constant
     * is on the left of equals, a null name matches none.
     */
    @Override
    public void servicePropertyChanged(String serviceName, String propertyName, String propertyValue) {
        if (EXCLUDED_PACKAGES.equals(propertyName)) {
            this.filter.setExcludedPackages(toList(propertyValue));
        } else if (EXCLUDED_CLASSES.equals(propertyName)) {
            this.filter.setExcludedClasses(propertyValue, true);
        } else if (INCLUDED_PACKAGES.equals(propertyName)) {
            this.filter.setIncludedPackages(toList(propertyValue));
        } else if (INCLUDED_CLASSES.equals(propertyName)) {
            this.filter.setIncludedClasses(propertyValue);
        } else if (MAX_FRAMES.equals(propertyName)) {
            this.filter.setMaxFrames(propertyValue);
        }
    }

    /**
     * A null or empty value gives an empty array rather than null; any other value is split by
     * StringUtils.
     */
    private static String[] toList(String value) {
        return StringUtils.isNullOrEmpty(value) ? new String[0] : StringUtils.split(value);
    }
}
