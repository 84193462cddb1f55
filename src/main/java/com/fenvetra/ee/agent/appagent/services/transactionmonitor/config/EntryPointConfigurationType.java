/*
 * XML is the only constant; a null type is used for configurations handed in directly.
 */
package com.fenvetra.ee.agent.appagent.services.transactionmonitor.config;

public enum EntryPointConfigurationType {
    XML
}
