/*
 * An entry-point configuration type that declares no members of its own.
 */
package com.fenvetra.ee.agent.appagent.services.transactionmonitor.config;

public class MonitorConfigUpdate extends EntryPointConfiguration {
}
