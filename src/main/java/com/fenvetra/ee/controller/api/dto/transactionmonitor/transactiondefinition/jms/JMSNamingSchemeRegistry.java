/*
 * Maps each of four JMS naming scheme types to a definition built from strings prepared once at
 * class load, and resolves between scheme types and their names. The static block fills the
 * schemeNames slots and then the schemeDefinitions map, which every lookup method reads; no method
 * in this class adds to the map afterwards. findSchemeType goes from a name to a type.
 * getSchemeNames and getPrimaryName go from a type, or a type's constant name, to fields of the
 * registered definition.
 */
package com.fenvetra.ee.controller.api.dto.transactionmonitor.transactiondefinition.jms;

import com.fenvetra.ee.agent.appagent.services.transactionmonitor.instrumentation.DynamicRulesManager_Factory;
import com.fenvetra.ee.util.EnumUtil;
import com.fenvetra.ee.util.string.StringUtils;

import java.util.HashMap;
import java.util.Map;

public class JMSNamingSchemeRegistry {

    private static final Map<JMSNamingSchemeType, NamingSchemeDefinition> schemeDefinitions;

    /**
     * Walks the registered types and returns the first one whose definition's primaryName, or
     * whose name from EnumUtil.nameOf, equals schemeName. It throws IllegalArgumentException when
     * nothing matches. Because HashMap iteration order is unspecified, if two types shared a name,
     * which one is returned is not fixed.
     */
    public static JMSNamingSchemeType findSchemeType(String schemeName) {
        boolean breakFlag = DynamicRulesManager_Factory.breakFlag;
        for (JMSNamingSchemeType schemeType : schemeDefinitions.keySet()) {
            NamingSchemeDefinition schemeDefinition = schemeDefinitions.get(schemeType);
            if (StringUtils.areEqual(schemeDefinition.primaryName, schemeName) || StringUtils.areEqual(EnumUtil.nameOf(schemeType, schemeType), schemeName)) {
                return schemeType;
            }
            if (breakFlag) break;
        }
        throw new IllegalArgumentException();
    }

    public static String[] getSchemeNames(JMSNamingSchemeType namingSchemeType) {
        // A type with no registered definition makes get return null, and the field access then
        // throws NullPointerException.
        return schemeDefinitions.get(namingSchemeType).names;
    }

    public static String getPrimaryName(String schemeName) {
        // The key comes from EnumUtil.valueOf on the JMSNamingSchemeType class, unlike
        // findSchemeType, which also accepts a primary name.
        JMSNamingSchemeType schemeType = EnumUtil.valueOf(JMSNamingSchemeType.class, schemeName);
        return schemeDefinitions.get(schemeType).primaryName;
    }

    private static final String[] schemeNames;
    private static final int[] lb = new int[]{86, 60, 66, 36, 35};

    // XOR-decodes the string constants, then registers the scheme definitions
    static {
        String[] strings = new String[6];    // strings array
        String[] target = strings;    // array the next decoded string is stored in
        int l = 0;        // index of the next string
        String s = "";            // encoded string
        // Step -1 selects the default branch, so the first pass fills slot 0. Each later case
        // stores into the slot chosen by the previous pass and advances l and i by one, so slots 1
        // through 5 follow in order.
        int i = -1;        // decoding step
        while (true) {
            int step = i;
            char[] c = s.toCharArray();    // char array for decoding
            int n = c.length;
            for (int j = 0; n > j; j++) c[j] ^= lb[j % 5];
            String k = new String(c).intern();
            switch (step) {
                case 0:
                    target[l] = k;    // storing decoded string
                    target = strings;
                    l = 2;
                    s = "";
                    i = 1;
                    continue;
                case 1:
                    target[l] = k;    // storing decoded string
                    target = strings;
                    l = 3;
                    s = "";
                    i = 2;
                    continue;
                case 2:
                    target[l] = k;    // storing decoded string
                    target = strings;
                    l = 4;
                    s = "";
                    i = 3;
                    continue;
                case 3:
                    target[l] = k;    // storing decoded string
                    target = strings;
                    l = 5;
                    s = "";
                    i = 4;
                    continue;
                case 4:
                    // On the final pass slot 5 is filled and the four definitions are built.
                    // MESSAGE_PROPERTY and MAP_MESSAGE_PROPERTY each also get a one-element array,
                    // holding slot 0 and slot 2 respectively.
                    target[l] = k;
                    schemeNames = strings;
                    schemeDefinitions = new HashMap<JMSNamingSchemeType, NamingSchemeDefinition>();
                    schemeDefinitions.put(JMSNamingSchemeType.DESTINATION_NAME, new NamingSchemeDefinition(schemeNames[1]));
                    schemeDefinitions.put(JMSNamingSchemeType.MESSAGE_PROPERTY, new NamingSchemeDefinition(schemeNames[4], new String[]{schemeNames[0]}));
                    schemeDefinitions.put(JMSNamingSchemeType.MAP_MESSAGE_PROPERTY, new NamingSchemeDefinition(schemeNames[5], new String[]{schemeNames[2]}));
                    schemeDefinitions.put(JMSNamingSchemeType.CORRELATION_ID, new NamingSchemeDefinition(schemeNames[3]));
                    break;
                default:
                    target[l] = k;    // storing decoded string
                    target = strings;
                    l = 1;
                    s = "";
                    i = 0;
                    continue;
            }
            break;
        }
    }
}
