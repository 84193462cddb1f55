package com.fenvetra.ee.agent.appagent.services.bciengine.spi;

import com.fenvetra.ee.agent.appagent.services.transactionmonitor.ExitPointRule;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.GathererConfigLookup;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.InterceptorRuleData;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.RuleContextHolder;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.common.ActivityConfig;

public class InterceptorRule {
    public InterceptorRule() {
    }

    public InterceptorRule(ClassMatcher arg0, Class arg1) {
    }

    public InterceptorRule(ClassRuleSpec arg0, Class arg1) {
    }

    public InterceptorRule(ExactClassMatcher arg0, Class arg1) {
    }

    public InterceptorRule(MethodMatcher arg0, Class arg1) {
    }

    public InterceptorRule(PrefixClassMatcher arg0, Class arg1) {
    }

    public ClassMatcher getClassMatcher() {
        return null;
    }

    public boolean getInterceptorClass() {
        return false;
    }

    public boolean getProbe() {
        return false;
    }

    public void activate() {
    }

    public void addInterceptorClass(Class arg0) {
    }

    public Object getRuleConfig() {
        return null;
    }

    public void getRuleName() {
    }

    public void initialize() {
    }

    public void markInternal() {
    }

    public void setActivityConfig(ActivityConfig arg0) {
    }

    public void setClassMatcher(ClassMatcher arg0) {
    }

    public void setDataProvider(InterceptorDataProvider arg0) {
    }

    public void setDescription(String arg0) {
    }

    public void setExitPointRule(ExitPointRule arg0) {
    }

    public void setProbe(GathererConfigLookup arg0) {
    }

    public void setProbe(InterceptorRuleData arg0) {
    }

    public void setProbe(RuleContextHolder arg0) {
    }
    public Object setHandler(Object arg0) {
        return null;
    }
    public Object getInterceptorRegistry() {
        return null;
    }

}
