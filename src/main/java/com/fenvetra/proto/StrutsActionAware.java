package com.fenvetra.proto;

/**
 * Marks a match rule parser that reads Struts action rules.
 */
public interface StrutsActionAware {
}
