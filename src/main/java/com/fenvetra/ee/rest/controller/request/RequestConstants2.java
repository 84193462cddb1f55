/*
 * Exposes fourteen public final String constants that the static block fills once through decode
 * during class initialization, so every reader sees them already set.
 */
package com.fenvetra.ee.rest.controller.request;

public class RequestConstants2 extends ConstantsBase
{
  public static final String lookupKey1;
  public static final String lookupKey2;
  public static final String lookupKey3;
  public static final String lookupKey4;
  public static final String lookupKey5;
  public static final String lookupKey6;
  public static final String lookupKey7;
  public static final String lookupKey8;
  public static final String lookupKey9;
  public static final String lookupKey10;
  public static final String lookupKey11;
  public static final String lookupKey12;
  public static final String lookupKey13;
  public static final String lookupKey14;

  // The values are stored XOR-encoded and decoded when the class is initialized.
  static {
    // The assignments run in a different order from the declarations. Since decode depends only on
    // its argument, the order changes no value, and each final field is assigned exactly once, as
    // the language requires.
    lookupKey8 = decode("");
    lookupKey12 = decode("");
    lookupKey14 = decode("");
    lookupKey4 = decode("");
    lookupKey10 = decode("");
    lookupKey5 = decode("");
    lookupKey1 = decode("");
    lookupKey7 = decode("");
    lookupKey9 = decode("");
    lookupKey13 = decode("");
    lookupKey11 = decode("");
    lookupKey3 = decode("");
    lookupKey6 = decode("");
    lookupKey2 = decode("");
  }

  /**
   * Key cycle 62, 125, 27, 97, 37 chosen by index % 5; index 5 wraps back to key 62. The result is
   * interned, so equal constants share one instance.
   */
  private static String decode(String encoded) {
    char[] chars = encoded.toCharArray();
    for (int index = 0; index < chars.length; index++) {
      int key;
      switch (index % 5) {
        case 0:
          key = 62;
          break;
        case 1:
          key = 125;
          break;
        case 2:
          key = 27;
          break;
        case 3:
          key = 97;
          break;
        default:
          key = 37;
          break;
      }
      chars[index] = (char) (chars[index] ^ key);
    }
    return new String(chars).intern();
  }
}
