/*
 * Holds seven public string constants, each set once in the static block by passing a stored
 * string through decode; the assignment order there does not follow the field names.
 */
package com.appdynamics.ee.agent.proxy;

public final class ProxyKeys
{
  public static final String labelA;
  public static final String labelB;
  public static final String labelF;
  public static final String labelE;
  public static final String labelD;
  public static final String labelC;
  public static final String labelG;
  
  public ProxyKeys() {}
  
  static
  {
    labelF = decode("");
    labelC = decode("");
    labelE = decode("");
    labelB = decode("");
    labelG = decode("");
    labelA = decode("");
    labelD = decode("");
  }
  
  // Reverses the XOR obfuscation of a string constant.
  private static String decode(String value)
  {
    char[] chars = value.toCharArray();
    // Position modulo 5 picks one of five keys, so characters 0 and 5 use the same key; XORing
    // twice with a key restores the input.
    for (int i = 0; i < chars.length; i++) {
      int key;
      switch (i % 5) {
      case 0: 
        key = 80;
        break;
      case 1: 
        key = 51;
        break;
      case 2: 
        key = 126;
        break;
      case 3: 
        key = 107;
        break;
      default: 
        key = 42;
      }
      chars[i] = (char)(chars[i] ^ key);
    }
    // Interning makes equal results share one pooled instance.
    return new String(chars).intern();
  }
}
