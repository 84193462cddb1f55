package com.fenvetra.ee.util;

import com.fenvetra.ee.controller.api.constants.CallType;

/** Converts the controller's call type of a component into the name that a snapshot's component carries. */
public class CallTypeConverter {

    private CallTypeConverter() {
    }

    /** The call type's name; UNDEFINED's for null. */
    public static String convert(CallType callType) {
        return (callType == null ? CallType.UNDEFINED : callType).name();
    }

    /** The call type of the name (case-insensitive); UNDEFINED for null or an unknown name. */
    public static CallType toCallType(String name) {
        if (name != null) {
            for (CallType t : CallType.values()) {
                if (t.name().equalsIgnoreCase(name.trim())) {
                    return t;
                }
            }
        }
        return CallType.UNDEFINED;
    }
}
