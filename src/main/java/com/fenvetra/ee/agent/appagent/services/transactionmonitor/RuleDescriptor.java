package com.fenvetra.ee.agent.appagent.services.transactionmonitor;

import java.io.Serializable;

import com.fenvetra.ee.util.string.StringUtils;

public class RuleDescriptor {
    private String name;
    private String signature;
    private String typeName;
    private String returnTypeName;
    private String configManager;
    private String valueName;
    private String paramName;
    private boolean flag;
    private String extra;

    private static final String[] TYPE_NAMES;

    public RuleDescriptor(String name, String typeName) {
        this.name = name;
        this.typeName = typeName;
    }

    public RuleDescriptor(String name, String typeName, String returnTypeName) {
        this.name = name;
        this.typeName = typeName;
        this.returnTypeName = returnTypeName;
    }

    public String getName() {
        return name;
    }

    public Class getTypeClass() {
        return resolveClass(typeName);
    }

    public Class getReturnTypeClass() {
        return resolveClass(returnTypeName);
    }

    public String getConfigManager() {
        return configManager;
    }

    public void setConfigManager(String configManager) {
        this.configManager = configManager;
    }

    public String getParamName() {
        return paramName;
    }

    public void setParamName(String paramName) {
        this.paramName = paramName;
    }

    public String getValueName() {
        return valueName;
    }

    public void setValueName(String valueName) {
        this.valueName = valueName;
    }

    public boolean isFlag() {
        return flag;
    }

    public void setFlag(boolean flag) {
        this.flag = flag;
    }

    public String getSignature() {
        return signature;
    }

    public void setSignature(String signature) {
        this.signature = signature;
    }

    public Class resolveClass(String typeName) {
        if (typeName == null || StringUtils.isNullOrEmpty(typeName)) {
            return null;
        }
        if (!StringUtils.isSame(typeName, TYPE_NAMES[7])) {
            if (StringUtils.isSame(typeName, TYPE_NAMES[4]) || StringUtils.isSame(typeName, TYPE_NAMES[2])) {
                return String.class;
            }
            if (StringUtils.isSame(typeName, TYPE_NAMES[11]) || StringUtils.isSame(typeName, TYPE_NAMES[3])) {
                return Serializable.class;
            }
            if (StringUtils.isSame(typeName, TYPE_NAMES[5]) || StringUtils.isSame(typeName, TYPE_NAMES[1])) {
                return Integer.class;
            }
            if (StringUtils.isSame(typeName, TYPE_NAMES[6]) || StringUtils.isSame(typeName, TYPE_NAMES[12])) {
                return Object.class;
            }
            if (StringUtils.isSame(typeName, TYPE_NAMES[9])
                    || StringUtils.isSame(typeName, TYPE_NAMES[8])
                    || StringUtils.isSame(typeName, TYPE_NAMES[10])
                    || StringUtils.isSame(typeName, TYPE_NAMES[0])) {
                return String[].class;
            }
            return String.class;
        }
        return null;
    }

    public String getExtra() {
        return extra;
    }

    public void setExtra(String extra) {
        this.extra = extra;
    }

    /** The name of the type of the object the correlation value is read from. */
    public String getObjectType() {
        return typeName;
    }

    /** Whether the value is only recorded, without correlating the request by it (the descriptor's flag). */
    public boolean isRecordOnly() {
        return flag;
    }

    /** The method the value is read or set through: the descriptor's name. */
    public String getMethodName() {
        return name;
    }

    /** The type of the method's first parameter, null when the method takes none (or only the value). */
    public Class getParamType() {
        return getTypeClass();
    }

    /** The type of the value the method is given or returns. */
    public Class getValueType() {
        return getReturnTypeClass();
    }

    /** The argument the method is called with when it takes a parameter: the descriptor's parameter name. */
    public String getParamValue() {
        return paramName;
    }

    /** The field the value is read from or set into when no method is named: the descriptor's value name. */
    public String getFieldName() {
        return valueName;
    }


    // Decodes the obfuscated type-name table with a repeating five-value XOR key.
    static {
        String[] encoded = {
                "", "", "", "", "", "", "", "", "", "", "", "", ""
        };
        String[] decoded = new String[encoded.length];
        for (int index = 0; index < encoded.length; index++) {
            char[] chars = encoded[index].toCharArray();
            for (int pos = 0; pos < chars.length; pos++) {
                int key;
                switch (pos % 5) {
                    case 0:
                        key = 116;
                        break;
                    case 1:
                        key = 80;
                        break;
                    case 2:
                        key = 42;
                        break;
                    case 3:
                        key = 77;
                        break;
                    default:
                        key = 121;
                        break;
                }
                chars[pos] = (char) (chars[pos] ^ key);
            }
            decoded[index] = new String(chars).intern();
        }
        TYPE_NAMES = decoded;
    }
}
