/*
 * Adds nothing to POJOMatchRule except its own type, which keeps binary remoting rules apart from
 * other POJO-based rules. The three-argument constructor passes the class match type, the class
 * match and the method matches to the superclass.
 */
package com.fenvetra.ee.controller.api.dto.transactionmonitor.transactiondefinition.binary.remoting;

import com.fenvetra.ee.controller.api.dto.transactionmonitor.transactiondefinition.StringMatch;
import com.fenvetra.ee.controller.api.dto.transactionmonitor.transactiondefinition.pojo.POJOMatchRule;
import com.fenvetra.ee.controller.api.dto.transactionmonitor.transactiondefinition.pojo.POJOMatchType;

/**
 * Matches a binary remoting call by its class and method.
 */
public class BinaryRemotingMatchRule extends POJOMatchRule {

    private static final long serialVersionUID = 1L;

    public BinaryRemotingMatchRule() {
    }

    public BinaryRemotingMatchRule(POJOMatchType matchClassType, StringMatch classMatch, StringMatch[] methodMatch) {
        super(matchClassType, classMatch, methodMatch);
    }
}
