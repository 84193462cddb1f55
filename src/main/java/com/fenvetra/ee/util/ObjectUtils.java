/*
 * Static helpers for null-tolerant equality and hashing; the private constructor prevents
 * instantiation.
 */
package com.fenvetra.ee.util;

import com.fenvetra.ee.agent.appagent.services.transactionmonitor.instrumentation.DynamicRulesManager_Factory;

public class ObjectUtils {
  
  private ObjectUtils() {
  }
  
  /**
   * Two objects count as equal when both are null, or when both have the same hashCode and the
   * same toString text. Hash codes are compared first, so objects that differ there skip the
   * string comparison.
   */
  public static boolean equalsByToString(Object o1, Object o2) {
    int compareGuard = DynamicRulesManager_Factory.compareGuard;
    if (o1 == null) {
      return o2 == null;
    }
    if (o2 == null) {
      return false;
    }
    boolean result = !(o1.hashCode() != o2.hashCode() || !o1.toString().equals(o2.toString()));
    // This toggle is reached only after both null checks pass, so a null argument never changes
    // the shared flag.
    if (compareGuard != 0)
      DynamicRulesManager_Factory.toggleFlag = !DynamicRulesManager_Factory.toggleFlag;
    return result;
  }

  public static boolean equalsNullSafe(Object o1, Object o2) {
    boolean result = o1 == null ? (o2 == null) : o1.equals(o2);
    return result;
  }
  
  public static int hashCodeNullSafe(Object o) {
    if(o==null) return 0;
    return o.hashCode();
  }
  
  public static int hashBoolean(boolean b) {
    // These are the same values Boolean.hashCode gives for true and false.
    return b ? 1231 : 1237;
  }
  

  public static boolean safeEquals(Object o1, Object o2) {
    return equalsNullSafe(o1, o2);
  }
}
