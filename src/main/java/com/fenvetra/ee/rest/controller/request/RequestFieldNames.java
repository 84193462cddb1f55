/*
 * Exposes four public final String constants, each filled once from decode in the static block
 * when the class initializes.
 */
package com.fenvetra.ee.rest.controller.request;

public class RequestFieldNames extends ConstantsBase
{
  public static final String fieldName1;
  public static final String fieldName2;
  public static final String fieldName3;
  public static final String fieldName4;

  // The values are stored XOR-encoded and decoded when the class is initialized.
  static {
    // Assignment order differs from declaration order, which changes no value because decode
    // depends only on its argument.
    fieldName2 = decode("");
    fieldName4 = decode("");
    fieldName3 = decode("");
    fieldName1 = decode("");
  }

  /**
   * Key cycle 109, 97, 76, 76, 54 chosen by index % 5, so indexes 2 and 3 share key 76; index 7
   * gives 7 % 5 = 2 and key 76.
   */
  private static String decode(String encoded) {
    char[] chars = encoded.toCharArray();
    for (int index = 0; index < chars.length; index++) {
      int key;
      switch (index % 5) {
        case 0:
          key = 109;
          break;
        case 1:
          key = 97;
          break;
        case 2:
          key = 76;
          break;
        case 3:
          key = 76;
          break;
        default:
          key = 54;
          break;
      }
      chars[index] = (char) (chars[index] ^ key);
    }
    return new String(chars).intern();
  }
}
