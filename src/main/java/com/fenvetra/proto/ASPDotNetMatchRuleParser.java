/*
 * Plugs ASPDotNetMatchRule into the inherited servlet parsing by overriding createMatchRule, so
 * parse fills that rule type through the same per-field steps. getRuleType returns a name that the
 * static block builds once.
 */
package com.fenvetra.proto;

import com.fenvetra.ee.controller.api.dto.transactionmonitor.transactiondefinition.dotnet.asp.ASPDotNetMatchRule;
import com.fenvetra.ee.controller.api.dto.transactionmonitor.transactiondefinition.http.servlet.ServletMatchRule;

public class ASPDotNetMatchRuleParser extends ServletMatchRuleParser
{
  private static final String typeName;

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
      // Each character is XORed with one of five keys chosen by its index mod 5; for example,
      // index 7 falls to case 2.
      switch (j % 5)
      {
      case 0:
        key = 72;
        break;
      case 1:
        key = 75;
        break;
      case 2:
        key = 103;
        break;
      case 3:
        key = 73;
        break;
      default:
        key = 53;
      }
      chars[j] = ((char)(c ^ key));
      j++;
    }
    typeName = new String(chars).intern();
  }

  @Override
  protected ServletMatchRule createMatchRule()
  {
    return new ASPDotNetMatchRule();
  }

  @Override
  public String getRuleType() {
    return typeName;
  }
}
