package com.fenvetra.ee.agent.debug.nonboot.events;

public class AgentDebugConfigEvent {
}
