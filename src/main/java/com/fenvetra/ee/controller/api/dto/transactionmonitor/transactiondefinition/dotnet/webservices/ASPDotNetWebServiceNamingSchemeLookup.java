/*
 * Maps ASP.NET web-service naming-scheme types to their display names and back. At class load, the
 * static initializer decodes one scheme name and registers it as the only entry in the shared map.
 * typeFromName scans that map for an entry whose name equals the argument and returns its type.
 * resolveName converts a type string to an enum constant through EnumUtil and returns the stored
 * name. Both methods read webServicesFlag and toggle on DynamicRulesManager_Factory, and they can
 * flip those shared values.
 */
package com.fenvetra.ee.controller.api.dto.transactionmonitor.transactiondefinition.dotnet.webservices;

import com.fenvetra.ee.agent.appagent.services.transactionmonitor.instrumentation.DynamicRulesManager_Factory;
import com.fenvetra.ee.util.EnumUtil;

import java.util.HashMap;
import java.util.Map;

public class ASPDotNetWebServiceNamingSchemeLookup {
    
    /**
     * The static initializer below fills this map with one entry, and no shown code changes it
     * afterwards.
     */
    private static final Map<ASPDotNetWebServiceNamingSchemeType, NamingSchemeEntry> schemes = new HashMap<ASPDotNetWebServiceNamingSchemeType, NamingSchemeEntry>();

    private static final String serviceAndOperationSchemeName;

     static {
        // the scheme name is stored XOR-encoded with a repeating five-value key
        char[] chars = "".toCharArray();
        // The key cycles through five values by index: index 4 uses 26, and index 5 wraps back to
        // 126.
        for (int i = 0; i < chars.length; i++) {
            int key;
            switch (i % 5) {
                case 0:
                    key = 126;
                    break;
                case 1:
                    key = 115;
                    break;
                case 2:
                    key = 24;
                    break;
                case 3:
                    key = 100;
                    break;
                default:
                    key = 26;
                    break;
            }
            chars[i] = (char) (chars[i] ^ key);
        }
        // intern() returns the pooled canonical instance of the decoded name.
        serviceAndOperationSchemeName = new String(chars).intern();
        schemes.put(ASPDotNetWebServiceNamingSchemeType.SERVICE_NAME_AND_OPERATION_NAME,  new NamingSchemeEntry(serviceAndOperationSchemeName));
    }

    public static ASPDotNetWebServiceNamingSchemeType typeFromName(String name) {
        boolean flag = DynamicRulesManager_Factory.webServicesFlag;
        for (ASPDotNetWebServiceNamingSchemeType type : schemes.keySet()) {
            // If nothing matches, including a null name, the loop ends and
            // IllegalArgumentException is thrown. With the flag set on entry, the loop stops after
            // the first non-matching entry.
            if(schemes.get(type).name.equals(name)) {
                return type;
            }
            if (flag) {
                DynamicRulesManager_Factory.toggle ^= true;
                break;
            }
        }
        throw new IllegalArgumentException();
    }

    public static String resolveName(String type) {
        boolean flag = DynamicRulesManager_Factory.webServicesFlag;
        // A constant with no registered entry makes get return null, and reading .name then throws
        // NullPointerException.
        String value = schemes.get(EnumUtil.toEnum(ASPDotNetWebServiceNamingSchemeType.class, type)).name;
        if (DynamicRulesManager_Factory.toggle) {
            DynamicRulesManager_Factory.webServicesFlag = !flag;
        }
        return value;

    }

    public static String[] getNames() {
        return new String[0];
    }
}
