/*
 * Records the class names of a sequence of objects, such as a throwable and its causes, as an
 * ErrorContext. Its equality and hash depend only on that ordered list of names, so two sinks with
 * the same names in the same order compare equal and can be grouped or used as map keys.
 */
package com.fenvetra.ee.agent.appagent.services.transactionmonitor.error.logger;

import com.fenvetra.ee.agent.appagent.services.transactionmonitor.error.common.spi.ErrorContext;
import com.fenvetra.ee.util.collections.CollectionEquality;
import com.fenvetra.ee.util.collections.CollectionUtils;
import com.fenvetra.ee.util.reflect.ReflectionUtil;
import java.util.ArrayList;
import java.util.List;

public class ClassNameSink implements ErrorContext {
   /**
    * Kept in insertion order; ReflectionUtil decides the exact form of each stored name.
    */
   private List<String> classNames = new ArrayList<>(5);
   private int cachedHash = -1;
   private static final String[] labels = new String[]{decode(""), decode("")};

   public void addClassName(Object object) {
      // Throws NullPointerException for a null object, since getClass is called on it.
      this.classNames.add(ReflectionUtil.getClassName(object.getClass()));
   }

   public boolean equals(Object other) {
      if(this == other) {
         return true;
      } else if(other != null && this.getClass() == other.getClass()) {
         ClassNameSink that = (ClassNameSink)other;
         return !CollectionEquality.areEqual(this.classNames, that.classNames)?false:true;
      } else {
         return false;
      }
   }

   public int hashCode() {
      // -1 marks the hash as not yet computed. The hash is built once from the list, so names
      // added after the first call don't change it, and a list whose hash really is -1 is
      // recomputed on every call.
      if(this.cachedHash == -1) {
         this.cachedHash = CollectionUtils.hashCodeOf(this.classNames);
      }

      return this.cachedHash;
   }

   public String toString() {
      StringBuilder sb = new StringBuilder();
      sb.append(labels[1]);
      // Output is labels[1], then labels[0] with the display form of the list, closed by ']'.
      sb.append(labels[0]).append(CollectionUtils.toDisplayString(this.classNames));
      sb.append(']');
      return sb.toString();
   }

   // XOR-decodes a string constant
   private static String decode(String encoded) {
      char[] chars = encoded.toCharArray();
      for(int index = 0; index < chars.length; ++index) {
         int key;
         switch(index % 5) {
            case 0:
               key = 31;
               break;
            case 1:
               key = 16;
               break;
            case 2:
               key = 91;
               break;
            case 3:
               key = 69;
               break;
            default:
               key = 34;
               break;
         }
         chars[index] = (char)(chars[index] ^ key);
      }
      return new String(chars).intern();
   }
}
