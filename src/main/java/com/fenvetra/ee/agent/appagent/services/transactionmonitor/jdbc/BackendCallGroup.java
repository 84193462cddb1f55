package com.fenvetra.ee.agent.appagent.services.transactionmonitor.jdbc;

import com.fenvetra.ee.controller.api.dto.transactionmonitor.transactiondefinition.SQLDataGathererConfig;
import com.fenvetra.ee.controller.api.dto.transactionmonitor.transactiondefinition.StringMatch;

import java.util.ArrayList;
import java.util.List;

/**
 * The SQL data gatherer configurations that apply to one unresolved backend call (one database).
 */
public class BackendCallGroup {

    private final List<SQLDataGathererConfig> configs = new ArrayList<SQLDataGathererConfig>(2);

    public void add(SQLDataGathererConfig config) {
        if (config != null) {
            configs.add(config);
        }
    }

    /**
     * The first configuration of the group whose match accepts the given text; a configuration
     * without a match accepts every text. Null when none does.
     */
    public SQLDataGathererConfig find(String text) {
        for (SQLDataGathererConfig config : configs) {
            StringMatch match = config.getMatch();
            if (match == null || match.matchString(text)) {
                return config;
            }
        }
        return null;
    }
}
