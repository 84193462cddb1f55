/*
 * Parses Spring bean match rules from XML into a SpringBeanMatchRule that is held in an instance
 * field. The parse method replaces that field with a new rule, applies the common attributes, and
 * then runs parseRule. parseRule fills in the bean id, business interface, extended class, class
 * name and method matches through private helpers that all write into the field. The shared
 * springCounter is read before this work and, when toggleFlags is set, raised by one afterwards.
 */
package com.fenvetra.proto;

import com.appdynamics.org.w3c.dom.Element;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.instrumentation.DynamicRulesManager_Factory;
import com.fenvetra.ee.controller.api.dto.transactionmonitor.transactiondefinition.IMatchPointRule;
import com.fenvetra.ee.controller.api.dto.transactionmonitor.transactiondefinition.StringMatch;
import com.fenvetra.ee.controller.api.dto.transactionmonitor.transactiondefinition.spring.beans.SpringBeanMatchRule;
import com.fenvetra.ee.util.XmlUtils;

import java.util.List;

public class SpringBeanMatchRuleParser extends AbstractMatchRuleParser implements SpringBeanAware, MatchPointRuleParser
{
	/**
	 * Per-instance working state: the helpers write into whatever rule this holds, so calling
	 * parseRule directly, without parse, adds to the previously parsed rule.
	 */
	private SpringBeanMatchRule rule = new SpringBeanMatchRule();

	@Override
	public String getRuleType()
	{
		return strings[4];
	}

	@Override
	public IMatchPointRule parse(Element elem)
	{
		// A new rule for each element keeps values from an earlier parse out of this one.
		rule = new SpringBeanMatchRule();
		applyCommonAttributes(elem, rule);
		return parseRule(elem);
	}

	public SpringBeanMatchRule parseRule(Element elem)
	{
		int counter = DynamicRulesManager_Factory.springCounter;
		parseBeanId(elem);
		parseBusinessInterface(elem);
		parseExtendsClass(elem);
		parseClassName(elem);
		parseMethodMatches(elem);
		// The local variable shadows the field so that the returned object is the one the helpers
		// filled in.
		SpringBeanMatchRule rule = this.rule;
		if (DynamicRulesManager_Factory.toggleFlags)
		{
			counter++;
			DynamicRulesManager_Factory.springCounter = counter;
		}
		return rule;
	}

	/**
	 * Each optional child is set only when present, so absent elements leave the rule's defaults.
	 */
	private void parseBeanId(Element elem)
	{
		Element beanIdElem = XmlUtils.getChildElement(elem, strings[3]);
		if (beanIdElem != null)
		{
			StringMatch beanId = StringMatchParser.parseStringMatch(beanIdElem);
			rule.setBeanID(beanId);
		}
	}

	private void parseBusinessInterface(Element elem)
	{
		Element busIntfElem = XmlUtils.getChildElement(elem, strings[6]);
		if (busIntfElem != null)
		{
			StringMatch busIntf = StringMatchParser.parseStringMatch(busIntfElem);
			rule.setBusinessIntf(busIntf);
		}
	}

	private void parseExtendsClass(Element elem)
	{
		Element extendsClassElem = XmlUtils.getChildElement(elem, strings[2]);
		if (extendsClassElem != null)
		{
			StringMatch extendsClass = StringMatchParser.parseStringMatch(extendsClassElem);
			rule.setExtendsFromClass(extendsClass);
		}
	}

	private void parseClassName(Element elem)
	{
		Element classNameElem = XmlUtils.getChildElement(elem, strings[5]);
		if (classNameElem != null)
		{
			StringMatch className = StringMatchParser.parseStringMatch(classNameElem);
			rule.setClassName(className);
		}
	}

	private void parseMethodMatches(Element elem)
	{
		// Reads the counter before parseRule increments it, so this call sees the count left by
		// earlier calls.
		int counter = DynamicRulesManager_Factory.springCounter;
		List methodMatchElems = XmlUtils.getChildElementsByName(elem, strings[0]);
		StringMatch[] methodMatches = new StringMatch[methodMatchElems.size()];
		int numMethodMatches = 0;
		for (final Object methodMatchElem : methodMatchElems) {
			Element methodMatchElem1 = (Element) methodMatchElem;
			Element methodNameElem = XmlUtils.getChildElement(methodMatchElem1, strings[1]);
			StringMatch methodName = StringMatchParser.parseStringMatch(methodNameElem);
			methodMatches[numMethodMatches++] = methodName;
			// A non-zero counter stops the loop after the first method-match element.
			if (counter != 0) break;
		}
		// The array length equals the number of method-match elements, so the setter is skipped
		// only when there are none.
		if (methodMatches.length != 0)
		{
			rule.setMethodMatchData(methodMatches);
		}
	}

	private static final String[] strings;
	static
	{
		String[] encoded = {"", "", "", "", "", "", ""};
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
			// Key selection by index modulo 5, for example index 8 gives 3 and key 62.
			switch (i % 5)
			{
				case 0:
					key = 112;
					break;
				case 1:
					key = 16;
					break;
				case 2:
					key = 76;
					break;
				case 3:
					key = 62;
					break;
				default:
					key = 82;
					break;
			}
			chars[i] = (char) (chars[i] ^ key);
		}
		return new String(chars).intern();
	}

}
