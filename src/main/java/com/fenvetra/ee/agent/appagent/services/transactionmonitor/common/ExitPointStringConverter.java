/*
 * Chooses one field of a business transaction by conversion type. ID and COMPONENT pass through
 * String.valueOf and NAME is taken as is. TYPE gives the entry point type's short name and
 * MATCH_CRITERIA_TYPE the naming scheme type. Every other type gives the match rule as a string.
 */
package com.fenvetra.ee.agent.appagent.services.transactionmonitor.common;

import com.fenvetra.ee.agent.appagent.services.transactionmonitor.nonboot.spi.BusinessTransaction2;
import com.fenvetra.ee.controller.api.dto.transactionmonitor.transactiondefinition.MatchCriteria;
import com.fenvetra.ee.util.EnumUtil;

/** Writes one part of a business transaction as the text a correlation header carries; an absent part is "". */
public class ExitPointStringConverter {
    public static String convert(BusinessTransaction2 transaction, BTStringConverter.ConversionType type) {
        // The transaction must not be null; the criteria may be, and the branches that use them
        // check it.
        MatchCriteria criteria = transaction.getMatchCriteria();
        String value;
        switch (type) {
            case ID:
                value = String.valueOf(transaction.getId());
                break;
            case NAME:
                value = transaction.getName();
                break;
            case COMPONENT:
                value = String.valueOf(transaction.getComponentId());
                break;
            case TYPE:
                value = transaction.getEntryPointType() == null ? null
                        : EnumUtil.toShortName(transaction.getEntryPointType(), transaction.getEntryPointType());
                break;
            case MATCH_CRITERIA_TYPE:
                value = criteria == null || criteria.getNamingConfig() == null ? null
                        : criteria.getNamingConfig().getNamingSchemeType();
                break;
            // Every conversion type not listed above falls here, not only a match-rule type.
            default:
                value = criteria == null || criteria.getMatchRule() == null ? null
                        : criteria.getMatchRule().getMatchRuleAsString();
                break;
        }
        // ID and COMPONENT are never null at this point, so only the NAME, TYPE and criteria
        // branches can become "".
        return value == null ? "" : value;
    }
}
