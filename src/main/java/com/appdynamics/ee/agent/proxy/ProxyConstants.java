/*
 * Holds ten public string constants and ONE_MINUTE_MS. Each string constant is set once in the
 * static block by passing a stored string through decode, and none of them can change afterwards.
 */
package com.appdynamics.ee.agent.proxy;

public class ProxyConstants
{
  public static final String propertyKeyE;
  public static final String propertyKeyC;
  public static final String propertyKeyF;
  public static final String propertyKeyI;
  public static final String propertyKeyD;
  public static final String propertyKeyH;
  public static final String propertyKeyB;
  public static final String propertyKeyK;
  public static final String propertyKeyJ;
  public static final String propertyKeyG;
  /**
   * 60 seconds times 1000 ms; as a compile-time constant it is inlined into code that uses it.
   */
  public static final long ONE_MINUTE_MS = 60000L;
  
  public ProxyConstants() {}
  
  static
  {
    propertyKeyG = decode("");
    propertyKeyE = decode("");
    propertyKeyC = decode("");
    propertyKeyF = decode("");
    propertyKeyI = decode("");
    propertyKeyD = decode("");
    propertyKeyH = decode("");
    propertyKeyB = decode("");
    propertyKeyK = decode("");
    propertyKeyJ = decode("");
  }
  
  // Reverses the XOR obfuscation of a string constant.
  private static String decode(String value)
  {
    char[] chars = value.toCharArray();
    // The key comes from the character's position modulo 5, so positions 0, 5 and 10 share one
    // key; applying the same XOR twice restores the input.
    for (int i = 0; i < chars.length; i++) {
      int key;
      switch (i % 5) {
      case 0: 
        key = 29;
        break;
      case 1: 
        key = 92;
        break;
      case 2: 
        key = 15;
        break;
      case 3: 
        key = 16;
        break;
      default: 
        key = 1;
      }
      chars[i] = (char)(chars[i] ^ key);
    }
    // intern returns the pooled instance, so equal results share one object.
    return new String(chars).intern();
  }
}
