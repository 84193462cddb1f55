/*
 * Caps a concurrent map from class to per-class logger state at ten entries. Once the map is full,
 * put stores nothing, returns null and logs one error per cache instance that names the rejected
 * class.
 */
package com.fenvetra.ee.agent.appagent.services.transactionmonitor.error.logger;

import com.fenvetra.ee.util.collections.ConcurrentRefMap;

final class BoundedClassStateCache extends ConcurrentRefMap<Class, ALoggerInterceptorHelper.State> {
   boolean limitWarned = false;
   private static final String overflowMessage = decode("");

   public ALoggerInterceptorHelper.State put(Class aClass, ALoggerInterceptorHelper.State tlState) {
      // The size check comes before the key is looked at, so at ten entries even replacing an
      // existing key's state is refused.
      if(this.size() < 10) {
         return (ALoggerInterceptorHelper.State)super.put(aClass, tlState);
      } else {
         // limitWarned keeps the overflow error to a single log line; later rejections are silent.
         if(!this.limitWarned) {
            Diagnostics.getLogger().error(overflowMessage + aClass.getName());
            this.limitWarned = true;
         }

         return null;
      }
   }

   // XOR-decodes a string constant
   private static String decode(String encoded) {
      char[] chars = encoded.toCharArray();
      for(int index = 0; index < chars.length; ++index) {
         int key;
         switch(index % 5) {
            case 0:
               key = 53;
               break;
            case 1:
               key = 49;
               break;
            case 2:
               key = 36;
               break;
            case 3:
               key = 103;
               break;
            default:
               key = 115;
               break;
         }
         chars[index] = (char)(chars[index] ^ key);
      }
      return new String(chars).intern();
   }
}
