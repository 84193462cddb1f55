package com.fenvetra.ee.util.dtobootimpl;

public class StringMatcher {

    public static final StringMatcher ALWAYS_MATCH = new StringMatcher(true);

    private StringMatchBootType matchType;
    private String matchPattern;
    private boolean inverse;
    private String[] inList;
    private String extendedMatchType;
    private String extendedMatchPattern;
    private int[] regexGroups;
    private boolean alwaysMatch;

    public StringMatcher() {
    }

    public StringMatcher(boolean alwaysMatch) {
        this.alwaysMatch = alwaysMatch;
    }

    public StringMatcher(StringMatchBootType matchType, String matchPattern) {
        this.matchType = matchType;
        this.matchPattern = matchPattern;
    }

    public StringMatchBootType getType() {
        return matchType;
    }

    public void setMatchType(StringMatchBootType matchType) {
        this.matchType = matchType;
    }

    public String getPattern() {
        return matchPattern;
    }

    public String getMatchPattern() {
        return matchPattern;
    }

    public void setMatchPattern(String matchPattern) {
        this.matchPattern = matchPattern;
    }

    public boolean isInverse() {
        return inverse;
    }

    public void setInverse(boolean inverse) {
        this.inverse = inverse;
    }

    public String[] getInList() {
        return inList;
    }

    public void setInList(String[] inList) {
        this.inList = inList;
    }

    public String getExtendedMatchType() {
        return extendedMatchType;
    }

    public void setExtendedMatchType(String extendedMatchType) {
        this.extendedMatchType = extendedMatchType;
    }

    public String getExtendedMatchPattern() {
        return extendedMatchPattern;
    }

    public void setExtendedMatchPattern(String extendedMatchPattern) {
        this.extendedMatchPattern = extendedMatchPattern;
    }

    public int[] getRegexGroups() {
        return regexGroups;
    }

    public void setRegexGroups(int[] regexGroups) {
        this.regexGroups = regexGroups;
    }
}
