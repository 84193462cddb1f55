package com.fenvetra.ee.agent.appagent.services.bciengine.spi;

import com.fenvetra.ee.util.dtobootimpl.StringMatchCondition;

/**
 * Lets the engine take the classes of one name match, such as the class (and the superclasses) that a
 * memory-tracking rule instruments. Two filters of the same match are equal, so that a filter built again
 * from the same name removes the one added before.
 */
public class LocalClassNameFilter extends BciClassFilterRule {
    private final StringMatchCondition condition;

    public LocalClassNameFilter(StringMatchCondition condition) {
        super(condition);
        this.condition = condition;
    }

    public StringMatchCondition getCondition() {
        return condition;
    }

    /** @param className the dotted name of the class */
    public boolean match(String className) {
        return condition.matches(className);
    }

    @Override
    public boolean matches(String className) {
        return match(className);
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof LocalClassNameFilter)) {
            return false;
        }
        StringMatchCondition that = ((LocalClassNameFilter) other).condition;
        return condition.getType() == that.getType()
                && condition.isInverse() == that.isInverse()
                && (condition.getMatchPattern() == null
                        ? that.getMatchPattern() == null
                        : condition.getMatchPattern().equals(that.getMatchPattern()));
    }

    @Override
    public int hashCode() {
        int hash = condition.getType() == null ? 0 : condition.getType().hashCode();
        hash = 31 * hash + (condition.getMatchPattern() == null ? 0 : condition.getMatchPattern().hashCode());
        return 31 * hash + (condition.isInverse() ? 1 : 0);
    }

    @Override
    public String toString() {
        return "LocalClassNameFilter{" + condition + "}";
    }
}
