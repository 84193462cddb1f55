/*
 * Parses a rule element into a PHPNormalMatchRule using the inherited helpers, in the same order
 * as the Node.js parser, without servlet name or XML binding. parse resets the rule, fills the
 * common attributes, then delegates to parseMatchRule, which returns the filled rule. Both methods
 * read flowToggle at entry and may flip static flags on DynamicRulesManager_Factory, and parse
 * reads flowSwitch only after parseMatchRule has possibly flipped it.
 */
package com.fenvetra.proto;

import com.appdynamics.org.w3c.dom.Element;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.instrumentation.DynamicRulesManager_Factory;
import com.fenvetra.ee.controller.api.dto.transactionmonitor.transactiondefinition.IMatchPointRule;
import com.fenvetra.ee.controller.api.dto.transactionmonitor.transactiondefinition.http.servlet.ServletMatchRule;
import com.fenvetra.ee.controller.api.dto.transactionmonitor.transactiondefinition.php.normal.PHPNormalMatchRule;

public final class PHPNormalMatchRuleParser extends ServletMatchRuleParser
{
  private static final String typeName;

  public PHPNormalMatchRuleParser()
  {
    // rule is set again per instance; parse also recreates it per call.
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
      // Keys cycle by character index mod 5; for example, index 4 uses the default key.
      switch (j % 5)
      {
      case 0:
        key = 25;
        break;
      case 1:
        key = 94;
        break;
      case 2:
        key = 107;
        break;
      case 3:
        key = 51;
        break;
      default:
        key = 95;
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
    // toggle is captured before parsing, so the write below inverts the value held at entry, not
    // the current one.
    boolean toggle = DynamicRulesManager_Factory.flowToggle;
    this.rule = createMatchRule();
    parseCommonAttributes(element, this.rule);
    ServletMatchRule matchRule = parseMatchRule(element);
    if (DynamicRulesManager_Factory.flowSwitch) {
      DynamicRulesManager_Factory.flowToggle = !toggle;
    }
    return matchRule;
  }

  @Override
  protected PHPNormalMatchRule createMatchRule()
  {
    return new PHPNormalMatchRule();
  }

  @Override
  public ServletMatchRule parseMatchRule(Element element)
  {
    boolean toggle = DynamicRulesManager_Factory.flowToggle;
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

    // Example: flowToggle true and flowSwitch false at entry make flowSwitch true here, and parse
    // then sets flowToggle to false.
    if (toggle) {
      DynamicRulesManager_Factory.flowSwitch = !DynamicRulesManager_Factory.flowSwitch;
    }
    return this.rule;
  }
}
