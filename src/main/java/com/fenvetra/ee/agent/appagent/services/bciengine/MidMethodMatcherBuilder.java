package com.fenvetra.ee.agent.appagent.services.bciengine;

/**
 * Collects where inside a method an interceptor applies. Exactly one place must be named: a local variable, a
 * field, an invoked method or a line number; {@link #build()} yields null otherwise.
 */
public class MidMethodMatcherBuilder {
    private int targets;
    private String targetKind;
    private String target;
    private boolean read;
    private int occurrences;
    private boolean before;
    private String collectedLocalVariable;

    public MidMethodMatcherBuilder matchLocalVariable(String name, boolean read, int occurrences) {
        return setTarget("local", name, read, occurrences);
    }

    public MidMethodMatcherBuilder matchField(String name, boolean read, int occurrences) {
        return setTarget("field", name, read, occurrences);
    }

    public MidMethodMatcherBuilder matchInvokedMethod(String name, int occurrences) {
        return setTarget("invoke", name, false, occurrences);
    }

    public MidMethodMatcherBuilder atLineNumber(int lineNumber, boolean absolute) {
        if (lineNumber > 0) {
            setTarget(absolute ? "line" : "relative-line", String.valueOf(lineNumber), false, 1);
        }
        return this;
    }

    public MidMethodMatcherBuilder before(boolean before) {
        this.before = before;
        return this;
    }

    public MidMethodMatcherBuilder collectLocalVariable(String name) {
        this.collectedLocalVariable = isBlank(name) ? null : name;
        return this;
    }

    /** @return the matcher, or null when no place or more than one place was named */
    public MidMethodMatcher build() {
        if (targets != 1) {
            return null;
        }
        return new MidMethodMatcher(targetKind, target, read, occurrences, before, collectedLocalVariable);
    }

    private MidMethodMatcherBuilder setTarget(String kind, String name, boolean read, int occurrences) {
        if (isBlank(name)) {
            return this;
        }
        targets++;
        this.targetKind = kind;
        this.target = name;
        this.read = read;
        this.occurrences = occurrences;
        return this;
    }

    private static boolean isBlank(String value) {
        return value == null || value.trim().isEmpty();
    }
}
