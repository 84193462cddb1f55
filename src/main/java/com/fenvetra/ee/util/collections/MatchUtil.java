package com.fenvetra.ee.util.collections;

import com.fenvetra.ee.util.dtobootimpl.StringMatcher;

import java.util.function.Predicate;

/**
 * Whether a candidate (a call, its source...) passes a filter. No filter lets everything pass; a
 * {@link Predicate} decides itself; a {@link StringMatcher} matches the candidate's string form; a Class
 * lets its instances pass; any other filter lets pass what equals it.
 */
public class MatchUtil {

    private MatchUtil() {
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    public static boolean matches(Object candidate, Object filter) {
        if (filter == null) {
            return true;
        }
        if (filter instanceof Predicate) {
            return ((Predicate) filter).test(candidate);
        }
        if (filter instanceof StringMatcher) {
            return candidate != null && ((StringMatcher) filter).matches(String.valueOf(candidate));
        }
        if (filter instanceof Class) {
            return ((Class<?>) filter).isInstance(candidate);
        }
        return filter == candidate || filter.equals(candidate);
    }
}
