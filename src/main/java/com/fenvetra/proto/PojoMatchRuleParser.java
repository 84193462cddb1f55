/*
 * Builds a POJOMatchRule from an XML rule element: it reads the match type, class match, method
 * matches, display name and background-task flag, then adds the common attributes, split configs
 * and excludes. Subclasses override createRule and getRuleType and inherit the rest of the flow.
 * The child element and attribute names come from the strings table decoded at class load. Shared
 * static state in DynamicRulesManager_Factory changes behaviour between calls: pojoFlag limits the
 * loops to one element, and toggleFlags makes each call flip pojoFlag for the next call.
 */
package com.fenvetra.proto;

import com.appdynamics.org.w3c.dom.Element;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.instrumentation.DynamicRulesManager_Factory;
import com.fenvetra.ee.controller.api.dto.transactionmonitor.transactiondefinition.IMatchPointRule;
import com.fenvetra.ee.controller.api.dto.transactionmonitor.transactiondefinition.StringMatch;
import com.fenvetra.ee.controller.api.dto.transactionmonitor.transactiondefinition.pojo.POJOMatchRule;
import com.fenvetra.ee.controller.api.dto.transactionmonitor.transactiondefinition.pojo.POJOMatchType;
import com.fenvetra.ee.controller.api.dto.transactionmonitor.transactiondefinition.pojo.POJOMatchTypeResolver;
import com.fenvetra.ee.controller.api.dto.transactionmonitor.transactiondefinition.pojo.SplitConfig;
import com.fenvetra.ee.util.XmlUtils;
import com.fenvetra.ee.util.collections.ListUtils;
import com.fenvetra.ee.util.string.StringConversions;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class 	PojoMatchRuleParser  extends AbstractMatchRuleParser implements MatchPointRuleParser
{
	/**
	 * Factory hook that parseRule calls once the matches are known; subclasses return their own
	 * rule type here.
	 */
	protected POJOMatchRule createRule(POJOMatchType matchType, StringMatch classMatch, StringMatch[] methodMatches)
	{
		return new POJOMatchRule(matchType, classMatch, methodMatches);
	}

	@Override
	public String getRuleType()
	{
		return strings[0];
	}

	@Override
	public IMatchPointRule parse(Element rule)
	{
		// Delegates to parseRule so that subclasses with an overridden createRule share one
		// parsing path.
		return parseRule(rule);
	}

	
	public POJOMatchRule parseRule(Element pojoRuleElem)
	{
		// Read once before parsing, so the flip at the end of this method only affects the next
		// call.
		boolean loop = DynamicRulesManager_Factory.pojoFlag;
		Element typeEl = XmlUtils.getChildElement(pojoRuleElem, strings[11]);
		
		// The match type comes from an attribute of the type child, not its text, and
		// POJOMatchTypeResolver turns the name into the enum.
		String matchTypeName = (String) XmlUtils.getAttributes(typeEl).get(strings[3]);
		POJOMatchType matchType = POJOMatchTypeResolver.resolve(matchTypeName);

		Element classMatchElem = XmlUtils.getChildElement(typeEl, strings[7]);
		StringMatch classMatch = StringMatchParser.parseStringMatch(classMatchElem);
		String displayName = XmlUtils.getChildText(pojoRuleElem, strings[1]);
		// Boolean.parseBoolean gives true only for the text "true" in any letter case; anything
		// else gives false.
		boolean backgroundTask = Boolean.parseBoolean(XmlUtils.getChildText(pojoRuleElem, strings[2]));
		List methodMatchElem = XmlUtils.getChildElementsByName(pojoRuleElem, strings[6]);
		// Sized to the number of method-match children before the loop, so the array length
		// follows the element count even when the loop stops early.
		StringMatch[] methodMatches = new StringMatch[methodMatchElem.size()];
		int i =0;
		for (final Object aMethodMatchElem : methodMatchElem) {
			Element el = (Element) aMethodMatchElem;
			Element methodMatchOpt = XmlUtils.getChildElement(el, strings[4]);
			StringMatch methodMatch = StringMatchParser.parseStringMatch(methodMatchOpt);
			methodMatches[i++] = methodMatch;
			// When the flag is set, only the first method-match element is parsed.
			if (loop) break;
		}
		POJOMatchRule rule = createRule(matchType, classMatch, methodMatches);
		// Applied after createRule, so common attributes go onto the subclass-specific rule
		// object.
		applyCommonAttributes(pojoRuleElem, rule);
		rule.setDisplayName(displayName);
		rule.setBackgroundTask(backgroundTask);
		List splitConfigEls = XmlUtils.getChildElementsByName(pojoRuleElem, strings[10]);
        List splitConfigObjs = new ArrayList();

        for (Iterator iterator = splitConfigEls.iterator(); iterator.hasNext();)
        {
            Element splitConfigEl = (Element)iterator.next();

            if (splitConfigEl != null)
            {
                // A missing or non-numeric operation type is converted with 0 passed as the
                // fallback.
                int operationType = StringConversions.toInt(splitConfigEl.getAttribute(strings[9]), 0);
                String operationName = splitConfigEl.getAttribute(strings[8]);

                SplitConfig splitConfigObj = new SplitConfig();
                splitConfigObj.setSplitOperation(operationName);
                splitConfigObj.setSplitOperationType(operationType);

                splitConfigObjs.add(splitConfigObj);
            }
            // The same flag cuts the split-config loop short after its first element.
            if (loop) break;
        }

        // The split config is set only when at least one entry was built, so an empty result
        // leaves the rule untouched.
        if (!splitConfigObjs.isEmpty())
        {
            rule.setSplitConfig((SplitConfig[]) ListUtils.toArray(splitConfigObjs, new SplitConfig[splitConfigObjs.size()]));
        }
	    final Element excludeInstrumentationElement = XmlUtils.getChildElement(pojoRuleElem, strings[5]);
        // The exclude element is optional; without it no excludes are set.
        if (excludeInstrumentationElement != null) {
            final StringMatch excludes = StringMatchParser.parseStringMatch(excludeInstrumentationElement);
            rule.setExcludes(excludes);
        }
        // With toggleFlags on, consecutive calls alternate between full and single-element loops.
        if (DynamicRulesManager_Factory.toggleFlags) {
            DynamicRulesManager_Factory.pojoFlag = !loop;
        }
        
		return rule;
	}
	
	private static final String[] strings;
	/**
	 * Decodes every entry once at class load; each index stands for one element or attribute name
	 * used above.
	 */
	static
	{
		String[] encoded = {"", "", "", "", "", "", "", "", "", "", "", ""};
		strings = new String[encoded.length];
		for (int i = 0; i < encoded.length; i++)
		{
			strings[i] = decode(encoded[i]);
		}
	}

	// XOR-decodes an obfuscated string constant
	private static String decode(String encoded)
	{
		char[] chars = encoded.toCharArray();
		for (int i = 0; i < chars.length; i++)
		{
			int key;
			// The key depends only on position modulo 5, for example index 3 uses key 2.
			switch (i % 5)
			{
				case 0:
					key = 13;
					break;
				case 1:
					key = 50;
					break;
				case 2:
					key = 43;
					break;
				case 3:
					key = 2;
					break;
				default:
					key = 69;
					break;
			}
			chars[i] = (char) (chars[i] ^ key);
		}
		return new String(chars).intern();
	}

}
