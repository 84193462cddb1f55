package com.fenvetra.proto;

/**
 * Marks a match rule parser that reads Spring bean rules.
 */
public interface SpringBeanAware {
}
