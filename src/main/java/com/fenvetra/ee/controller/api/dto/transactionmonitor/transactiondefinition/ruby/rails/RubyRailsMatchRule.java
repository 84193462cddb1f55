/*
 * Holds a mutable Rails rule made of two string matchers, one for the controller and one for the
 * action. There is no constructor that takes values, so both matchers stay null until their
 * setters are called.
 */
package com.fenvetra.ee.controller.api.dto.transactionmonitor.transactiondefinition.ruby.rails;

import com.fenvetra.ee.controller.api.dto.transactionmonitor.transactiondefinition.IMatchPointRule;
import com.fenvetra.ee.controller.api.dto.transactionmonitor.transactiondefinition.StringMatch;

/**
 * Matches a Rails action by its controller and action.
 */
public class RubyRailsMatchRule extends IMatchPointRule {

    private static final long serialVersionUID = 1L;

    /**
     * Tested against the controller name; null until setControllerName runs.
     */
    private StringMatch controllerName;
    /**
     * Tested against the action name; null until setActionName runs.
     */
    private StringMatch actionName;

    public StringMatch getControllerName() {
        return controllerName;
    }

    public void setControllerName(StringMatch controllerName) {
        this.controllerName = controllerName;
    }

    public StringMatch getActionName() {
        return actionName;
    }

    public void setActionName(StringMatch actionName) {
        this.actionName = actionName;
    }
}
