package com.fenvetra.ee.agent.appagent.services.transactionmonitor.nonboot.spi;

import java.util.List;

public interface ActivityRecord {
    List getCallerChain();

    boolean getExitPoints();

    String getTierName();

    boolean isAsync();

    boolean isDiscontinued();

    boolean isForceDetection();

    void getActivityOrigin();

    void getId();

    void getRequestGuid();

    void isCrossAppInstrument();

    void isRunawayDetection();

    void setCallerChain(List arg0);
}
