/*
 * Parses POCO match rules with PojoMatchRuleParser's XML walk and swaps in a POCOMatchRule through
 * the createRule hook. The reported rule type is decoded a single time, when the class is loaded.
 */
package com.fenvetra.proto;

import com.fenvetra.ee.controller.api.dto.transactionmonitor.transactiondefinition.StringMatch;
import com.fenvetra.ee.controller.api.dto.transactionmonitor.transactiondefinition.dotnet.poco.POCOMatchRule;
import com.fenvetra.ee.controller.api.dto.transactionmonitor.transactiondefinition.pojo.POJOMatchRule;
import com.fenvetra.ee.controller.api.dto.transactionmonitor.transactiondefinition.pojo.POJOMatchType;

/**
 * Parser for the POCO match rules
 */
public class PocoMatchRuleParser extends PojoMatchRuleParser
{

   /**
    * Hook used by the inherited parseRule; whatever it returns receives the common attributes,
    * display name, background flag, split configs and excludes afterwards.
    */
   @Override
   protected POJOMatchRule createRule(POJOMatchType matchType, StringMatch classMatch, StringMatch[] methodMatches)
    {
        return new POCOMatchRule(matchType, classMatch, methodMatches);
    }

    @Override
    public String getRuleType()
    {
        return typeName;
    }
    
	/**
	 * Computed once during static initialization, so repeated getRuleType calls share one interned
	 * instance.
	 */
	private static final String typeName =  decode("");

	// XOR-decodes an obfuscated string constant
	private static String decode(String encoded)
	{
		char[] chars = encoded.toCharArray();
		for (int i = 0; i < chars.length; i++)
		{
			int key;
			// Keys repeat every five characters; index 5 gives 5 % 5 = 0 and reuses key 114.
			switch (i % 5)
			{
				case 0:
					key = 114;
					break;
				case 1:
					key = 72;
					break;
				case 2:
					key = 78;
					break;
				case 3:
					key = 65;
					break;
				default:
					key = 105;
					break;
			}
			chars[i] = (char) (chars[i] ^ key);
		}
		return new String(chars).intern();
	}

}
