/*
 * Subclasses POJOMatchRule with no new fields, which gives .NET class-method rules their own type.
 * Its three-argument constructor only forwards the class match type, the class match and the
 * method matches.
 */
package com.fenvetra.ee.controller.api.dto.transactionmonitor.transactiondefinition.dotnet.poco;

import com.fenvetra.ee.controller.api.dto.transactionmonitor.transactiondefinition.StringMatch;
import com.fenvetra.ee.controller.api.dto.transactionmonitor.transactiondefinition.pojo.POJOMatchRule;
import com.fenvetra.ee.controller.api.dto.transactionmonitor.transactiondefinition.pojo.POJOMatchType;

/**
 * Matches a .NET class method (POCO) by its class and method.
 */
public class POCOMatchRule extends POJOMatchRule {

    private static final long serialVersionUID = 1L;

    public POCOMatchRule() {
    }

    public POCOMatchRule(POJOMatchType matchClassType, StringMatch classMatch, StringMatch[] methodMatch) {
        super(matchClassType, classMatch, methodMatch);
    }
}
