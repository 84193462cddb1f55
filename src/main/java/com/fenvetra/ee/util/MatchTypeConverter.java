/*
 * Translates the four class-match kinds one to one between the controller's enum and the
 * boot-class-path enum. It does this with explicit switch cases rather than by name lookup. Null
 * maps to null in both directions. A constant with no case throws IllegalArgumentException, so a
 * new constant in either enum needs a case in both methods. MatchTypeMapper reaches the forward
 * direction through toBootMatchType.
 */
package com.fenvetra.ee.util;

import com.fenvetra.ee.controller.api.dto.transactionmonitor.transactiondefinition.pojo.POJOMatchType;
import com.fenvetra.ee.util.dtobootimpl.BootMatchType;

/** Converts between the controller's class-match types and their boot-class-path form (same names). */
public class MatchTypeConverter {

    private MatchTypeConverter() {
    }

    /**
     * Example: POJOMatchType.INHERITS_FROM_CLASS gives BootMatchType.INHERITS_FROM_CLASS.
     */
    public static BootMatchType toBootMatchType(POJOMatchType matchType) {
        if (matchType == null) {
            return null;
        }
        switch (matchType) {
            case MATCHES_CLASS:
                return BootMatchType.MATCHES_CLASS;
            case INHERITS_FROM_CLASS:
                return BootMatchType.INHERITS_FROM_CLASS;
            case IMPLEMENTS_INTERFACE:
                return BootMatchType.IMPLEMENTS_INTERFACE;
            case HAS_CLASS_ANNOTATION:
                return BootMatchType.HAS_CLASS_ANNOTATION;
            // This is reached only by a constant that none of the cases above name; the message
            // includes that constant.
            default:
                throw new IllegalArgumentException("unknown match type " + matchType);
        }
    }

    /**
     * This is the inverse of toBootMatchType, so converting one of the four kinds there and back
     * returns the starting constant.
     */
    public static POJOMatchType fromBootMatchType(BootMatchType matchType) {
        if (matchType == null) {
            return null;
        }
        switch (matchType) {
            case MATCHES_CLASS:
                return POJOMatchType.MATCHES_CLASS;
            case INHERITS_FROM_CLASS:
                return POJOMatchType.INHERITS_FROM_CLASS;
            case IMPLEMENTS_INTERFACE:
                return POJOMatchType.IMPLEMENTS_INTERFACE;
            case HAS_CLASS_ANNOTATION:
                return POJOMatchType.HAS_CLASS_ANNOTATION;
            default:
                throw new IllegalArgumentException("unknown match type " + matchType);
        }
    }
}
