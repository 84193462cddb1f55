package com.fenvetra.ee.controller.api.dto;

import com.fenvetra.ee.controller.api.constants.FunctionType;

/**
 * The function (value, min, max, sum...) that a triggered condition applies to its metric.
 */
public class ValueFunction implements SingularitySerializable {

    private static final long serialVersionUID = 1L;

    private FunctionType functionType;

    public FunctionType getFunctionType() {
        return functionType;
    }

    public void setFunctionType(FunctionType functionType) {
        this.functionType = functionType;
    }

    @Override
    public String toString() {
        return String.valueOf(functionType);
    }
}
