/*
 * Tests one argument of an intercepted call. matches reads a named field of the argument at a
 * fixed position by reflection and reports whether its String value equals an expected value. The
 * constructor caches the hash code and the text form once, since the three fields are never
 * reassigned afterwards. equals and hashCode rely on that cached hash, and toString returns the
 * cached text.
 */
package com.fenvetra.ee.agent.appagent.services.transactionmonitor.common;

import com.fenvetra.ee.agent.util.reflect.ReflectionException2;
import com.fenvetra.ee.agent.util.reflect.ReflectionUtils;

class ParamValueMatcher
{
  private int paramIndex;
  private String fieldName;
  private String expectedValue;
  private int hash;
  private String description;
  private static final String[] lookupStrings;
  
  // Decodes the XOR-masked strings used for logging and the description
  static
  {
    String[] encoded = { "", "", "", "", "", "", "" };
    String[] decoded = new String[encoded.length];
    for (int index = 0; index < encoded.length; index++)
    {
      char[] chars = encoded[index].toCharArray();
      for (int pos = 0; pos < chars.length; pos++)
      {
        int mask;
        switch (pos % 5)
        {
          case 0:
            mask = 67;
            break;
          case 1:
            mask = 40;
            break;
          case 2:
            mask = 125;
            break;
          case 3:
            mask = 29;
            break;
          default:
            mask = 110;
            break;
        }
        chars[pos] = (char)(chars[pos] ^ mask);
      }
      decoded[index] = new String(chars).intern();
    }
    lookupStrings = decoded;
  }
  
  /**
   * fieldName and expectedValue must be non-null, because computeHash calls hashCode on both. The
   * hash and the description are built last, so they see the assigned fields.
   */
  ParamValueMatcher(int paramIndex, String fieldName, String expectedValue)
  {
    this.paramIndex = paramIndex;
    this.fieldName = fieldName;
    this.expectedValue = expectedValue;
    this.hash = computeHash();
    this.description = buildDescription();
  }
  
  boolean matches(Object[] paramValues)
  {
    boolean match = false;
    if (MethodSplitNamer.getLogger().isDebugEnabled()) {
      MethodSplitNamer.getLogger().debug(lookupStrings[6] + paramValues[this.paramIndex] + lookupStrings[4] + this);
    }
    try
    {
      // paramIndex must be inside paramValues, which the debug line above has already indexed. A
      // field value that is not a String throws ClassCastException, and that exception is not
      // caught here.
      String actualValue = (String)ReflectionUtils.getFieldValue(paramValues[this.paramIndex], this.fieldName);
      
      // A null field value yields false. A reflection failure also leaves match false, and it is
      // logged only when the exception is not silent.
      match = (actualValue != null) && (actualValue.equals(this.expectedValue));
    }
    catch (ReflectionException2 rex)
    {
      if (!rex.isSilent()) {
        MethodSplitNamer.getLogger().debug(lookupStrings[5], rex);
      }
    }
    if (MethodSplitNamer.getLogger().isDebugEnabled()) {
      MethodSplitNamer.getLogger().debug(lookupStrings[3] + match);
    }
    return match;
  }
  
  @Override
  public boolean equals(Object o)
  {
    try
    {
      return ((ParamValueMatcher)o).hashCode() == hashCode();
    }
    catch (ClassCastException x) {}
    return false;
  }
  
  @Override
  public int hashCode()
  {
    return this.hash;
  }
  
  private int computeHash()
  {
    // Example: paramIndex 2 gives 9*37+2 = 335. That is then multiplied by 37 and added to the
    // field name's hash, and the result is multiplied by 37 and added to the expected value's
    // hash; int overflow simply wraps.
    int result = 9;
    result = result * 37 + this.paramIndex;
    result = result * 37 + this.fieldName.hashCode();
    result = result * 37 + this.expectedValue.hashCode();
    
    return result;
  }
  
  @Override
  public String toString()
  {
    return this.description;
  }
  
  private String buildDescription()
  {
    StringBuilder result = new StringBuilder(lookupStrings[1]);
    result.append(this.paramIndex);
    result.append(lookupStrings[0]);
    result.append(this.fieldName);
    result.append(lookupStrings[2]);
    result.append(this.expectedValue);
    result.append("");
    return result.toString();
  }
}
