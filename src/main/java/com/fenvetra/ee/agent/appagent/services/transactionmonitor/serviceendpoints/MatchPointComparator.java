package com.fenvetra.ee.agent.appagent.services.transactionmonitor.serviceendpoints;

import com.fenvetra.ee.controller.api.dto.transactionmonitor.transactiondefinition.CustomMatchPointDefinition;

import java.util.Comparator;

/**
 * Orders service endpoint match points so that they are tried in a fixed order: enabled ones
 * first, then by name (a missing name last).
 */
public class MatchPointComparator implements Comparator<CustomMatchPointDefinition> {

    @Override
    public int compare(CustomMatchPointDefinition a, CustomMatchPointDefinition b) {
        if (a.isEnabled() != b.isEnabled()) {
            return a.isEnabled() ? -1 : 1;
        }
        String nameA = a.getName();
        String nameB = b.getName();
        if (nameA == null) {
            return nameB == null ? 0 : 1;
        }
        return nameB == null ? -1 : nameA.compareTo(nameB);
    }
}
