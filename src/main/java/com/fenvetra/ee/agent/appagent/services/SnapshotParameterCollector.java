package com.fenvetra.ee.agent.appagent.services;

import com.fenvetra.ee.controller.api.dto.SQLParameterType;

/**
 * Receives the bind parameter values of a SQL call that the JDBC data gatherers capture for a snapshot.
 */
public interface SnapshotParameterCollector {

    /** Records the value of the gatherer of the given name, of the given SQL parameter type. */
    void addSqlParameter(String name, String value, SQLParameterType type);
}
