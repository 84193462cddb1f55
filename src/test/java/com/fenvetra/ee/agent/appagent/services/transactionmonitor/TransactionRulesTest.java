/*
 * Exercises several unrelated rule and key types of the transaction monitor, each on its own with
 * the smallest inputs that separate a kept case from a dropped one. Tests build their subjects
 * directly, often through anonymous types that override a single method, and assert on the
 * decision the subject returns. No state is shared between tests.
 */
package com.fenvetra.ee.agent.appagent.services.transactionmonitor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.fenvetra.ee.agent.appagent.services.bciengine.spi.TransactionContext;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.common.ExitCallInfo;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.common.ExitCallKey;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.common.exitcall.ExitCallRules;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.nonboot.spi.ExitPointHandler;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.jdbc.JdbcStatement;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.webservices.WebServiceEndpoint;
import com.fenvetra.ee.controller.api.dto.transactionmonitor.RequestSegmentData;
import com.fenvetra.ee.controller.api.dto.transactionmonitor.TransactionExitPointType;
import com.fenvetra.ee.controller.api.constants.SQLStatementType;
import com.fenvetra.ee.controller.api.dto.transactionmonitor.transactiondefinition.BackendDiscoveryConfig;
import com.fenvetra.ee.controller.api.dto.transactionmonitor.transactiondefinition.BackendIdentityOption;
import com.fenvetra.ee.controller.api.dto.transactionmonitor.transactiondefinition.SQLDataGathererConfig;
import com.fenvetra.ee.controller.api.dto.transactionmonitor.transactiondefinition.StringMatch;
import com.fenvetra.ee.controller.api.dto.transactionmonitor.transactiondefinition.StringMatchType;

import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.junit.Test;

/**
 * The rules that choose the classes, statements and backends that the transaction monitor takes.
 */
public class TransactionRulesTest {

    /**
     * Overrides only getClassName; every other member of the context keeps its inherited behavior.
     */
    private static TransactionContext classNamed(final String className) {
        return new TransactionContext() {
            @Override
            public String getClassName() {
                return className;
            }
        };
    }

    @Test
    public void theClassFilterLeavesOutAnExcludedClass() {
        StringMatchFilter filter = new StringMatchFilter();
        filter.addExcludeMatch(new StringMatch(StringMatchType.EQUALS, "shop.Internal"));
        // The rule is written with dots while the context reports the slash-separated internal
        // form, and the exclusion is still expected to hit, so the filter has to treat both
        // spellings as the same class.
        assertFalse(filter.matches(classNamed("shop/Internal")));
    }

    @Test
    public void aStatementOfTheExcludedTypeIsLeftOut() {
        List<JdbcStatement> statements = Collections.singletonList(new JdbcStatement("SELECT id FROM orders", null, 1));
        SQLDataGathererConfig excludesQueries = new SQLDataGathererConfig();
        excludesQueries.setExcludeType(SQLStatementType.QUERY);
        SQLDataGathererConfig excludesDeletes = new SQLDataGathererConfig();
        excludesDeletes.setExcludeType(SQLStatementType.DELETE);

        // The SELECT counts as a QUERY, so excluding queries leaves zero matched entries while
        // excluding deletes keeps the one statement.
        assertEquals(0, new SqlMatchRules(statements, Collections.singletonList(excludesQueries)).getMatchedEntries().size());
        assertEquals(1, new SqlMatchRules(statements, Collections.singletonList(excludesDeletes)).getMatchedEntries().size());
    }

    @Test
    public void aBackendRuleWithoutDiscoveryConditionsIsPrinted() {
        BackendDiscoveryConfig config = new BackendDiscoveryConfig();
        // An empty, not null, identity option array, so the rule has no discovery conditions to
        // print.
        config.setIdentityOptions(new BackendIdentityOption[0]);
        // There is no assertion: the test passes as long as toString completes without throwing on
        // that empty configuration.
        new BackendDiscoveryRule(config).toString();
    }

    @Test
    public void transientTransactionsOfTheSameValuesAreOne() {
        Set<TransientBusinessTransaction> seen = new HashSet<TransientBusinessTransaction>();
        seen.add(new TransientBusinessTransaction("checkout", 3L, 2, "SERVLET", 1000L));
        // A second instance with the same five values must be found in the set, so equals and
        // hashCode both have to be built from those values.
        assertTrue(seen.contains(new TransientBusinessTransaction("checkout", 3L, 2, "SERVLET", 1000L)));
    }

    @Test
    public void anOverrideRuleGivesTheSegmentTheEndpointsUri() {
        RequestSegmentData segment = new RequestSegmentData();
        new UrlOverrideRule(new WebServiceEndpoint() {
            public String getMethod() {
                return "getQuote";
            }

            public String getUri() {
                return "/quotes";
            }
        }).applyToSegment(null, segment);
        // applyToSegment received null as its first argument and the URL is still set, to getUri's
        // value alone; the method name "getQuote" does not appear in it.
        assertEquals("/quotes", segment.getURL());
    }

    @Test
    public void anExitCallKeyOfExitCallInfoEqualsOnlyTheKeyOfThatInfo() {
        ExitCallInfo info = new ExitCallInfo(TransactionExitPointType.CUSTOM_ASYNC, Collections.emptyMap());
        ExitCallKey key = new ExitCallKey(info);
        // Two keys over the same ExitCallInfo instance are equal, a key built from a plain string
        // is not, and neither is a key over a second info with the same type and empty map, so
        // equality follows the info instance rather than its contents.
        assertTrue(key.equals(new ExitCallKey(info)));
        assertFalse(key.equals(new ExitCallKey("orders")));
        assertFalse(key.equals(new ExitCallKey(new ExitCallInfo(TransactionExitPointType.CUSTOM_ASYNC,
                Collections.emptyMap()))));
    }

    /**
     * The handler array has one slot per exit point type, all left null: the test checks only
     * which types are captured, not how they are handled.
     */
    @Test
    public void exitCallsOfAListedJmsReceiverTypeAreCaptured() {
        // the property names are hidden strings (empty), so the one value reaches every list
        ExitCallRules rules = new ExitCallRules(Collections.singletonMap("", "JMS_RECEIVER"),
                new ExitPointHandler[TransactionExitPointType.values().length]);
        // JMS_RECEIVER is the one type named in the configured value and is captured; SOCKET is
        // not named and is not captured.
        assertTrue(rules.isCaptured(TransactionExitPointType.JMS_RECEIVER));
        assertFalse(rules.isCaptured(TransactionExitPointType.SOCKET));
    }
}
