/*
 * Plain serializable holder for a method's settings: class name, method name, a return-type flag,
 * argument length and index, and a chain of getter names. FieldNumber annotations 2 to 7 bind each
 * field to a numbered field of the proto file. With no equals or hashCode override, two instances
 * are equal only when they are the same object.
 */
package com.fenvetra.ee.controller.api.dto.transactionmonitor.transactiondefinition;

import com.fenvetra.ee.controller.api.dto.FieldNumber;
import com.fenvetra.ee.controller.api.dto.ProtoFile;
import com.fenvetra.ee.controller.api.dto.SerialVersionMarker;
import com.fenvetra.ee.controller.api.dto.SingularitySerializable;

@ProtoFile(name = "TransactionMonitor.proto")
public class MethodTransactionSplitConfig
  implements SingularitySerializable
{
  @SerialVersionMarker
  private static final long serialVersionUID = 1L;
  private static final String[] lookupStrings;

  @FieldNumber(2)
  private String className;
  @FieldNumber(3)
  private String methodName;
  @FieldNumber(4)
  private boolean returnType;
  @FieldNumber(5)
  private int argumentLength;
  @FieldNumber(6)
  private int argumentIndex;
  /**
   * The setter stores the caller's array and the getter hands back that same array, so changes
   * made through either reference are visible to this object.
   */
  @FieldNumber(7)
  private String[] recursiveGetter;

  public String getClassName()
  {
    return this.className;
  }

  public void setClassName(String className) {
    this.className = className;
  }

  public String getMethodName() {
    return this.methodName;
  }

  public void setMethodName(String methodName) {
    this.methodName = methodName;
  }

  public boolean isReturnType() {
    return this.returnType;
  }

  public void setReturnType(boolean returnType) {
    this.returnType = returnType;
  }

  public int getArgumentLength() {
    return this.argumentLength;
  }

  public void setArgumentLength(int argumentLength) {
    this.argumentLength = argumentLength;
  }

  public int getArgumentIndex() {
    return this.argumentIndex;
  }

  public void setArgumentIndex(int argumentIndex) {
    this.argumentIndex = argumentIndex;
  }

  public String[] getRecursiveGetter() {
    return this.recursiveGetter;
  }

  public void setRecursiveGetter(String[] recursiveGetter) {
    this.recursiveGetter = recursiveGetter;
  }

  @Override
  public String toString() {
    // Only className and methodName appear in the output; a null name prints as "null".
    return lookupStrings[1] + this.className + lookupStrings[0] + this.methodName + "";
  }

  static
  {
    // Both entries are read only by toString.
    String[] strs = new String[2];
    strs[0] = decode("");
    strs[1] = decode("");
    lookupStrings = strs;
  }

  // Decodes an obfuscated string literal with a repeating five-character XOR key.
  private static String decode(String str)
  {
    // Index 4 and every fifth index after it fall into the default branch and are XORed with 0x15.
    char[] chars = str.toCharArray();
    for (int n = 0; n < chars.length; n++) {
      char c = chars[n];
      switch (n % 5)
      {
      case 0:
        c = (char)(c ^ 0x2A);
        break;
      case 1:
        c = (char)(c ^ 0x1A);
        break;
      case 2:
        c = (char)(c ^ 0x66);
        break;
      case 3:
        c = (char)(c ^ 0x5D);
        break;
      default:
        c = (char)(c ^ 0x15);
      }
      chars[n] = c;
    }
    return new String(chars).intern();
  }
}
