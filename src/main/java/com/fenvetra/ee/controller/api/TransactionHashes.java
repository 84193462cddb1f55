/*
 * Combines an entry point's name, its type and a long value into int hashes using the
 * multiply-by-37-and-add scheme seeded with 17. hashEntryPointWithValue also adds one to the
 * shared DynamicRulesManager_Factory.counter while the shared flag, which
 * MessageStrings.buildDescription toggles, is nonzero.
 */
package com.fenvetra.ee.controller.api;

import com.fenvetra.ee.agent.appagent.services.transactionmonitor.instrumentation.DynamicRulesManager_Factory;
import com.fenvetra.ee.controller.api.dto.transactionmonitor.TransactionEntryPointType;
import com.fenvetra.ee.util.EnumUtil;

public class TransactionHashes {
   public static int hashEntryPoint(String entryPointName, TransactionEntryPointType entryPointType)
   {
      int hash = 17;
      // A null name or type is skipped, so hashEntryPoint(null, null) returns 17.
      if (entryPointName != null) {
         hash = hash * 37 + entryPointName.hashCode();
      }
      if (entryPointType != null) {
         hash = hash * 37 + EnumUtil.enumHash(entryPointType);
      }
      return hash;
   }

   public static int hashEntryPointWithValue(String entryPointName, TransactionEntryPointType entryPointType, long value)
   {
      int counter = DynamicRulesManager_Factory.counter;
      int hash = hashEntryPoint(entryPointName, entryPointType) * 37 + hashLong(value);
      if (DynamicRulesManager_Factory.flag != 0) {
         counter++;
         DynamicRulesManager_Factory.counter = counter;
      }
      return hash;
   }

   public static int hashLong(long l)
   {
      // Folds the high 32 bits into the low ones: for l = 2^32 + 5, l >>> 32 is 1, and the result
      // is 5 ^ 1 = 4.
      return (int)(l ^ l >>> 32);
   }
}
