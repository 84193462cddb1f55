/*
 * Pairs a local framework's name with the match point definitions it contributes.
 */
package com.fenvetra.ee.agent.appagent.services.transactionmonitor.pojo.local;

import com.fenvetra.ee.controller.api.dto.transactionmonitor.transactiondefinition.CustomMatchPointDefinition;

import java.util.List;

/**
 * A local framework and the entry points (match points) that it defines.
 */
public class LocalFrameworkDefinition {

    private final String name;
    private final List<CustomMatchPointDefinition> matchPoints;

    public LocalFrameworkDefinition(String name, List<CustomMatchPointDefinition> matchPoints) {
        this.name = name;
        this.matchPoints = matchPoints;
    }

    /**
     * Returns the very list the constructor received, not a copy, so changes made through it reach
     * this definition.
     */
    public List<CustomMatchPointDefinition> getMatchPoints() {
        return matchPoints;
    }
}
