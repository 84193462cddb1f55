package com.fenvetra.ee.agent.appagent.kernel.config.xml;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/** Which service (by class name) a configuration property belongs to. */
public class PropertyRegistry {
    private final Map<String, String> classNames = new ConcurrentHashMap<String, String>();

    public void register(String className, String property) {
        classNames.put(property, className);
    }

    /** The class name of the property's service, or null. */
    public String lookupClassName(String property) {
        return classNames.get(property);
    }
}
