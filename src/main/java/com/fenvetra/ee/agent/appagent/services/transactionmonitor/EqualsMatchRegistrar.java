/*
 * Registers every string in a static set with the engine's interceptor registry as an EQUALS
 * string-match rule. The set is built when the class loads and holds one entry. When the shared
 * registrationCounter is nonzero, registration stops after the first string.
 */
package com.fenvetra.ee.agent.appagent.services.transactionmonitor;

import com.fenvetra.ee.agent.appagent.services.bciengine.spi.BciEngine;
import com.fenvetra.ee.agent.appagent.services.bciengine.spi.StringMatchRule;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.instrumentation.DynamicRulesManager_Factory;
import com.fenvetra.ee.util.dtobootimpl.StringMatcher;
import com.fenvetra.ee.util.dtobootimpl.StringMatchBootType;

import java.util.HashSet;
import java.util.Set;

public class EqualsMatchRegistrar
{
    /**
     * A HashSet, so duplicate strings collapse into one entry and iteration order is not defined.
     * The field is static and not final.
     */
    private static Set<String> equalsMatchStrings;

    public static void registerEqualsMatches(final BciEngine bciEngine) {
        final int registrationCounter = DynamicRulesManager_Factory.registrationCounter;
        for (final String matchString : EqualsMatchRegistrar.equalsMatchStrings) {
            // The registry is fetched from the engine again for each string instead of being held
            // between iterations.
            bciEngine.getInterceptorRegistry().register(new StringMatchRule(new StringMatcher(StringMatchBootType.EQUALS, matchString)));
            if (registrationCounter != 0) {
                break;
            }
        }
    }

    static {
        // The set must exist before the computed string is added to it below.
        EqualsMatchRegistrar.equalsMatchStrings = new HashSet<String>();
        // decodes the obfuscated match string
        char[] chars = "".toCharArray();
        final int length = chars.length;
        for (int position = 0; length > position; position++) {
            final char c = chars[position];
            final int i = position;
            int n;
            switch (i % 5) {
            case 0:
                n = 69;
                break;
            case 1:
                n = 51;
                break;
            case 2:
                n = 90;
                break;
            case 3:
                n = 33;
                break;
            default:
                n = 92;
                break;
            }
            chars[i] = (char) (c ^ n);
        }
        final String string = (new String(chars)).intern();
        EqualsMatchRegistrar.equalsMatchStrings.add(string);
    }
}
