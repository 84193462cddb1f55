package com.fenvetra.ee.util.dtobootimpl;

/** The boot-class-path form of how a method definition's class name is matched. */
public enum BootMatchType {
    /** The class of the given name. */
    MATCHES_CLASS,
    /** Classes that extend the given class. */
    INHERITS_FROM_CLASS,
    /** Classes that implement the given interface. */
    IMPLEMENTS_INTERFACE,
    /** Classes that carry the given annotation. */
    HAS_CLASS_ANNOTATION
}
