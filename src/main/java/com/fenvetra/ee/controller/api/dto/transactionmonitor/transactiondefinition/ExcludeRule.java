/*
 * Pairs a name with one match point rule and gets a persistent id through APersistentObject. Both
 * values can be set only by the two-argument constructor, because the class has no setters. After
 * the no-argument constructor both stay null.
 */
package com.fenvetra.ee.controller.api.dto.transactionmonitor.transactiondefinition;

import com.fenvetra.ee.controller.api.dto.APersistentObject;
import com.fenvetra.ee.controller.api.dto.SingularitySerializable;

/**
 * A named rule whose matches are left out of the discovery of business transactions.
 */
public class ExcludeRule extends APersistentObject implements SingularitySerializable {

    private static final long serialVersionUID = 1L;

    private String name;
    private IMatchPointRule matchPointRule;

    public ExcludeRule() {
    }

    public ExcludeRule(String name, IMatchPointRule matchPointRule) {
        this.name = name;
        this.matchPointRule = matchPointRule;
    }

    public String getName() {
        return name;
    }

    public IMatchPointRule getMatchPointRule() {
        return matchPointRule;
    }
}
