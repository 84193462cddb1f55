package com.fenvetra.ee.agent.appagent.services.transactionmonitor.common;

import com.fenvetra.ee.controller.api.dto.transactionmonitor.transactiondefinition.CustomMatchPointDefinition;
import java.util.Set;

public class MatchResult {
    public MatchResult() {
    }

    public MatchResult(Set arg0) {
    }

    public CustomMatchPointDefinition getDefinition() {
        return null;
    }

    public boolean getDefinitions() {
        return false;
    }

    public CustomMatchPointDefinition getMatchPoint() {
        return null;
    }

    public boolean getNames() {
        return false;
    }

    public CustomMatchPointDefinition getPrimaryDefinition() {
        return null;
    }

    public Set getTransactionNames() {
        return null;
    }

    public void setBusinessTransactionNames(Object arg0) {
    }

    public void setBusinessTransactionNames(Set arg0) {
    }

    public void setDefinition(CustomMatchPointDefinition arg0) {
    }

    public void setMatchPointDefinition(CustomMatchPointDefinition arg0) {
    }

    public void setMatchedNames(Set arg0) {
    }
}
