package com.fenvetra.ee.agent.appagent.services.transactionmonitor.nonboot.spi;

public class ExitCallState {
}
