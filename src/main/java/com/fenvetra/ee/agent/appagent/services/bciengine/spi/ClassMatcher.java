package com.fenvetra.ee.agent.appagent.services.bciengine.spi;

import com.fenvetra.ee.agent.appagent.services.transactionmonitor.MatchCriteria2;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.TransactionMatchRules;
import com.fenvetra.ee.util.dtobootimpl.StringMatcher;

import com.fenvetra.ee.agent.appagent.services.transactionmonitor.common.ClassMatchListener;

public class ClassMatcher {
    public ClassMatcher() {
    }

    public ClassMatcher(BaseRule arg0, MethodNameRule arg1, MethodTypeRule arg2, BciCallbackClassFilterRule arg3) {
    }

    public ClassMatcher(StringMatcher arg0) {
    }

    public boolean getRule() {
        return false;
    }

    public void addFilter(CollectionFilterHook arg0) {
    }

    public Object setExitMatch(MatchCriteria2 arg0) {
        return null;
    }

    public void setMatchCriteria(BaseRule arg0) {
    }

    public void setMatchRules(TransactionMatchRules arg0) {
    }

    public void setMethodMatcher(MatchCriteria2 arg0) {
    }

    public void setRule(MatchCriteria2 arg0) {
    }
    public void addClassMatchListener(ClassMatchListener arg0) {
    }
}
