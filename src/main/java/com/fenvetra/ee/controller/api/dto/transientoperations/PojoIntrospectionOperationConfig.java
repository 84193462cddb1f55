/*
 * Holds the parameters of an introspection transient operation: an operation id, a session id, a
 * parent session id, an operation type string and a CustomMatchPointDefinition. Every field is a
 * plain stored value set through its setter. The class is marked @ApiDto(enabled = true). The two
 * public constants are computed once at class initialization through decode.
 */
package com.fenvetra.ee.controller.api.dto.transientoperations;

import com.appdynamics.ApiDto;
import com.fenvetra.ee.controller.api.dto.transactionmonitor.transactiondefinition.CustomMatchPointDefinition;

@ApiDto(enabled = true)
public class PojoIntrospectionOperationConfig implements ITransientOperationParameters {

    private static final long serialVersionUID = 1L;

    private String transientSessionOpId;
    private String transientSessionId;
    private String parentTransientSessionId;
    /**
     * Any string is accepted here. Nothing in this class checks the value against
     * START_INTROSPECTION or STOP_INTROSPECTION.
     */
    private String operationType;
    private CustomMatchPointDefinition customMatchPointDefinition;

    /**
     * Calling decode above its declaration works. Static methods need no initialization, while
     * static field initializers run in textual order.
     */
    public static final String START_INTROSPECTION = decode("");
    public static final String STOP_INTROSPECTION = decode("");

    public PojoIntrospectionOperationConfig() {
    }

    public String getTransientSessionOpId() {
        return transientSessionOpId;
    }

    public void setTransientSessionOpId(String transientSessionOpId) {
        this.transientSessionOpId = transientSessionOpId;
    }

    public String getTransientSessionId() {
        return transientSessionId;
    }

    public void setTransientSessionId(String transientSessionId) {
        this.transientSessionId = transientSessionId;
    }

    public String getParentTransientSessionId() {
        return parentTransientSessionId;
    }

    public void setParentTransientSessionId(String parentTransientSessionId) {
        this.parentTransientSessionId = parentTransientSessionId;
    }

    public String getOperationType() {
        return operationType;
    }

    public void setOperationType(String operationType) {
        this.operationType = operationType;
    }

    public CustomMatchPointDefinition getCustomMatchPointDefinition() {
        return customMatchPointDefinition;
    }

    public void setCustomMatchPointDefinition(CustomMatchPointDefinition customMatchPointDefinition) {
        this.customMatchPointDefinition = customMatchPointDefinition;
    }

    // XOR-decodes an obfuscated string literal
    static String decode(String s){char a[]=s.toCharArray();for(int i=0;i<a.length;i++){a[i]^=i%5==3?69:i%5==1?13:i%5==2?126:i%5==4?96:i%5==0?61:69;}return new String(a).intern();}
}
