package com.fenvetra.ee.agent.util;

/** Told when a watched static field holds a new object. */
public interface StaticFieldListener {

    /**
     * @param staticFieldContent the object the field now holds (never null)
     * @param className the class that declares the field
     * @param fieldName the field
     */
    void staticFieldChanged(Object staticFieldContent, String className, String fieldName);
}
