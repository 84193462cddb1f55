package com.fenvetra.ee.agent.appagent.services.transactionmonitor.nonboot.spi;

import java.util.List;

public interface ActivityRecord {
    List getCallerChain();

    boolean getExitPoints();

    boolean isAsync();

    boolean isDiscontinued();

    boolean isForceDetection();

    void getActivityOrigin();

    void getId();

    void getRequestGuid();

    Object getTierName();

    void isCrossAppInstrument();

    void isRunawayDetection();

    void setCallerChain(List arg0);
}
