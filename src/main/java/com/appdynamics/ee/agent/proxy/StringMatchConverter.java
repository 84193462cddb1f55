/*
 * Converts controller API string-match definitions into protobuf StringMatchCondition messages:
 * the match type goes through a fixed enum mapping, the single extended pattern becomes the only
 * match string, and the inverse flag becomes the negation flag.
 */
package com.appdynamics.ee.agent.proxy;

import appdynamics.pb.Common;

import com.fenvetra.ee.controller.api.dto.transactionmonitor.transactiondefinition.StringMatch;
import com.fenvetra.ee.controller.api.dto.transactionmonitor.transactiondefinition.StringMatchType;

public class StringMatchConverter {
    /**
     * A null StringMatch throws NullPointerException; exactly one match string is added per
     * condition.
     */
    public static Common.StringMatchCondition toMatchCondition(StringMatch in) {
        return Common.StringMatchCondition.newBuilder()
                .setType(toConditionType(in.getMatchType()))
                .addMatchStrings(in.getExtendedMatchPattern())
                .setIsNot(in.isInverse())
                .build();
    }

    /**
     * Any match type without a case here, and a null type, makes conversion fail with an exception
     * rather than fall back to a default condition.
     */
    public static Common.StringMatchCondition.Type toConditionType(StringMatchType t) {
        switch (t) {
            case CONTAINS:return Common.StringMatchCondition.Type.CONTAINS;
            case ENDSWITH:return Common.StringMatchCondition.Type.ENDS_WITH;
            case EQUALS:return Common.StringMatchCondition.Type.EQUALS;
            case INLIST:return Common.StringMatchCondition.Type.IS_IN_LIST;
            case NOT_EMPTY:return Common.StringMatchCondition.Type.IS_NOT_EMPTY;
            case STARTSWITH:return Common.StringMatchCondition.Type.STARTS_WITH;
            case REGEX:return Common.StringMatchCondition.Type.MATCHES_REGEX;
            default:
                throw new IllegalArgumentException("" + t);
        }
    }
}
