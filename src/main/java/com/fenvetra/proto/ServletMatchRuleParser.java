/*
 * Turns an XML rule element into a ServletMatchRule: parse creates a fresh rule, fills the shared
 * attributes, then parseMatchRule runs one helper per rule field. Each helper looks up a child by
 * a name from lookupStrings and writes into the protected rule field. Subclasses swap the rule
 * class through createMatchRule and call a subset of the helpers, so every helper writes into
 * whatever rule the current parse created. Absent children leave fields unset, and the list
 * helpers keep at most one entry when DynamicRulesManager_Factory.flowGuard is nonzero.
 */
package com.fenvetra.proto;

import com.appdynamics.org.w3c.dom.Element;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.instrumentation.DynamicRulesManager_Factory;
import com.fenvetra.ee.controller.api.dto.NameValuePair;
import com.fenvetra.ee.controller.api.dto.transactionmonitor.transactiondefinition.IMatchPointRule;
import com.fenvetra.ee.controller.api.dto.transactionmonitor.transactiondefinition.MethodTransactionSplitConfig;
import com.fenvetra.ee.controller.api.dto.transactionmonitor.transactiondefinition.StringMatch;
import com.fenvetra.ee.controller.api.dto.transactionmonitor.transactiondefinition.XMLJavaBindingConfig;
import com.fenvetra.ee.controller.api.dto.transactionmonitor.transactiondefinition.XPathExpressionConfig;
import com.fenvetra.ee.controller.api.dto.transactionmonitor.transactiondefinition.http.HTTPMethod;
import com.fenvetra.ee.controller.api.dto.transactionmonitor.transactiondefinition.http.servlet.CookieMatchData;
import com.fenvetra.ee.controller.api.dto.transactionmonitor.transactiondefinition.http.servlet.HTTPParameterMatchData;
import com.fenvetra.ee.controller.api.dto.transactionmonitor.transactiondefinition.http.servlet.ServletMatchRule;
import com.fenvetra.ee.controller.api.dto.transactionmonitor.transactiondefinition.http.servlet.ServletMatchTypes;
import com.fenvetra.ee.util.EnumUtil;
import com.fenvetra.ee.util.ThrowableUtil;
import com.fenvetra.ee.util.XmlUtils;
import com.fenvetra.ee.util.collections.CollectionUtil;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class ServletMatchRuleParser extends AbstractMatchRuleParser implements
		MatchPointRuleParser {

	/**
	 * Set through the overridable createMatchRule during construction and replaced by each parse,
	 * so concurrent parse calls on one instance would share this field.
	 */
	protected ServletMatchRule rule = createMatchRule();

	/**
	 * Element and attribute names, read by fixed index; for example, index 7 is the rule type and
	 * index 14 the uri child.
	 */
	private static final String[] lookupStrings;
	// Decodes the XOR-obfuscated element and attribute names.
	static {
		String[] encoded = {
				"", "", "", "", "", "", "", "", "", "",
				"", "", "", "", "", "", "", "", "", "",
				"", "", "", "", "", "", "", "", "", "",
				"", "", "", "", "", "", "" };
		String[] strings = new String[encoded.length];
		// Each string is decoded on its own, with the key cycling by character position mod 5, so
		// position 8 uses case 3; results are interned.
		for (int index = 0; index < encoded.length; index++) {
			char[] chars = encoded[index].toCharArray();
			for (int j = 0; j < chars.length; j++) {
				int key;
				switch (j % 5) {
				case 0:
					key = 59;
					break;
				case 1:
					key = 36;
					break;
				case 2:
					key = 42;
					break;
				case 3:
					key = 123;
					break;
				default:
					key = 68;
					break;
				}
				chars[j] = (char) (chars[j] ^ key);
			}
			strings[index] = new String(chars).intern();
		}
		lookupStrings = strings;
	}

	@Override
	public String getRuleType() {
		return lookupStrings[7];
	}

	@Override
	public IMatchPointRule parse(Element element) {
		// A fresh rule per call keeps values from an earlier element out of this result, since the
		// helpers only set fields whose children are present.
		rule = createMatchRule();
		parseCommonAttributes(element, rule);
		return parseMatchRule(element);
	}

	protected ServletMatchRule createMatchRule() {
		return new ServletMatchRule();
	}

	/**
	 * Each helper sets a different rule field, so their order does not change the result here.
	 */
	public ServletMatchRule parseMatchRule(Element element) {
		this.parseHttpMethod(element);
		this.parseClassName(element);
		this.parseUri(element);
		this.parseServletName(element);
		this.parsePort(element);
		this.parseHost(element);
		this.parseParameters(element);
		this.parseHeaders(element);
		this.parseCookies(element);
		this.parseXPathExpressions(element);
		this.parseXmlJavaBinding(element);
		this.parseMethodSplit(element);
		this.parseRuleProperties(element);

		return this.rule;
	}

	// PARSE: className
	protected void parseClassName(Element element) {
		// As with uri, servlet name, port and host, the field is set only when the child exists;
		// otherwise it keeps what createMatchRule left.
		Element c = XmlUtils.getChildElement(element, lookupStrings[6]);

		if (c != null) {
			StringMatch classNameMatch = StringMatchParser.parse(c);
			this.rule.setClassName(classNameMatch);
		}
	}

	// PARSE: uri
	protected void parseUri(Element element) {
		Element c = XmlUtils.getChildElement(element, lookupStrings[14]);

		if (c != null) {
			StringMatch uriMatch = StringMatchParser.parse(c);
			this.rule.setUri(uriMatch);
		}
	}

	// PARSE: servletName
	protected void parseServletName(Element element) {
		Element c = XmlUtils.getChildElement(element, lookupStrings[36]);

		if (c != null) {
			StringMatch servletNameMatch = StringMatchParser.parse(c);
			this.rule.setServletName(servletNameMatch);
		}
	}

	// PARSE: port
	protected void parsePort(Element element) {
		Element c = XmlUtils.getChildElement(element, lookupStrings[8]);

		if (c != null) {
			StringMatch portMatch = StringMatchParser.parse(c);
			this.rule.setPort(portMatch);
		}
	}

	// PARSE: host
	protected void parseHost(Element element) {
		Element c = XmlUtils.getChildElement(element, lookupStrings[31]);

		if (c != null) {
			StringMatch hostMatch = StringMatchParser.parse(c);
			this.rule.setHost(hostMatch);
		}
	}

	// PARSE: parameters
	protected void parseParameters(Element element) {
		// flowGuard is read once; if it is nonzero, each loop ends after the first child. For
		// example, three parameter children with flowGuard 1 yield at most the first.
		int flowGuard = DynamicRulesManager_Factory.flowGuard;
		Element c = XmlUtils.getChildElement(element, lookupStrings[28]);

		List parameters = new ArrayList();

		if (c != null) {
			List parameterElements = XmlUtils.getChildElements(c, lookupStrings[29]);
			for (Iterator i = parameterElements.iterator(); i.hasNext();) {
				Element node = (Element) i.next();
				HTTPParameterMatchData param = parseParameter(node);
				if (param != null) {
					parameters.add(param);
				}
				if (flowGuard != 0) {
					break;
				}
			}
		}

		// An empty list leaves parameters unset rather than storing a zero-length array.
		if ((parameters != null) && (!parameters.isEmpty())) {
			this.rule
					.setParameters((HTTPParameterMatchData[]) CollectionUtil
							.toArray(
									parameters,
									new HTTPParameterMatchData[parameters.size()]));
		}
	}

	// PARSE: headers
	protected void parseHeaders(Element element) {
		// Headers reuse parseParameter, so a header child is read with the same match-type
		// attribute and name/value child names as a parameter.
		int flowGuard = DynamicRulesManager_Factory.flowGuard;
		Element c = XmlUtils.getChildElement(element, lookupStrings[12]);

		List headers = new ArrayList();

		if (c != null) {
			List headerElements = XmlUtils.getChildElements(c, lookupStrings[13]);
			for (Iterator i = headerElements.iterator(); i.hasNext();) {
				Element node = (Element) i.next();
				HTTPParameterMatchData head = parseParameter(node);
				if (head != null) {
					headers.add(head);
				}
				if (flowGuard != 0) {
					break;
				}
			}

		}

		if ((headers != null) && (!headers.isEmpty())) {
			this.rule
					.setHeaders((HTTPParameterMatchData[]) CollectionUtil
							.toArray(headers,
									new HTTPParameterMatchData[headers.size()]));
		}
	}

	// PARSE: cookies
	protected void parseCookies(Element element) {
		// Same single-pass rule as parameters: a nonzero flowGuard keeps at most the first cookie.
		int flowGuard = DynamicRulesManager_Factory.flowGuard;
		List cookiesList = new ArrayList();
		Element cookies = XmlUtils.getChildElement(element, lookupStrings[16]);

		if (cookies != null) {
			List cookieElements = XmlUtils.getChildElements(cookies, lookupStrings[15]);
			for (Iterator i = cookieElements.iterator(); i.hasNext();) {
				Element cook = (Element) i.next();
				CookieMatchData cookie = parseCookie(cook);

				if (cookie != null) {
					cookiesList.add(cookie);
				}
				if (flowGuard != 0) {
					break;
				}
			}
		}

		if ((cookiesList != null) && (!cookiesList.isEmpty())) {
			this.rule
					.setCookies((CookieMatchData[]) CollectionUtil
							.toArray(cookiesList,
									new CookieMatchData[cookiesList.size()]));
		}
	}

	// PARSE: parameter
	protected HTTPParameterMatchData parseParameter(Element element) {
		// Any IllegalArgumentException while reading is handed to ThrowableUtil.handle and yields
		// null, which the list helpers drop, so one bad entry does not stop the others.
		HTTPParameterMatchData parameter = new HTTPParameterMatchData();

		try {
			Map attributes = XmlUtils.getAttributes(element);
			parameter.setMatchType(ServletMatchTypes
					.parse((String) attributes.get(lookupStrings[9])));
			Element name = XmlUtils.getChildElement(element, lookupStrings[10]);
			parameter.setName(StringMatchParser.parse(name));
			Element value = XmlUtils.getChildElement(element, lookupStrings[11]);
			// Only the value child is optional; the name child lookup is passed to
			// StringMatchParser whether or not it was found.
			if (value != null) {
				parameter.setValue(StringMatchParser.parse(value));
			}
		} catch (IllegalArgumentException e) {
			ThrowableUtil.handle(e);
			return null;
		}

		return parameter;
	}

	// PARSE: cookie
	protected CookieMatchData parseCookie(Element element) {
		// Same shape as parseParameter, with the match type at index 4 and children at indices 3,
		// 5 and 2; a failure also returns null.
		CookieMatchData cookie = new CookieMatchData();

		try {
			Map attributes = XmlUtils.getAttributes(element);
			cookie.setMatchType(ServletMatchTypes
					.parse((String) attributes.get(lookupStrings[4])));

			Element name = XmlUtils.getChildElement(element, lookupStrings[3]);
			cookie.setName(StringMatchParser.parse(name));
			Element domain = XmlUtils.getChildElement(element, lookupStrings[5]);
			if (domain != null) {
				cookie.setValue(StringMatchParser.parse(domain));
			}
			Element path = XmlUtils.getChildElement(element, lookupStrings[2]);
			if (path != null) {
				cookie.setValue(StringMatchParser.parse(path));
			}
		} catch (IllegalArgumentException e) {
			ThrowableUtil.handle(e);
			return null;
		}

		return cookie;
	}

	// PARSE: http method
	protected void parseHttpMethod(Element element) {
		// An unknown method string makes EnumUtil throw IllegalArgumentException, which is handled
		// here, so httpMethod stays unset and parsing continues.
		String httpMethod = XmlUtils.getStringValue(element, lookupStrings[30]);
		if (httpMethod != null) {
			try {
				this.rule
						.setHttpMethod(EnumUtil.parse(HTTPMethod.class,
								httpMethod));
			} catch (IllegalArgumentException e) {
				ThrowableUtil.handle(e);
			}
		}
	}

	// PARSE: XPath Expressions
	protected void parseXPathExpressions(Element element) {
		// Unlike the other list helpers, this sets the array whenever the container exists, so a
		// container with no expression children gives a zero-length array.
		int flowGuard = DynamicRulesManager_Factory.flowGuard;
		Element expressions = XmlUtils.getChildElement(element, lookupStrings[35]);
		if (expressions != null) {
			List expressionsList = XmlUtils.getChildElements(expressions, lookupStrings[33]);
			List expressionsArray = new ArrayList();
			for (Iterator i = expressionsList.iterator(); i.hasNext();) {
				Element el = (Element) i.next();
				// Boolean.parseBoolean yields true only for the text true, ignoring case; any
				// other attribute value gives false.
				XPathExpressionConfig config = new XPathExpressionConfig(
						Boolean.parseBoolean(el
								.getAttribute(lookupStrings[34])),
						el.getAttribute(lookupStrings[32]));

				expressionsArray.add(config);
				if (flowGuard != 0) {
					break;
				}
			}
			this.rule
					.setXpathExpressionConfig((XPathExpressionConfig[]) CollectionUtil
							.toArray(expressionsArray,
									new XPathExpressionConfig[expressionsArray
											.size()]));
		}
	}

	// PARSE XmlJavaBinding Config
	protected void parseXmlJavaBinding(Element element) {
		// One XML path and a list of source directories are read from the same container child.
		Element c = XmlUtils.getChildElement(element, lookupStrings[19]);
		if (c != null) {
			String xmlPath = XmlUtils.getStringValue(c, lookupStrings[17]);
			String[] generatedSourceDirectories = XmlUtils.getStringValues(c, lookupStrings[18]);
			XMLJavaBindingConfig config = new XMLJavaBindingConfig(xmlPath, generatedSourceDirectories);
			this.rule.setXmlJavaBindingConfig(config);
		}
	}

	// PARSE: rule properties
	protected void parseRuleProperties(Element element) {
		Element globalRuleProperties = XmlUtils.getChildElement(element, lookupStrings[0]);

		if (globalRuleProperties != null) {
			// Name/value children are collected into a map and converted to NameValuePair entries.
			Map ruleProperties = XmlUtils
					.getNameValueMap(globalRuleProperties, lookupStrings[1]);
			this.rule.setRuleProperties(NameValuePair
					.convertMap(ruleProperties));
		}
	}


	// PARSE: MethodSplit
	protected void parseMethodSplit(Element element) {
		Element elem = XmlUtils.getChildElement(element, lookupStrings[20]);
		if (elem != null) {
			MethodTransactionSplitConfig config = new MethodTransactionSplitConfig();
			String className = XmlUtils.getStringValue(elem, lookupStrings[24]);
			config.setClassName(className);

			Element methodNameElem = XmlUtils.getChildElement(elem, lookupStrings[21]);
			config.setMethodName(XmlUtils.getStringValue(methodNameElem, lookupStrings[22]));
			// When this attribute is not true, the argument index and length are parsed with
			// Integer.parseInt; non-numeric text throws NumberFormatException, which nothing in
			// this method catches.
			Boolean returnType = Boolean.parseBoolean(methodNameElem
					.getAttribute(lookupStrings[25]));
			if (!returnType.booleanValue()) {

				config.setArgumentIndex(Integer.parseInt(XmlUtils.getStringValue(
						methodNameElem, lookupStrings[26])));

				config.setArgumentLength(Integer.parseInt(XmlUtils.getStringValue(
						methodNameElem, lookupStrings[23])));

				// A nonzero flowGuard also sets the return type to true, alongside the argument
				// fields.
				if (DynamicRulesManager_Factory.flowGuard != 0) {
					config.setReturnType(Boolean.valueOf(true));
				}
			} else {
				config.setReturnType(Boolean.valueOf(true));
			}

			String[] recursiveGetters = XmlUtils.getStringValues(
					methodNameElem, lookupStrings[27]);
			// Recursive getters are set only when at least one is present.
			if ((recursiveGetters != null) && (recursiveGetters.length != 0)) {
				config.setRecursiveGetter(recursiveGetters);
			}

			this.rule.setMethodSplitConfig(config);
		}
	}

}
