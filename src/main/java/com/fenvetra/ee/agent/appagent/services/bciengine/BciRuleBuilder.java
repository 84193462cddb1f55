package com.fenvetra.ee.agent.appagent.services.bciengine;

import com.fenvetra.ee.agent.appagent.services.transactionmonitor.ExitPointBase;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.PojoDataGathererInterceptor;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.pojo.PojoInfoPoint;

public class BciRuleBuilder {
    public void addInterceptor(PojoDataGathererInterceptor arg0) {
    }

    public void setExitPoint(ExitPointBase arg0) {
    }

    public void setProbe(PojoInfoPoint arg0) {
    }
}
