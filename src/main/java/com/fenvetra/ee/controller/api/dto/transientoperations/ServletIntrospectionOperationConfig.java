/*
 * Holds the parameters of an introspection transient operation: operation id, session id, parent
 * session id, operation type and a CustomMatchPointDefinition. The fields are plain stored values
 * with getters and setters. The class is marked @ApiDto(enabled = true). Two public operation-type
 * constants are built once at class initialization by decode. decode XORs each character with a
 * key that repeats every five positions, then interns the result.
 */
package com.fenvetra.ee.controller.api.dto.transientoperations;

import com.appdynamics.ApiDto;
import com.fenvetra.ee.controller.api.dto.transactionmonitor.transactiondefinition.CustomMatchPointDefinition;

@ApiDto(enabled = true)
public class ServletIntrospectionOperationConfig implements ITransientOperationParameters {

    private static final long serialVersionUID = 1L;

    private String transientSessionOpId;
    private String transientSessionId;
    private String parentTransientSessionId;
    private String operationType;
    private CustomMatchPointDefinition customMatchPointDefinition;

    /**
     * Built when the class initializes. Because the results are interned, each constant is the
     * canonical pooled instance of its text.
     */
    public static final String START_INTROSPECTION = decode("");
    public static final String STOP_INTROSPECTION = decode("");

    public ServletIntrospectionOperationConfig() {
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

    public String getOperationType() {
        return operationType;
    }

    public void setOperationType(String operationType) {
        this.operationType = operationType;
    }

    public String getParentTransientSessionId() {
        return parentTransientSessionId;
    }

    public void setParentTransientSessionId(String parentTransientSessionId) {
        this.parentTransientSessionId = parentTransientSessionId;
    }

    public CustomMatchPointDefinition getCustomMatchPointDefinition() {
        return customMatchPointDefinition;
    }

    public void setCustomMatchPointDefinition(CustomMatchPointDefinition customMatchPointDefinition) {
        this.customMatchPointDefinition = customMatchPointDefinition;
    }

    // XOR-decodes an obfuscated string literal
    static String decode(String s) {
        // toCharArray returns a fresh array, so the argument string is left unchanged. A null
        // argument throws NullPointerException here.
        char a[] = s.toCharArray();
        for (int i = 0; i < a.length; i++) {
            // The key depends only on i % 5, so it repeats every five characters. XOR with a fixed
            // key undoes itself, so passing a result through decode again gives back the original
            // input.
            a[i] ^= i % 5 == 3 ? 107 : i % 5 == 1 ? 84 : i % 5 == 2 ? 5 : i % 5 == 4 ? 110 : i % 5 == 0 ? 33 : 84;
        }
        // intern returns the pooled instance, so equal decoded texts share one String object.
        return new String(a).intern();
    }
}
