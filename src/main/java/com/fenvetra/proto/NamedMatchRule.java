package com.fenvetra.proto;

import com.fenvetra.ee.controller.api.dto.transactionmonitor.transactiondefinition.IMatchPointRule;
import com.fenvetra.ee.controller.api.dto.transactionmonitor.transactiondefinition.StringMatch;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Match rule of an entry point type that has no rule class of its own: the string matches of the rule
 * element's children, keyed by the child element name, in document order.
 */
public class NamedMatchRule extends IMatchPointRule {

    private static final long serialVersionUID = 1L;

    private final Map<String, StringMatch> matches = new LinkedHashMap<String, StringMatch>();

    public StringMatch getMatch(String name) {
        return matches.get(name);
    }

    public void setMatch(String name, StringMatch match) {
        matches.put(name, match);
    }

    public Map<String, StringMatch> getMatches() {
        return matches;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof NamedMatchRule && o.getClass() == getClass() && matches.equals(((NamedMatchRule) o).matches)
                && isEnabled() == ((NamedMatchRule) o).isEnabled() && isExcluded() == ((NamedMatchRule) o).isExcluded();
    }

    @Override
    public int hashCode() {
        return matches.hashCode();
    }

    @Override
    public String toString() {
        return getClass().getSimpleName() + matches;
    }
}
