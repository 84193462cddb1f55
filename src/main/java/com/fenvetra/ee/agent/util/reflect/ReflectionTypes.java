/*
 * Constant parameter-type arrays for reflective lookups of signatures taking one String, one
 * Object, two Objects or a privileged action.
 */
package com.fenvetra.ee.agent.util.reflect;

import java.security.PrivilegedAction;
import java.security.PrivilegedExceptionAction;

public class ReflectionTypes {

    public static final Class<?>[] STRING_ARG = new Class<?>[] { String.class };
    /**
     * This name and the next one refer to the very same array object as STRING_ARG, so a write to
     * an element shows under all three names.
     */
    public static final Class<?>[] STRING_ARG_TYPES = STRING_ARG;
    public static final Class<?>[] STRING_PARAMETER_TYPES = STRING_ARG;
    public static final Class<?>[] OBJECT_PARAMETER = new Class<?>[] { Object.class };
    public static final Class<?>[] TWO_PARAM_TYPES = new Class<?>[] { Object.class, Object.class };
    public static final Class<?>[] PRIVILEGED_EXCEPTION_ACTION = new Class<?>[] { PrivilegedExceptionAction.class };
    public static final Class<?>[] PRIVILEGED_ACTION_PARAMS = new Class<?>[] { PrivilegedAction.class };
    /**
     * This is the same array object as PRIVILEGED_ACTION_PARAMS.
     */
    public static final Class<?>[] ACTION_PARAMETER_TYPES = PRIVILEGED_ACTION_PARAMS;
}
