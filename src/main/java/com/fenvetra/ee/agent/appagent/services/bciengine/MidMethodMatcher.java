package com.fenvetra.ee.agent.appagent.services.bciengine;

/**
 * Where inside a method an interceptor applies: at the given occurrence of a read or write of a local variable or
 * field, of a call of a method, or at a line; before or after it; and which local variable is collected there.
 * Built by {@link MidMethodMatcherBuilder}.
 */
public class MidMethodMatcher {
    private final String target;
    private final String targetKind;
    private final boolean read;
    private final int occurrences;
    private final boolean before;
    private final String collectedLocalVariable;

    MidMethodMatcher(String targetKind, String target, boolean read, int occurrences, boolean before,
            String collectedLocalVariable) {
        this.targetKind = targetKind;
        this.target = target;
        this.read = read;
        this.occurrences = occurrences;
        this.before = before;
        this.collectedLocalVariable = collectedLocalVariable;
    }

    @Override
    public String toString() {
        return targetKind + " " + target + (read ? " read" : "") + " #" + occurrences + (before ? " before" : " after")
                + (collectedLocalVariable == null ? "" : " collect " + collectedLocalVariable);
    }
}
