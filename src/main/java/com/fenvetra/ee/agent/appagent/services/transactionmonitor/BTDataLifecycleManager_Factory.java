package com.fenvetra.ee.agent.appagent.services.transactionmonitor;

public class BTDataLifecycleManager_Factory {
    public static void create() {
    }
}
