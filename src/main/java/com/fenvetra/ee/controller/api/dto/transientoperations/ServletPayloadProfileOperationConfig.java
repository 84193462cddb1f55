/*
 * Holds the parameters of a payload-profiling transient operation: operation id, session id,
 * operation type, profile type and a CustomMatchPointDefinition. Unlike the two introspection
 * configs, it has no parent session id field. Public constants cover two operation types and eight
 * profile types, all computed at class initialization through decode. The class is marked
 * @ApiDto(enabled = true).
 */
package com.fenvetra.ee.controller.api.dto.transientoperations;

import com.appdynamics.ApiDto;
import com.fenvetra.ee.controller.api.dto.transactionmonitor.transactiondefinition.CustomMatchPointDefinition;

@ApiDto(enabled = true)
public class ServletPayloadProfileOperationConfig implements ITransientOperationParameters {

    private static final long serialVersionUID = 1L;

    private String transientSessionOpId;
    private String transientSessionId;
    private String operationType;
    /**
     * Stored as a free string. Nothing here limits it to one of the PROFILE_TYPE_ constants, so a
     * single value per operation is all this field can hold.
     */
    private String profileType;
    private CustomMatchPointDefinition customMatchPointDefinition;

    /**
     * The operation-type constants are the values meant for operationType. The class itself never
     * compares against them.
     */
    public static final String START_INTROSPECTION_PROFILING = decode("");
    public static final String STOP_INTROSPECTION_PROFILING = decode("");

    /**
     * The eight profile-type constants are initialized in declaration order, each by its own
     * decode call. All of them run before any instance can be created.
     */
    public static final String PROFILE_TYPE_URI = decode("");
    public static final String PROFILE_TYPE_PARAMETERS = decode("");
    public static final String PROFILE_TYPE_HEADERS = decode("");
    public static final String PROFILE_TYPE_HOSTNAME = decode("");
    public static final String PROFILE_TYPE_PORT = decode("");
    public static final String PROFILE_TYPE_SERVLET_CLASS = decode("");
    public static final String PROFILE_TYPE_SERVLET_NAME = decode("");
    public static final String PROFILE_TYPE_COOKIES = decode("");

    public ServletPayloadProfileOperationConfig() {
    }

    public String getTransientSessionId() {
        return transientSessionId;
    }

    public void setTransientSessionId(String transientSessionId) {
        this.transientSessionId = transientSessionId;
    }

    public String getTransientSessionOpId() {
        return transientSessionOpId;
    }

    public void setTransientSessionOpId(String transientSessionOpId) {
        this.transientSessionOpId = transientSessionOpId;
    }

    public String getOperationType() {
        return operationType;
    }

    public void setOperationType(String operationType) {
        this.operationType = operationType;
    }

    public String getProfileType() {
        return profileType;
    }

    public void setProfileType(String profileType) {
        this.profileType = profileType;
    }

    public CustomMatchPointDefinition getCustomMatchPointDefinition() {
        return customMatchPointDefinition;
    }

    public void setCustomMatchPointDefinition(CustomMatchPointDefinition customMatchPointDefinition) {
        this.customMatchPointDefinition = customMatchPointDefinition;
    }

    // XOR-decodes an obfuscated string literal
    static String decode(String s) {
        // A fresh char copy is modified, so the argument stays unchanged. A null argument throws
        // NullPointerException.
        char a[] = s.toCharArray();
        for (int i = 0; i < a.length; i++) {
            // Each character is XORed with one of five constants, chosen by its index modulo 5.
            // The pattern restarts at index 5, 10 and so on.
            a[i] ^= i % 5 == 3 ? 66 : i % 5 == 1 ? 112 : i % 5 == 2 ? 28 : i % 5 == 4 ? 116 : i % 5 == 0 ? 37 : 112;
        }
        // The string is interned, so the returned constants are pooled instances.
        return new String(a).intern();
    }
}
