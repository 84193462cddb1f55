/*
 * Names a business transaction after the object whose method was invoked, and attaches one match
 * point definition that is built on first use. findMatches reads the invoked object from the
 * MethodCallContext and asks ObjectNameResolver for a name. When no name comes back it uses a
 * fixed fallback, then puts a fixed prefix in front to form the single transaction name.
 * getMatchPointDefinition builds a POJO rule that matches by class annotation and caches it, so
 * later matches reuse that instance. All text comes from the STRINGS table, which the static
 * initializer fills before either method can run.
 */
package com.fenvetra.ee.agent.appagent.services.transactionmonitor.common;

import com.fenvetra.ee.agent.appagent.services.transactionmonitor.instrumentation.DynamicRulesManager_Factory;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.nonboot.spi.AgentRuntime;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.nonboot.spi.TransactionMatchContext;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.pojo.PojoEntryPointTransaction;
import com.fenvetra.ee.agent.util.CollectionUtils;
import com.fenvetra.ee.controller.api.constants.AgentType;
import com.fenvetra.ee.controller.api.dto.transactionmonitor.TransactionEntryPointType;
import com.fenvetra.ee.controller.api.dto.transactionmonitor.transactiondefinition.CustomMatchPointDefinition;
import com.fenvetra.ee.controller.api.dto.transactionmonitor.transactiondefinition.StringMatch;
import com.fenvetra.ee.controller.api.dto.transactionmonitor.transactiondefinition.StringMatchType;
import com.fenvetra.ee.controller.api.dto.transactionmonitor.transactiondefinition.pojo.POJOMatchRule;
import com.fenvetra.ee.controller.api.dto.transactionmonitor.transactiondefinition.pojo.POJOMatchType;
import com.fenvetra.ee.controller.api.dto.transactionmonitor.transactiondefinition.pojo.SplitConfig;

import java.util.Collections;

public class AnnotatedClassMatchPoint  extends PojoEntryPointTransaction {

    /**
     * Null until the first call to getMatchPointDefinition, which fills it; later calls return the
     * same instance.
     */
    private CustomMatchPointDefinition matchPointDefinition;

    /**
     * Seven entries, each one read here. 0 is the fallback name and 1 the name prefix. 2 to 6 are
     * the rule's display name, method name, split operation, transaction name and annotation
     * class.
     */
    private static final String[] STRINGS;

    public AnnotatedClassMatchPoint(AgentRuntime runtime) {
        super(runtime);
    }

    @Override
    protected MatchResult findMatches(Switchable switchable, int configVersion, AgentRuntime agentRuntime,
                                                     TransactionMatchContext transactionMatchContext) {
        // Read once on entry. When it is nonzero, the shared guardToggle flag is flipped after the
        // result is built, which does not change what is returned.
        int branchGuard = DynamicRulesManager_Factory.branchGuard;
        // The cast requires the switchable to be a MethodCallContext; any other type throws
        // ClassCastException here.
        Object o = ((MethodCallContext) switchable).getExecutionEnvironment().getInvokedObject();
        String btName = ObjectNameResolver.resolveName(o);
        // A null from the resolver falls back to the fixed entry, so the name set built below
        // always holds exactly one name.
        if (btName == null) {
            btName = STRINGS[0];
        }
        // Starts from an empty match set; only the transaction names and the definition are filled
        // in afterwards.
        MatchResult matchResult = new MatchResult(CollectionUtils.emptySet());
        // The single name is the fixed prefix followed by the resolved or fallback name.
        matchResult.setBusinessTransactionNames(Collections.singleton(STRINGS[1] + btName));
        matchResult.setMatchPointDefinition(getMatchPointDefinition());
        if (branchGuard != 0) {
            DynamicRulesManager_Factory.guardToggle = !DynamicRulesManager_Factory.guardToggle;
        }
        return matchResult;
    }

    /**
     * Builds the definition once: an enabled POJO rule that matches classes carrying one
     * annotation and one exact method name, with a single split config. It is wrapped as a POJO
     * app-agent definition kept local to the agent.
     */
    private CustomMatchPointDefinition getMatchPointDefinition() {
        if (matchPointDefinition == null) {
            POJOMatchRule pojoMatchRule = new POJOMatchRule();
            pojoMatchRule.setEnabled(true);
            pojoMatchRule.setMatchClassType(POJOMatchType.HAS_CLASS_ANNOTATION);
            pojoMatchRule.setClassMatch(new StringMatch(StringMatchType.EQUALS, STRINGS[6]));
            pojoMatchRule.setDisplayName(STRINGS[2]);
            pojoMatchRule.setMethodMatch(new StringMatch[]{new StringMatch(StringMatchType.EQUALS, STRINGS[3])});
            SplitConfig splitConfig = new SplitConfig();
            splitConfig.setSplitOperation(STRINGS[4]);
            splitConfig.setSplitOperationType(2);
            pojoMatchRule.setSplitConfig(new SplitConfig[]{splitConfig});

            matchPointDefinition = new CustomMatchPointDefinition();
            matchPointDefinition.setEntryPointType(TransactionEntryPointType.POJO);
            matchPointDefinition.setAgentType(AgentType.APP_AGENT);
            matchPointDefinition.setBusinessTransactionName(STRINGS[5]);
            matchPointDefinition.setMatchPointRule(pojoMatchRule);
            matchPointDefinition.setLocalToAgent();
        }
        return matchPointDefinition;
    }

    // Decodes the masked string table.
    static {
        String[] decoded = new String[7];
        String[] target = decoded;
        int index = 0;
        String encoded = "";
        // The -1 state fills index 0. Each later pass fills the index chosen by the pass before
        // and raises state by one. State 5 fills index 6 and publishes the array, so there are
        // seven passes in all.
        int state = -1;
        while (true) {
            int current = state;
            char[] chars = encoded.toCharArray();
            int length = chars.length;
            int pos = 0;
            while (length > pos) {
                char ch = chars[pos];
                char key;
                // Each character is XORed with one of five key characters, picked by its position
                // modulo 5.
                switch (pos % 5) {
                case 0:
                    key = '5';
                    break;
                case 1:
                    key = '>';
                    break;
                case 2:
                    key = '_';
                    break;
                case 3:
                    key = '8';
                    break;
                default:
                    key = '%';
                    break;
                }
                chars[pos] = (char) (ch ^ key);
                pos++;
                length = chars.length;
            }
            String value = String.valueOf(chars);
            String interned = value.intern();
            target[index] = interned;
            // current holds the state from before this pass, so each case decides the slot and
            // input for the next pass or ends the loop.
            switch (current) {
                case 0:
                    target = decoded;
                    index = 2;
                    encoded = "";
                    state = 1;
                    continue;
                case 1:
                    target = decoded;
                    index = 3;
                    encoded = "";
                    state = 2;
                    continue;
                case 2:
                    target = decoded;
                    index = 4;
                    encoded = "";
                    state = 3;
                    continue;
                case 3:
                    target = decoded;
                    index = 5;
                    encoded = "";
                    state = 4;
                    continue;
                case 4:
                    target = decoded;
                    index = 6;
                    encoded = "";
                    state = 5;
                    continue;
                case 5:
                    STRINGS = decoded;
                    break;
                default:
                    target = decoded;
                    index = 1;
                    encoded = "";
                    state = 0;
                    continue;
            }
            break;
        }
    }
}
