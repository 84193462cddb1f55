/*
 * Collects data-gatherer configs into separate HTTP, POJO and SQL lists, and each list is created
 * only when its first config is added. For a type that was never added, the getters return
 * AgentCollectionUtils.emptyList(); otherwise they return the internal list itself, so changes
 * made through a returned list show up here.
 */
package com.fenvetra.ee.agent.appagent.services.transactionmonitor.config;

import com.fenvetra.ee.agent.util.AgentCollectionUtils;
import com.fenvetra.ee.controller.api.dto.transactionmonitor.transactiondefinition.HTTPRequestDataGathererConfig;
import com.fenvetra.ee.controller.api.dto.transactionmonitor.transactiondefinition.POJODataGathererConfig;
import com.fenvetra.ee.controller.api.dto.transactionmonitor.transactiondefinition.SQLDataGathererConfig;

import java.util.ArrayList;
import java.util.List;

public class DataGathererConfigList {

    /**
     * Stays null until addHttpConfig runs; the two lists below follow the same rule.
     */
    private List<HTTPRequestDataGathererConfig> httpList = null;
    private List<POJODataGathererConfig> pojoList = null;
    private List<SQLDataGathererConfig> sqlList = null;

    public DataGathererConfigList() {
        super();
    }

    public void addHttpConfig(HTTPRequestDataGathererConfig config) {
        if (httpList == null) {
            httpList = new ArrayList<HTTPRequestDataGathererConfig>();
        }
        httpList.add(config);
    }

    public void addPojoConfig(POJODataGathererConfig config) {
        if (pojoList == null) {
            pojoList = new ArrayList<POJODataGathererConfig>();
        }
        pojoList.add(config);
    }

    public void addSqlConfig(SQLDataGathererConfig config) {
        if (sqlList == null) {
            sqlList = new ArrayList<SQLDataGathererConfig>();
        }
        sqlList.add(config);
    }

    public List<HTTPRequestDataGathererConfig> getHttpConfigs() {
        // Null means no HTTP config was added, yet callers still get a list they can iterate.
        return httpList == null ? AgentCollectionUtils.emptyList() : httpList;
    }

    public List<POJODataGathererConfig> getPojoConfigs() {
        return pojoList == null ? AgentCollectionUtils.emptyList() : pojoList;
    }

    public List<SQLDataGathererConfig> getSqlConfigs() {
        return sqlList == null ? AgentCollectionUtils.emptyList() : sqlList;
    }
}
