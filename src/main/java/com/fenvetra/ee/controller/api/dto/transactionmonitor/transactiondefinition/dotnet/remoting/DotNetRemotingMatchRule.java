/*
 * Gives .NET remoting rules a type of their own on top of POJOMatchRule, with no fields added. The
 * three-argument constructor hands the class match type, the class match and the method matches
 * straight to the superclass.
 */
package com.fenvetra.ee.controller.api.dto.transactionmonitor.transactiondefinition.dotnet.remoting;

import com.fenvetra.ee.controller.api.dto.transactionmonitor.transactiondefinition.StringMatch;
import com.fenvetra.ee.controller.api.dto.transactionmonitor.transactiondefinition.pojo.POJOMatchRule;
import com.fenvetra.ee.controller.api.dto.transactionmonitor.transactiondefinition.pojo.POJOMatchType;

/**
 * Matches a .NET remoting call by its class and method.
 */
public class DotNetRemotingMatchRule extends POJOMatchRule {

    private static final long serialVersionUID = 1L;

    public DotNetRemotingMatchRule() {
    }

    public DotNetRemotingMatchRule(POJOMatchType matchClassType, StringMatch classMatch, StringMatch[] methodMatch) {
        super(matchClassType, classMatch, methodMatch);
    }
}
