package com.fenvetra.ee.util;

/** A regular expression and the text that replaces its matches. */
public class Replacement {

    private final String pattern;
    private final String replacement;

    public Replacement(String pattern, String replacement) {
        this.pattern = pattern;
        this.replacement = replacement;
    }

    public String getPattern() {
        return pattern;
    }

    public String getReplacement() {
        return replacement;
    }
}
