/*
 * Parses a rule element into a NodeJSWebMatchRule using the inherited per-field helpers, in its
 * own order, which leaves out servlet name and XML binding. parse resets the rule, fills the
 * common attributes, then calls parseMatchRule, which returns the same rule object it filled. Both
 * methods read and write static fields on DynamicRulesManager_Factory, so their effect on those
 * fields depends on which parsers ran before.
 */
package com.fenvetra.proto;

import com.appdynamics.org.w3c.dom.Element;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.instrumentation.DynamicRulesManager_Factory;
import com.fenvetra.ee.controller.api.dto.transactionmonitor.transactiondefinition.IMatchPointRule;
import com.fenvetra.ee.controller.api.dto.transactionmonitor.transactiondefinition.http.servlet.ServletMatchRule;
import com.fenvetra.ee.controller.api.dto.transactionmonitor.transactiondefinition.nodeJS.web.NodeJSWebMatchRule;

public final class NodeJSWebMatchRuleParser extends ServletMatchRuleParser
{
  private static final String typeName;

  public NodeJSWebMatchRuleParser()
  {
    // rule is set again here, and parse replaces it on every call, so no fields carry over from
    // one element to the next.
    this.rule = createMatchRule();
  }

  // Decodes the XOR-obfuscated rule type name.
  static
  {
    char[] chars = "".toCharArray();
    int length = chars.length;
    int j = 0;
    while (length > j)
    {
      int c = chars[j];
      int key;
      // Each character is XORed with a key chosen by its index mod 5, so the keys repeat every
      // five characters.
      switch (j % 5)
      {
      case 0:
        key = 127;
        break;
      case 1:
        key = 100;
        break;
      case 2:
        key = 41;
        break;
      case 3:
        key = 104;
        break;
      default:
        key = 108;
      }
      chars[j] = ((char)(c ^ key));
      j++;
    }
    typeName = new String(chars).intern();
  }

  @Override
  public String getRuleType() {
    return typeName;
  }

  @Override
  public IMatchPointRule parse(Element element) {
    int counter = DynamicRulesManager_Factory.flowCounter;
    this.rule = createMatchRule();
    parseCommonAttributes(element, this.rule);
    ServletMatchRule matchRule = parseMatchRule(element);
    // counter was read before parsing, so flowCounter ends as that starting value plus one; any
    // change made to it in between is overwritten.
    if (DynamicRulesManager_Factory.flowSwitch) {
      counter++;
      DynamicRulesManager_Factory.flowCounter = counter;
    }
    return matchRule;
  }

  @Override
  protected NodeJSWebMatchRule createMatchRule()
  {
    return new NodeJSWebMatchRule();
  }

  @Override
  public ServletMatchRule parseMatchRule(Element element)
  {
    int counter = DynamicRulesManager_Factory.flowCounter;
    parseHttpMethod(element);
    parseClassName(element);
    parseUri(element);
    parsePort(element);
    parseHost(element);
    parseParameters(element);
    parseHeaders(element);
    parseCookies(element);
    parseXPathExpressions(element);

    parseMethodSplit(element);
    parseRuleProperties(element);

    // A nonzero flowCounter at entry flips flowSwitch, and parse checks that flag right after this
    // returns.
    if (counter != 0) {
      DynamicRulesManager_Factory.flowSwitch = !DynamicRulesManager_Factory.flowSwitch;
    }
    return this.rule;
  }
}
