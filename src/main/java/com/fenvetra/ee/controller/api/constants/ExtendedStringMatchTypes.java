package com.fenvetra.ee.controller.api.constants;

import com.fenvetra.ee.controller.api.dto.transactionmonitor.transactiondefinition.StringMatchType;

/**
 * Extended match types are the ones that no regular {@link StringMatchType} names.
 */
public class ExtendedStringMatchTypes {

    public static boolean isExtended(String matchType) {
        if (matchType == null) {
            return false;
        }
        for (StringMatchType type : StringMatchType.values()) {
            if (type.name().equals(matchType)) {
                return false;
            }
        }
        return true;
    }
}
