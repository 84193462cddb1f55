package com.fenvetra.ee.agent.configuration;

/**
 * The configuration the transaction monitor hands to its service endpoint manager when it
 * starts.
 */
public class EndpointConfiguration {
}
