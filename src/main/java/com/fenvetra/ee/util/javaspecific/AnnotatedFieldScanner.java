/*
 * Finds a class's own static fields that carry a FieldName annotation and turns their String
 * values into map entries keyed by that value, with the annotation's value as the map value.
 * getFields does the reflective filtering, and getAnnotatedStaticFields returns the same result as
 * an array. collectAnnotatedValue is applied to one field at a time to fill a caller's map. The
 * static initializer sets errorMessage and the public label constant.
 */
package com.fenvetra.ee.util.javaspecific;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class AnnotatedFieldScanner {
    /**
     * Scans anew on every call; nothing is cached.
     */
    public static Field[] getAnnotatedStaticFields(Class type) {
        List<Field> fields = getFields(type);
        return fields.toArray(new Field[fields.size()]);
    }

    /** The static fields that the type declares with a {@link FieldName} annotation, in declaration order. */
    public static List<Field> getFields(Class type) {
        ArrayList<Field> result = new ArrayList<Field>();
        // Only fields declared by this class are seen; inherited fields are not included.
        Field[] fields = type.getDeclaredFields();
        if (fields != null) {
            for (Field f : fields) {
                if (f.getAnnotation(FieldName.class) != null && Modifier.isStatic(f.getModifiers())) {
                    result.add(f);
                }
            }
        }
        return result;
    }

    public static void collectAnnotatedValue(Field field, Map<String, String> collector) {
        try {
            // The null receiver works because callers pass static fields; an instance field would
            // make get throw NullPointerException.
            Object value = field.get(null);
            // Non-String values, null included, are skipped. Two fields with the same value
            // overwrite each other, so the field processed last wins.
            if (value instanceof String) {
                // The field must carry FieldName, as getFields ensures; otherwise getAnnotation
                // returns null here.
                collector.put((String) value, field.getAnnotation(FieldName.class).value());
            }
        } catch (IllegalAccessException e) {
            // Inaccessible fields end up here, because setAccessible is never called; the checked
            // exception is rethrown unchecked.
            throw new RuntimeException(errorMessage, e);
        }
    }

    static {
        // Two passes: the first stores errorMessage, the second stores label and leaves the loop.
        String text = "";
        int state = -1;
        while (true) {
            int prevState = state;
            char[] chars = text.toCharArray();
            int len = chars.length;
            char[] chars1 = chars;
            for (int k = 0; (len = len) > k; k++) {
                char[] chars2 = chars1;
                int k1 = k;
                char ch = chars2[k1];
                int mask;
                switch (k % 5) {
                    case 0:
                        mask = 116;
                        break;
                    case 1:
                        mask = 83;
                        break;
                    case 2:
                        mask = 78;
                        break;
                    case 3:
                        mask = 4;
                        break;
                    default:
                        mask = 107;
                        break;
                }
                chars2[k1] = (char) (ch ^ mask);
            }
            String decoded = new String(chars1).intern();
            int len2 = len;
            switch (prevState) {
                case 0:
                    label = decoded;
                    break;
                default:
                    errorMessage = decoded;
                    text = "";
                    state = 0;
                    continue;
            }
            break;
        }
    }

    private static String errorMessage;
    /**
     * Public and final, so it is fixed once the static initializer has run.
     */
    public static final String label;
}
