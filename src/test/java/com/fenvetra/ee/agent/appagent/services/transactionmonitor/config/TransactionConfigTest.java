/*
 * Checks how the transaction monitor takes in the controller's configurations. The first test
 * checks that TransactionConfigApplier stores every business transaction configuration of a batch
 * in a TransactionDefinitionStore, which a proxy stands in for. The second checks that
 * AgentMatchPointDiscoveryConfig works out its excluded servlet classes from exclude rules and
 * drops them when the rules are replaced.
 */
package com.fenvetra.ee.agent.appagent.services.transactionmonitor.config;

import com.fenvetra.ee.agent.appagent.services.transactionmonitor.config.transactiondefinition.AgentMatchPointDiscoveryConfig;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.nonboot.spi.TransactionDefinitionStore;
import com.fenvetra.ee.controller.api.dto.transactionmonitor.transactiondefinition.ExcludeRule;
import com.fenvetra.ee.controller.api.dto.transactionmonitor.transactiondefinition.StringMatch;
import com.fenvetra.ee.controller.api.dto.transactionmonitor.transactiondefinition.StringMatchType;
import com.fenvetra.ee.controller.api.dto.transactionmonitor.transactiondefinition.http.servlet.ServletMatchRule;
import com.fenvetra.ee.rest.controller.request.BTConfiguration;
import com.fenvetra.util.org.apache.log4j.Logger;
import org.junit.Test;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** The controller's configurations as the transaction monitor takes them in. */
public class TransactionConfigTest {

    @Test
    public void everyConfigurationOfABatchIsStoredThoughOneNamesNoDataGatherers() {
        final List<Object> stored = new ArrayList<Object>();
        // The proxy store records the first argument of each putTransactionConfig call.
        // getAllTransactions returns an empty list, and every other call returns null.
        TransactionDefinitionStore store = (TransactionDefinitionStore) Proxy.newProxyInstance(
                getClass().getClassLoader(), new Class<?>[] {TransactionDefinitionStore.class}, new InvocationHandler() {
                    public Object invoke(Object proxy, Method method, Object[] args) {
                        if (method.getName().equals("putTransactionConfig")) {
                            stored.add(args[0]);
                        }
                        return method.getName().equals("getAllTransactions") ? Collections.emptyList() : null;
                    }
                });
        Map<Long, BTConfiguration> configs = new HashMap<Long, BTConfiguration>();
        configs.put(1L, new BTConfiguration());
        // This configuration is built with nulls and an empty long array, unlike the
        // default-constructed one above.
        configs.put(2L, new BTConfiguration(null, null, new long[0]));

        new TransactionConfigApplier(new DataGathererConfigRegistry(null)).applyBTConfigurations(store, configs);

        // Both map entries are stored, one put per configuration.
        assertEquals(2, stored.size());
    }

    @Test
    public void servletClassesAreNoLongerExcludedOnceTheirRuleIsGone() {
        ServletMatchRule byClass = new ServletMatchRule();
        // A rule that matches exactly one servlet class by name.
        byClass.setClassName(new StringMatch(StringMatchType.EQUALS, "shop.HealthServlet"));
        AgentMatchPointDiscoveryConfig config = new AgentMatchPointDiscoveryConfig(true, null,
                new ExcludeRule[] {new ExcludeRule("health", byClass)}, Logger.getLogger("test"));
        // The class named in the rule is in the excluded set as soon as the config is built.
        assertTrue(config.getExcludedClasses().contains("shop.HealthServlet"));

        config.setExcludes(new ExcludeRule[0]);
        // Replacing the rules with an empty array gives null, not an empty set.
        assertNull(config.getExcludedClasses());
    }
}
