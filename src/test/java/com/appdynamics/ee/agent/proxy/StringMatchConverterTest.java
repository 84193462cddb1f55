/*
 * Tests the mapping from the controller's StringMatch to the agent's StringMatchCondition for the
 * type, the match strings and the negation flag, and that the type mapping is one to one.
 */
package com.appdynamics.ee.agent.proxy;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import appdynamics.pb.Common;

import com.fenvetra.ee.controller.api.dto.transactionmonitor.transactiondefinition.StringMatch;
import com.fenvetra.ee.controller.api.dto.transactionmonitor.transactiondefinition.StringMatchType;

import java.util.Collections;
import java.util.EnumSet;

import org.junit.Test;

public class StringMatchConverterTest {

    @Test
    public void controllerUriMatchBecomesTheAgentsMatchCondition() {
        // The third argument true marks the match as negated, which must come out as isNot.
        StringMatch uri = new StringMatch(StringMatchType.STARTSWITH, "/checkout", true);

        Common.StringMatchCondition condition = StringMatchConverter.toMatchCondition(uri);

        assertEquals(Common.StringMatchCondition.Type.STARTS_WITH, condition.getType());
        assertEquals(Collections.singletonList("/checkout"), condition.getMatchStringsList());
        assertTrue(condition.getIsNot());
    }

    @Test
    public void everyControllerMatchTypeHasAnAgentTypeOfItsOwn() {
        // Collects the mapped type of every controller type into a set; if two mapped to the same
        // agent type, the set would be smaller than the enum.
        EnumSet<Common.StringMatchCondition.Type> seen = EnumSet.noneOf(Common.StringMatchCondition.Type.class);
        for (StringMatchType type : StringMatchType.values()) {
            seen.add(StringMatchConverter.toConditionType(type));
        }
        assertEquals(StringMatchType.values().length, seen.size());
        // Spot checks for the types whose names differ between the two enums.
        assertEquals(Common.StringMatchCondition.Type.MATCHES_REGEX, StringMatchConverter.toConditionType(StringMatchType.REGEX));
        assertEquals(Common.StringMatchCondition.Type.IS_IN_LIST, StringMatchConverter.toConditionType(StringMatchType.INLIST));
        assertEquals(Common.StringMatchCondition.Type.IS_NOT_EMPTY, StringMatchConverter.toConditionType(StringMatchType.NOT_EMPTY));
    }
}
