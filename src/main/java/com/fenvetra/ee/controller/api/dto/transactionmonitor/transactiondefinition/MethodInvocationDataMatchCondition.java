/*
 * Pairs a MethodInvocationDataGathererConfig, which says which value to pull from a method
 * invocation, with a StringMatch to test that value against. equals and hashCode both cover these
 * two fields, and the hash is cached in transient volatile fields. deepCopy clones both parts
 * through their own deepCopy. copy calls the gatherer config's shallow copy and shares the
 * StringMatch reference.
 */
package com.fenvetra.ee.controller.api.dto.transactionmonitor.transactiondefinition;

import com.fenvetra.ee.controller.api.dto.APersistentObject;
import com.fenvetra.ee.controller.api.dto.FieldNumber;
import com.fenvetra.ee.controller.api.dto.ProtoFile;
import com.fenvetra.ee.controller.api.dto.SerialVersionMarker;
import com.fenvetra.ee.controller.api.dto.SingularitySerializable;
import com.fenvetra.ee.util.collections.CollectionUtil2;
import com.fenvetra.ee.util.collections.HashUtil;

@ProtoFile(name = "TransactionMonitor.proto")
public class MethodInvocationDataMatchCondition
  extends APersistentObject
  implements SingularitySerializable
{
  @SerialVersionMarker
  private static final long serialVersionUID = 1L;
  private static final String[] lookupStrings;

  @FieldNumber(2)
  private MethodInvocationDataGathererConfig methodDataGathererConfig;
  @FieldNumber(3)
  private StringMatch match;

  /**
   * A part that is null stays null in the copy, and the cached hash is not carried over.
   */
  public MethodInvocationDataMatchCondition deepCopy()
  {
    MethodInvocationDataMatchCondition copy = new MethodInvocationDataMatchCondition();

    StringMatch match = getMatch();

    if (match != null) {
      copy.setMatch(match.deepCopy());
    }

    MethodInvocationDataGathererConfig config = getMethodDataGathererConfig();

    if (config != null) {
      copy.setMethodDataGathererConfig(config.deepCopy());
    }

    return copy;
  }

  @SerialVersionMarker
  private transient volatile int hashValue;

  @SerialVersionMarker
  private transient volatile boolean hashValueDetermined;

  public MethodInvocationDataGathererConfig getMethodDataGathererConfig()
  {
    return this.methodDataGathererConfig;
  }

  public void setMethodDataGathererConfig(MethodInvocationDataGathererConfig methodDataGathererConfig) {
    this.methodDataGathererConfig = methodDataGathererConfig;
  }

  public StringMatch getMatch() {
    return this.match;
  }

  public void setMatch(StringMatch match) {
    this.match = match;
  }

  @Override
  public MethodInvocationDataMatchCondition copy()
  {
    MethodInvocationDataMatchCondition copy = new MethodInvocationDataMatchCondition();

    copy.setMatch(this.match);
    // The gatherer config's copy still shares its transformer, so this copy and the original share
    // the transformer as well as the StringMatch.
    copy.setMethodDataGathererConfig(this.methodDataGathererConfig.copy());

    return copy;
  }

  public int getHashValue() {
    return this.hashValue;
  }

  public void setHashValue(int hashValue) {
    this.hashValue = hashValue;
  }

  public boolean isHashValueDetermined() {
    return this.hashValueDetermined;
  }

  public void setHashValueDetermined(boolean hashValueDetermined) {
    this.hashValueDetermined = hashValueDetermined;
  }

  @Override
  public int hashCode()
  {
    // The hash is computed once from both fields; the setters do not clear the flag, so it is only
    // recomputed after setHashValueDetermined(false).
    if (!this.hashValueDetermined)
    {
      this.hashValue = HashUtil.hash(new Object[] { this.methodDataGathererConfig, this.match });

      this.hashValueDetermined = true;
    }
    return this.hashValue;
  }

  @Override
  public boolean equals(Object o)
  {
    // Identity is checked first; null or another class fails instanceof and gives false.
    boolean result = this == o;

    if (!result)
    {
      if ((o instanceof MethodInvocationDataMatchCondition)) {
        MethodInvocationDataMatchCondition other = (MethodInvocationDataMatchCondition)o;

        result = (CollectionUtil2.areEqual(this.methodDataGathererConfig, other.methodDataGathererConfig)) && (CollectionUtil2.areEqual(this.match, other.match));
      }
    }

    return result;
  }

  @Override
  public String toString() {
    StringBuilder sb = new StringBuilder();

    // Entry 2 opens the text, and entries 0 and 1 label the two fields.
    sb.append(lookupStrings[2]);
    sb.append(lookupStrings[0]).append(this.methodDataGathererConfig);
    sb.append(lookupStrings[1]).append(this.match);
    sb.append('}');

    return sb.toString();
  }

  static
  {
    // The initializer runs before any instance exists, so toString always finds all three entries.
    String[] strs = new String[3];
    strs[0] = decode("");
    strs[1] = decode("");
    strs[2] = decode("");
    lookupStrings = strs;
  }

  // Decodes an obfuscated string literal with a repeating five-character XOR key.
  private static String decode(String str)
  {
    // This key differs from the one in MethodInvocationDataGathererConfig; for example, index 3 is
    // XORed with 0x74, and the interned result lets equal strings share one instance.
    char[] chars = str.toCharArray();
    for (int n = 0; n < chars.length; n++) {
      char c = chars[n];
      switch (n % 5)
      {
      case 0:
        c = (char)(c ^ 0x7F);
        break;
      case 1:
        c = (char)(c ^ 0x1D);
        break;
      case 2:
        c = (char)(c ^ 0x37);
        break;
      case 3:
        c = (char)(c ^ 0x74);
        break;
      default:
        c = (char)(c ^ 0x2A);
      }
      chars[n] = c;
    }
    return new String(chars).intern();
  }
}
