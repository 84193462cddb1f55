package com.fenvetra.ee.agent.appagent.services.transactionmonitor.nonboot.spi;

/**
 * The handler of one exit point type that the transaction monitor keeps, one per type, to name the
 * exit calls of that type in snapshots; the exit call rules ask it whether its type is handled.
 */
public abstract class SnapshotRenamer implements ExitPointHandler {
}
