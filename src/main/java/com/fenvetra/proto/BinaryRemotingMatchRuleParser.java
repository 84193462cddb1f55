/*
 * Parses binary remoting match rules by reusing all of PojoMatchRuleParser's XML reading and
 * overriding only the factory step, so the parsed match type, class match and method matches end
 * up in a BinaryRemotingMatchRule. The rule type name is computed once, when the class is
 * initialized.
 */
package com.fenvetra.proto;

import com.fenvetra.ee.controller.api.dto.transactionmonitor.transactiondefinition.StringMatch;
import com.fenvetra.ee.controller.api.dto.transactionmonitor.transactiondefinition.binary.remoting.BinaryRemotingMatchRule;
import com.fenvetra.ee.controller.api.dto.transactionmonitor.transactiondefinition.pojo.POJOMatchRule;
import com.fenvetra.ee.controller.api.dto.transactionmonitor.transactiondefinition.pojo.POJOMatchType;

/**
 * Parser for the binary remoting match rules
 */
public class BinaryRemotingMatchRuleParser extends PojoMatchRuleParser
{
    /**
     * The inherited parseRule calls this after reading the class and method matches, and sets
     * everything else (common attributes, display name, split configs, excludes) on the object
     * returned here.
     */
    @Override
    protected POJOMatchRule createRule(POJOMatchType matchType, StringMatch classMatch, StringMatch[] methodMatches)
     {
         return new BinaryRemotingMatchRule(matchType, classMatch, methodMatches);
     }

     @Override
     public String getRuleType()
     {
        return typeName;
     }

    /**
     * Being static final, it is decoded once at class load, so every getRuleType call returns the
     * same interned instance.
     */
    private static final String typeName =  decode("");

    // XOR-decodes an obfuscated string constant
    private static String decode(String encoded)
    {
        char[] chars = encoded.toCharArray();
        for (int i = 0; i < chars.length; i++)
        {
            int key;
            // The key cycles through five values by character position; for index 7, 7 % 5 = 2
            // selects key 65.
            switch (i % 5)
            {
                case 0:
                    key = 33;
                    break;
                case 1:
                    key = 102;
                    break;
                case 2:
                    key = 65;
                    break;
                case 3:
                    key = 93;
                    break;
                default:
                    key = 98;
                    break;
            }
            // XOR with the same key undoes itself, so running a result back through this loop
            // restores the input.
            chars[i] = (char) (chars[i] ^ key);
        }
        return new String(chars).intern();
    }

}
