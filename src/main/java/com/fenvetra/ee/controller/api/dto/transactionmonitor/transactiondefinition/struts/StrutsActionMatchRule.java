/*
 * Holds a mutable Struts rule with three independent matchers: the action class, the action name
 * and the method. None is set by a constructor, so each stays null until its setter runs.
 */
package com.fenvetra.ee.controller.api.dto.transactionmonitor.transactiondefinition.struts;

import com.fenvetra.ee.controller.api.dto.transactionmonitor.transactiondefinition.IMatchPointRule;
import com.fenvetra.ee.controller.api.dto.transactionmonitor.transactiondefinition.StringMatch;

/**
 * Matches a Struts action by its class, name and method.
 */
public class StrutsActionMatchRule extends IMatchPointRule {

    private static final long serialVersionUID = 1L;

    /**
     * Tested against the action's class name.
     */
    private StringMatch actionClassName;
    /**
     * Tested against the configured action name, as distinct from its class.
     */
    private StringMatch actionName;
    /**
     * Tested against the method invoked on the action.
     */
    private StringMatch methodName;

    public StringMatch getActionClassName() {
        return actionClassName;
    }

    public void setActionClassName(StringMatch actionClassName) {
        this.actionClassName = actionClassName;
    }

    public StringMatch getActionName() {
        return actionName;
    }

    public void setActionName(StringMatch actionName) {
        this.actionName = actionName;
    }

    public StringMatch getMethodName() {
        return methodName;
    }

    public void setMethodName(StringMatch methodName) {
        this.methodName = methodName;
    }
}
