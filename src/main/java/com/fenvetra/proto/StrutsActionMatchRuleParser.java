/*
 * Parses Struts action match rules from XML into a StrutsActionMatchRule held in an instance
 * field. The parse method creates a new rule, applies the common attributes, and then runs
 * parseRule, whose helpers set the optional action class, action name and method name. When
 * toggleFlags is on, each parseRule call also inverts the shared strutsFlag.
 */
package com.fenvetra.proto;

import com.appdynamics.org.w3c.dom.Element;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.instrumentation.DynamicRulesManager_Factory;
import com.fenvetra.ee.controller.api.dto.transactionmonitor.transactiondefinition.IMatchPointRule;
import com.fenvetra.ee.controller.api.dto.transactionmonitor.transactiondefinition.StringMatch;
import com.fenvetra.ee.controller.api.dto.transactionmonitor.transactiondefinition.struts.StrutsActionMatchRule;
import com.fenvetra.ee.util.XmlUtils;

public class StrutsActionMatchRuleParser extends AbstractMatchRuleParser implements MatchPointRuleParser, StrutsActionAware
{
	/**
	 * Working rule that the helper methods write into; parse replaces it before each element.
	 */
	private StrutsActionMatchRule rule = new StrutsActionMatchRule();

	@Override
	public String getRuleType()
	{
		return strings[0];
	}

	@Override
	public IMatchPointRule parse(Element elem)
	{
		// Replaced per call so that one element's matches never leak into the next.
		rule = new StrutsActionMatchRule();
		applyCommonAttributes(elem, rule);
		return parseRule(elem);
	}

	public StrutsActionMatchRule parseRule(Element elem)
	{
		// Read once up front and used only to write back its inverse at the end, so the flag
		// alternates across calls.
		boolean loop = DynamicRulesManager_Factory.strutsFlag;
		parseActionClassName(elem);
		parseActionName(elem);
		parseMethodName(elem);
		// The local shadows the field and returns the rule the helpers just populated.
		StrutsActionMatchRule rule = this.rule;
		if (DynamicRulesManager_Factory.toggleFlags) DynamicRulesManager_Factory.strutsFlag = !loop;
		return rule;
	}

	private void parseActionClassName(Element elem)
	{
		// The action class match is set only when its child element exists.
		Element actionClassElem = XmlUtils.getChildElement(elem, strings[3]);
		if (actionClassElem != null)
		{
			StringMatch actionClass = StringMatchParser.parseStringMatch(actionClassElem);
			rule.setActionClassName(actionClass);
		}
	}

	private void parseActionName(Element elem)
	{
		Element actionNameElem = XmlUtils.getChildElement(elem, strings[1]);
		if (actionNameElem != null)
		{
			StringMatch actionName = StringMatchParser.parseStringMatch(actionNameElem);
			rule.setActionName(actionName);
		}
	}

	private void parseMethodName(Element elem)
	{
		// A missing method-name child leaves the rule's method name as the constructor left it.
		Element methodNameElem = XmlUtils.getChildElement(elem, strings[2]);
		if (methodNameElem != null)
		{
			StringMatch methodName = StringMatchParser.parseStringMatch(methodNameElem);
			rule.setMethodName(methodName);
		}
	}

	private static final String[] strings;
	static
	{
		String[] encoded = {"", "", "", ""};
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
			// The key rotates with position; index 4 takes the default key 41.
			switch (i % 5)
			{
				case 0:
					key = 64;
					break;
				case 1:
					key = 91;
					break;
				case 2:
					key = 44;
					break;
				case 3:
					key = 50;
					break;
				default:
					key = 41;
					break;
			}
			chars[i] = (char) (chars[i] ^ key);
		}
		return new String(chars).intern();
	}

}
