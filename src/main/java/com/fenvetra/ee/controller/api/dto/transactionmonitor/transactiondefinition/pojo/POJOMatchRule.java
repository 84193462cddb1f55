/*
 * Holds a mutable rule for picking plain Java methods. matchClassType and classMatch together say
 * how the class is tested, methodMatch lists the method name patterns, and excludes and
 * splitConfig add an exclusion and naming splits. Callers either use the no-argument constructor
 * and setters, or the three-argument constructor for the core match and then set the rest.
 * displayName and backgroundTask have setters but no getters in this class.
 */
package com.fenvetra.ee.controller.api.dto.transactionmonitor.transactiondefinition.pojo;

import com.fenvetra.ee.controller.api.dto.transactionmonitor.transactiondefinition.IMatchPointRule;
import com.fenvetra.ee.controller.api.dto.transactionmonitor.transactiondefinition.StringMatch;

/**
 * Matches a plain Java method by its class (name, superclass, interface or annotation) and method name.
 */
public class POJOMatchRule extends IMatchPointRule {

    private static final long serialVersionUID = 1L;

    /**
     * Chooses whether classMatch is tested against the class itself, a superclass, an interface or
     * a class annotation.
     */
    private POJOMatchType matchClassType;
    private StringMatch classMatch;
    /**
     * The array is stored and returned by reference, so a caller who edits it after setting also
     * changes this rule.
     */
    private StringMatch[] methodMatch;
    private String displayName;
    private boolean backgroundTask;
    private StringMatch excludes;
    /**
     * Held by reference like methodMatch; a null array and an empty array are distinct values.
     */
    private SplitConfig[] splitConfig;

    public POJOMatchRule() {
    }

    /**
     * Sets only the three core fields; displayName, excludes and splitConfig stay null and
     * backgroundTask stays false.
     */
    public POJOMatchRule(POJOMatchType matchClassType, StringMatch classMatch, StringMatch[] methodMatch) {
        this();
        this.matchClassType = matchClassType;
        this.classMatch = classMatch;
        this.methodMatch = methodMatch;
    }

    public POJOMatchType getMatchClassType() {
        return matchClassType;
    }

    public void setMatchClassType(POJOMatchType matchClassType) {
        this.matchClassType = matchClassType;
    }

    public StringMatch getClassMatch() {
        return classMatch;
    }

    public void setClassMatch(StringMatch classMatch) {
        this.classMatch = classMatch;
    }

    public StringMatch[] getMethodMatch() {
        return methodMatch;
    }

    public void setMethodMatch(StringMatch[] methodMatch) {
        this.methodMatch = methodMatch;
    }

    public void setDisplayName(String displayName) {
        this.displayName = displayName;
    }

    public void setBackgroundTask(boolean backgroundTask) {
        this.backgroundTask = backgroundTask;
    }

    public StringMatch getExcludes() {
        return excludes;
    }

    public void setExcludes(StringMatch excludes) {
        this.excludes = excludes;
    }

    public SplitConfig[] getSplitConfig() {
        return splitConfig;
    }

    public void setSplitConfig(SplitConfig[] splitConfig) {
        this.splitConfig = splitConfig;
    }
}
