package com.fenvetra.ee.agent.appagent.services.transactionmonitor.discovery;

public class ExitCallContext {
}
