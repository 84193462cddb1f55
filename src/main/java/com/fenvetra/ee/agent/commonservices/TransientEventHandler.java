package com.fenvetra.ee.agent.commonservices;

/**
 * Marks a session manager that exchanges the transient events of its sessions with the controller: it
 * fetches the controller's events for the node and sends back the results.
 */
public interface TransientEventHandler {
}
