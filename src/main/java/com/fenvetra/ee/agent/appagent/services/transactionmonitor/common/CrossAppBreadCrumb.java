package com.fenvetra.ee.agent.appagent.services.transactionmonitor.common;

public class CrossAppBreadCrumb {
    public int ASYNC;

    public int SYNC;

}
