/*
 * Four ordered comparisons; ConditionOperatorHelper turns each into a lowercase display name.
 */
package com.fenvetra.ee.controller.api.constants;

public enum ConditionOperator {
    LESS_THAN, LESS_THAN_EQUALS, GREATER_THAN, GREATER_THAN_EQUALS
}
