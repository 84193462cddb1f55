/*
 * Builds short message strings by putting entries from a static message table, decoded once when
 * the class loads, in front of ids, names, counts or descriptions. buildDescription chooses
 * between two formats and reads the shared DynamicRulesManager_Factory.counter, flipping the
 * shared flag when that counter is nonzero; firstNonEmpty picks the first usable string.
 */
package com.fenvetra.ee.controller.api;

import com.fenvetra.ee.agent.appagent.services.transactionmonitor.instrumentation.DynamicRulesManager_Factory;

public class MessageStrings {
  public static String copyString(String res)
  {
    return res;
  }

  public static String formatValue(long value)
  {
    return obscure(2) + value;
  }

  public static String wrapString(String res)
  {
    return res;
  }

  public static String formatId(long id)
  {
    return obscure(1) + id;
  }

  public static String formatName(String name)
  {
    return obscure(0) + name;
  }

  /**
   * Uses the id, name and count form only when name is non-empty and count is positive, falls back
   * to the id and description form, and throws when neither applies; for example name "a" with
   * count 0 needs a non-empty description.
   */
  public static String buildDescription(long id, String name, int count, String description) {
    int counter = DynamicRulesManager_Factory.counter;
    if ((name != null) && (name.length() > 0) && (count > 0)) {
      return obscure(6) + id + "" + obscure(5) + name + "" + obscure(4) + count;
    }
    if ((description != null) && (description.length() > 0)) {
      String result = obscure(7) + id + "" + description;
      if (counter != 0) {
        // XOR with 1 toggles flag between 0 and 1 on each such call, and
        // TransactionHashes.hashEntryPointWithValue reads that flag.
        DynamicRulesManager_Factory.flag ^= 1;
      }
      return result;
    }
    throw new IllegalArgumentException(obscure(3));
  }

  public static String firstNonEmpty(String first, String second) {
    // Tests first, then second, for non-null and non-empty, and throws when both fail; a
    // whitespace-only string passes.
    if ((first != null) && (first.length() > 0)) return first; if ((second != null) && (second.length() > 0)) return second; throw new IllegalArgumentException(obscure(8));
  }

   private static final String[] messages;
   private static String obscure(int index)
   {
     return messages[index];
   }

   static
   {
     // Each entry is decoded in order, so index i of messages matches index i here; the methods
     // above use indexes 0 to 8.
     String[] encoded = { "", "", "", "", "", "", "", "", "" };
     String[] decoded = new String[encoded.length];
     for (int i = 0; i < encoded.length; i++) {
       decoded[i] = decode(encoded[i]);
     }
     messages = decoded;
   }

   // message texts are stored XOR-encoded with a repeating five-value key
   private static String decode(String encoded)
   {
     char[] chars = encoded.toCharArray();
     for (int i = 0; i < chars.length; i++) {
       int key;
       switch (i % 5) {
         case 0:
           key = 9;
           break;
         case 1:
           key = 76;
           break;
         case 2:
           key = 56;
           break;
         case 3:
           key = 119;
           break;
         default:
           key = 32;
           break;
       }
       // The key repeats every five characters, so characters 0 and 5 share key 9, and applying
       // the same XOR twice gives back the input.
       chars[i] = (char) (chars[i] ^ key);
     }
     return new String(chars).intern();
   }
}
