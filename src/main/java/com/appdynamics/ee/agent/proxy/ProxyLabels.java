/*
 * Holds six public string constants, each set once in the static block by passing a stored string
 * through decode, in an order unrelated to the field names.
 */
package com.appdynamics.ee.agent.proxy;

public final class ProxyLabels
{
  public static final String tagA;
  public static final String tagB;
  public static final String tagF;
  public static final String tagE;
  public static final String tagD;
  public static final String tagC;
  
  public ProxyLabels() {}
  
  static
  {
    tagC = decode("");
    tagD = decode("");
    tagF = decode("");
    tagE = decode("");
    tagB = decode("");
    tagA = decode("");
  }
  
  // Reverses the XOR obfuscation of a string constant.
  private static String decode(String value)
  {
    char[] chars = value.toCharArray();
    // The key repeats every five characters, so positions 1, 6 and 11 share one key.
    for (int i = 0; i < chars.length; i++) {
      int key;
      switch (i % 5) {
      case 0: 
        key = 5;
        break;
      case 1: 
        key = 57;
        break;
      case 2: 
        key = 66;
        break;
      case 3: 
        key = 75;
        break;
      default: 
        key = 85;
      }
      chars[i] = (char)(chars[i] ^ key);
    }
    return new String(chars).intern();
  }
}
