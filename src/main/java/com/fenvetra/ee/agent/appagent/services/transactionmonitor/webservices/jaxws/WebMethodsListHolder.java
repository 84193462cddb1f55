/*
 * Pairs a WebMethodsList.ListType, fixed at construction, with a set of method names supplied
 * later through setNames, and prints both as labelled lines in toString. Its label texts are built
 * once at class load by decode. The constructor and toString also read and flip static flags on
 * DynamicRulesManager_Factory, so creating or printing an instance changes that shared state.
 */
package com.fenvetra.ee.agent.appagent.services.transactionmonitor.webservices.jaxws;

import com.fenvetra.ee.agent.appagent.services.transactionmonitor.instrumentation.DynamicRulesManager_Factory;

import java.util.Set;

public class WebMethodsListHolder
{
  private WebMethodsList.ListType listType;
  private Set<String> names;
  /**
   * Labels for toString: index 2 goes before the list type, index 1 before the names and index 0
   * on the closing line.
   */
  private static final String[] strings;

  static
  {
    strings = new String[] { decode(""), decode(""), decode("") };
  }

  // Decodes the obfuscated string constants.
  private static String decode(String encoded)
  {
    // Each char is XORed with one of five keys chosen by its index modulo 5, so index 7 uses the
    // same key as index 2; applying the same key twice gives back the input. The result is
    // interned so that equal constants share one instance.
    char[] chars = encoded.toCharArray();
    for (int i = 0; i < chars.length; i++) {
      int key;
      switch (i % 5) {
        case 0:
          key = 25;
          break;
        case 1:
          key = 101;
          break;
        case 2:
          key = 114;
          break;
        case 3:
          key = 122;
          break;
        default:
          key = 51;
          break;
      }
      chars[i] = (char) (chars[i] ^ key);
    }
    return new String(chars).intern();
  }

  public WebMethodsListHolder(WebMethodsList.ListType listType)
  {
    boolean toggle = DynamicRulesManager_Factory.holderToggle;
    this.listType = listType;
    if (DynamicRulesManager_Factory.toggleEnabled) {
      DynamicRulesManager_Factory.holderToggle = !toggle;
    }
  }
  public void setNames(Set<String> names) {
    // Keeps the caller's set reference, so later changes to that set show through getNames; names
    // stays null until this is called.
    this.names = names;
  }
  public Set<String> getNames() {
    return this.names;
  }

  public WebMethodsList.ListType getListType() {
    return this.listType;
  }

  @Override
  public String toString()
  {
    boolean toggle = DynamicRulesManager_Factory.holderToggle;
    StringBuffer timeStamp = new StringBuffer();

    // Each line is a label, a value and a newline; a null listType or names prints as "null".
    timeStamp.append(strings[2]).append(this.listType).append('\n');
    timeStamp.append(strings[1]).append(this.names).append('\n');

    timeStamp.append(strings[0]).append('\n');
    String result = timeStamp.toString();
    // Uses the flag value read at the start of the method, before the text was built.
    if (toggle) {
      DynamicRulesManager_Factory.toggleEnabled = !DynamicRulesManager_Factory.toggleEnabled;
    }
    return result;
  }
}
