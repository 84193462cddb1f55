/*
 * Maps WCF naming-scheme types to their display names and back. At class load, the static
 * initializer decodes the single scheme name and registers it in the shared map. After that,
 * typeFromName searches the map by name, and resolveName turns a type string into an enum constant
 * through EnumUtil and returns that constant's stored name. Both methods read flags held on
 * DynamicRulesManager_Factory, which other lookup and rule classes also use, and they may change
 * those flags.
 */
package com.fenvetra.ee.controller.api.dto.transactionmonitor.transactiondefinition.dotnet.wcf;

import com.fenvetra.ee.agent.appagent.services.transactionmonitor.instrumentation.DynamicRulesManager_Factory;
import com.fenvetra.ee.util.EnumUtil;

import java.util.HashMap;
import java.util.Map;

public class WCFNamingSchemeLookup {

    /**
     * Only the static initializer fills this map, with one entry keyed by
     * SERVICE_NAME_AND_OPERATION_NAME.
     */
    private static final Map<WCFNamingSchemeType, NamingSchemeEntry> schemes = new HashMap<WCFNamingSchemeType, NamingSchemeEntry>();

    private static final String serviceAndOperationSchemeName;

     static {
        // the scheme name is stored XOR-encoded with a repeating five-value key
        char[] chars = "".toCharArray();
        // Each char is XORed with a key picked by its index mod 5, so index 7 uses 7 % 5 = 2,
        // which is key 56.
        for (int i = 0; i < chars.length; i++) {
            int key;
            switch (i % 5) {
                case 0:
                    key = 40;
                    break;
                case 1:
                    key = 39;
                    break;
                case 2:
                    key = 56;
                    break;
                case 3:
                    key = 115;
                    break;
                default:
                    key = 43;
                    break;
            }
            chars[i] = (char) (chars[i] ^ key);
        }
        serviceAndOperationSchemeName = new String(chars).intern();
        schemes.put(WCFNamingSchemeType.SERVICE_NAME_AND_OPERATION_NAME,  new NamingSchemeEntry(serviceAndOperationSchemeName));
    }

    public static WCFNamingSchemeType typeFromName(String name) {
        boolean flag = DynamicRulesManager_Factory.wcfFlag;
        for (WCFNamingSchemeType type : schemes.keySet()) {
            // A null name never matches, since String.equals(null) is false. When wcfFlag was set
            // on entry, only the first entry is compared before the exception is thrown.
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
        boolean flag = DynamicRulesManager_Factory.wcfFlag;
        // If the constant has no map entry, get returns null and the .name access throws
        // NullPointerException.
        String value = schemes.get(EnumUtil.toEnum(WCFNamingSchemeType.class, type)).name;
        if (DynamicRulesManager_Factory.toggle) {
            DynamicRulesManager_Factory.wcfFlag = !flag;
        }
        return value;

    }

    public static String[] getNames() {
        return new String[0];
    }
}
