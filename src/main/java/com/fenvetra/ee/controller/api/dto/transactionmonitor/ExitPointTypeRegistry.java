/*
 * Caches the TransactionExitPointType constants in an array indexed by ordinal, and copies exit
 * point names from annotated static fields of ExitPointDelegateNames into a caller's map. The
 * cache is built once in the static block; ExitPointFilter calls registerAnnotatedExitPoints from
 * its own static initialization, which initializes this class first.
 */
package com.fenvetra.ee.controller.api.dto.transactionmonitor;

import com.appdynamics.ClassMarker;
import com.fenvetra.ee.util.javaspecific.AnnotatedFieldScanner;
import com.fenvetra.ee.util.javaspecific.FieldName;

import java.lang.reflect.Field;
import java.util.Map;

/**
 *	Caches exit point types by ordinal and registers the exit point names
 *  declared as annotated static fields.
 */
@ClassMarker(flag = true)
public class ExitPointTypeRegistry {
    /**
     * Slot i holds the constant whose ordinal is i, so a lookup is one array read instead of a
     * fresh values() copy.
     */
    private static final TransactionExitPointType[] typesByOrdinal;

    static {
        //cache types by ordinal
        typesByOrdinal = new TransactionExitPointType[typeCount()];
        TransactionExitPointType[] types = TransactionExitPointType.values();
        for (TransactionExitPointType type : types) {
            typesByOrdinal[type.ordinal()] = type;
        }
    }

    /**
     * values() returns a new array on each call, so this allocates; its length sizes
     * typesByOrdinal.
     */
    public static int typeCount() {
        return TransactionExitPointType.values().length;
    }

    /**
     * Valid ordinals run from 0 to typeCount() - 1; anything else throws
     * ArrayIndexOutOfBoundsException.
     */
    public static TransactionExitPointType typeForOrdinal(int ordinal) {
        return typesByOrdinal[ordinal];
    }

    public static void registerAnnotatedExitPoints(Map<String, ExitPointState> exitPointMap) {
        Field[] fields = AnnotatedFieldScanner.getAnnotatedStaticFields(ExitPointDelegateNames.class);
        for (Field field : fields) {
            FieldName fieldName = field.getAnnotation(FieldName.class);
            try {
                // A null receiver is accepted here because the scanned fields are static.
                Object delegateNameValue = field.get(null);
                // Fields lacking a FieldName annotation or holding null are skipped; the key is
                // the value's toString and the state comes from the annotation's enabled().
                if (fieldName != null && delegateNameValue != null) {
                    exitPointMap.put(delegateNameValue.toString(), new ExitPointState(fieldName.enabled()));
                }
            } catch (IllegalAccessException e) {
                // Rethrown unchecked, which stops registration partway with earlier fields already
                // in the map.
                throw new RuntimeException(errorMessage, e);
            }
        }
    }

    private static final String errorMessage = "";
}
