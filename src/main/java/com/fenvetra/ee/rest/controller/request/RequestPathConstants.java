/*
 * Exposes one public final String constant, computed in the static block when the class
 * initializes.
 */
package com.fenvetra.ee.rest.controller.request;

public class RequestPathConstants extends ConstantsBase
{
  public static final String pathKey;

  // The value is stored XOR-encoded and decoded when the class is initialized.
  static {
    // The character loop is written inline here rather than in a helper, with its own key cycle
    // 112, 80, 30, 95, 93 chosen by index % 5; index 4 uses 93.
    char[] chars = "".toCharArray();
    for (int index = 0; index < chars.length; index++) {
      int key;
      switch (index % 5) {
        case 0:
          key = 112;
          break;
        case 1:
          key = 80;
          break;
        case 2:
          key = 30;
          break;
        case 3:
          key = 95;
          break;
        default:
          key = 93;
          break;
      }
      chars[index] = (char) (chars[index] ^ key);
    }
    // Interned, so it shares identity with any equal interned string.
    pathKey = new String(chars).intern();
  }
}
