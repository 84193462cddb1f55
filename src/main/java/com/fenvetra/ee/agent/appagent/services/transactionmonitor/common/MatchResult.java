package com.fenvetra.ee.agent.appagent.services.transactionmonitor.common;

import com.fenvetra.ee.controller.api.dto.transactionmonitor.transactiondefinition.CustomMatchPointDefinition;
import java.util.Set;

/**
 * Outcome of matching a call against the configured match points: the definitions that matched
 * (null when nothing matched, so the transaction may be discovered), the transaction names found by naming
 * rules (set and read under several names), and the definition that decided the match.
 */
public class MatchResult {
    private final Set<CustomMatchPointDefinition> definitions;
    private Set<String> names;
    private CustomMatchPointDefinition definition;
    private Object rules;

    public MatchResult() {
        this(null);
    }

    public MatchResult(Set<CustomMatchPointDefinition> definitions) {
        this.definitions = definitions;
    }

    public Set<CustomMatchPointDefinition> getDefinitions() {
        return definitions;
    }

    public Set<String> getNames() {
        return names;
    }

    public void setMatchedNames(Set<String> names) {
        this.names = names;
    }

    public CustomMatchPointDefinition getDefinition() {
        return definition;
    }

    public CustomMatchPointDefinition getMatchPoint() {
        return definition;
    }

    public CustomMatchPointDefinition getPrimaryDefinition() {
        return definition;
    }

    public void setDefinition(CustomMatchPointDefinition definition) {
        this.definition = definition;
    }

    public void setMatchPointDefinition(CustomMatchPointDefinition definition) {
        this.definition = definition;
    }

    public Set<String> getTransactionNames() {
        return names;
    }

    public void setBusinessTransactionNames(Set<String> names) {
        this.names = names;
    }

    /** The rule set current when the match was made (POJO discovery records it). */
    public void setRules(Object rules) {
        this.rules = rules;
    }
}
