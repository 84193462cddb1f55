package com.fenvetra.ee.controller.api.dto.transientoperations;

/**
 * A getter chain to evaluate on an object (the invoked object, its return value or a parameter) of an uninstrumented call.
 */
public class UninstrumentedDebugActionOperation implements java.io.Serializable {

    private static final long serialVersionUID = 1L;

    private String getterChainObject;
    private String getterChain;

    public String getGetterChainObject() {
        return getterChainObject;
    }

    public void setGetterChainObject(String getterChainObject) {
        this.getterChainObject = getterChainObject;
    }

    public String getGetterChain() {
        return getterChain;
    }

    public void setGetterChain(String getterChain) {
        this.getterChain = getterChain;
    }
}
