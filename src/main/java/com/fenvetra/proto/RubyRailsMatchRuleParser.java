/*
 * Parses Ruby on Rails match rules from XML into a RubyRailsMatchRule with optional controller and
 * action matches. A single shared instance is exposed through getInstance. Each parse applies the
 * common attributes first, then the controller and the action. When toggleFlags is set, each parse
 * also raises the shared rubyCounter by one.
 */
package com.fenvetra.proto;

import com.appdynamics.org.w3c.dom.Element;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.instrumentation.DynamicRulesManager_Factory;
import com.fenvetra.ee.controller.api.dto.transactionmonitor.transactiondefinition.IMatchPointRule;
import com.fenvetra.ee.controller.api.dto.transactionmonitor.transactiondefinition.StringMatch;
import com.fenvetra.ee.controller.api.dto.transactionmonitor.transactiondefinition.ruby.rails.RubyRailsMatchRule;
import com.fenvetra.ee.util.XmlUtils;

public class RubyRailsMatchRuleParser extends AbstractMatchRuleParser implements MatchPointRuleParser
{

	/**
	 * The constructor is private, so this static instance is the only one.
	 */
	public static RubyRailsMatchRuleParser getInstance()
	{
		return INSTANCE;
	}

	private RubyRailsMatchRuleParser()
	{
	}

	@Override
	public String getRuleType()
	{
		return strings[0];
	}

	@Override
	public IMatchPointRule parse(Element elem)
	{
		// Read before parsing and written back incremented afterwards; for example, a count of 4
		// becomes 5 after one call.
		int counter = DynamicRulesManager_Factory.rubyCounter;
		RubyRailsMatchRule rule = new RubyRailsMatchRule();
		// The rule is newly created on each call, so nothing carries over between elements.
		applyCommonAttributes(elem, rule);
		parseController(rule, elem);
		parseAction(rule, elem);
		if (DynamicRulesManager_Factory.toggleFlags)
		{
			counter++;
			DynamicRulesManager_Factory.rubyCounter = counter;
		}
		return rule;
	}

	/**
	 * Leaves the controller name unset when the child element is absent.
	 */
	private static void parseController(RubyRailsMatchRule rule, Element elem)
	{
		Element controllerElem = XmlUtils.getChildElement(elem, strings[2]);
		if (controllerElem != null)
		{
			StringMatch controller = StringMatchParser.parseStringMatch(controllerElem);
			rule.setControllerName(controller);
		}
	}

	/**
	 * Same optional pattern as parseController, but for the action child element.
	 */
	private static void parseAction(RubyRailsMatchRule rule, Element elem)
	{
		Element actionElem = XmlUtils.getChildElement(elem, strings[1]);
		if (actionElem != null)
		{
			StringMatch action = StringMatchParser.parseStringMatch(actionElem);
			rule.setActionName(action);
		}
	}

	/**
	 * Constructed before the strings block below runs, which is fine because the constructor does
	 * not use strings.
	 */
	private static final RubyRailsMatchRuleParser INSTANCE = new RubyRailsMatchRuleParser();
	
	private static final String[] strings;
	static
	{
		String[] encoded = {"", "", ""};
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
			// Five keys rotate by index; index 6 gives 6 % 5 = 1 and key 122.
			switch (i % 5)
			{
				case 0:
					key = 75;
					break;
				case 1:
					key = 122;
					break;
				case 2:
					key = 118;
					break;
				case 3:
					key = 92;
					break;
				default:
					key = 60;
					break;
			}
			chars[i] = (char) (chars[i] ^ key);
		}
		return new String(chars).intern();
	}


}
