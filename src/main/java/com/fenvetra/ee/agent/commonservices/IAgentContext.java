package com.fenvetra.ee.agent.commonservices;

/**
 * What a service needs of the agent to send agent events: the notifier that throttles and sends them.
 */
public interface IAgentContext {
    EventNotifier getEventService();
}
