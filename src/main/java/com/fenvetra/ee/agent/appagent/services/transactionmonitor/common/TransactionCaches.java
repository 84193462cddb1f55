/*
 * Holds four concurrent maps that key per-transaction data by object identity: transaction state,
 * activity records, HTTP records and generic attributes. The constructor creates each map through
 * ConcurrentMapBuilder with identity comparisons, an initial capacity of 10000, a name and label
 * from the string table, and the agent runtime. Most methods are thin put, get or remove wrappers
 * over one map. The callback-context pair throws UnsupportedOperationException on every call.
 */
package com.fenvetra.ee.agent.appagent.services.transactionmonitor.common;

import com.fenvetra.ee.util.collections.ConcurrentReferenceHashMap;
import com.fenvetra.ee.util.collections.ConcurrentRefMap;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.TransactionState;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.nonboot.spi.ActivityRecord;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.nonboot.spi.AgentRuntime;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.http.HttpRecord;
import com.fenvetra.ee.agent.util.ConcurrentMapBuilder;

import java.util.EnumSet;

public class TransactionCaches {
   /**
    * Keys are compared with ==, so two equal but distinct key objects occupy separate entries.
    */
   private final ConcurrentRefMap<Object, TransactionState> transactions;
   private final ConcurrentRefMap<Object, ActivityRecord> nonbootMap;
   private final ConcurrentRefMap<Object, HttpRecord> httpMap;
   private final ConcurrentRefMap<Object, Object> attributes;
   /**
    * Name and label pairs for the constructor: slots 0/5 serve transactions, 6/3 activity records,
    * 1/2 HTTP records and 4/7 attributes.
    */
   private static final String[] strings = {
      decode(""), decode(""), decode(""), decode(""),
      decode(""), decode(""), decode(""), decode("")
   };

   // XOR each character with a repeating five-value key
   private static String decode(String encoded) {
      char[] chars = encoded.toCharArray();
      for (int i = 0; i < chars.length; ++i) {
         int key;
         switch (i % 5) {
            case 0:
               key = 60;
               break;
            case 1:
               key = 59;
               break;
            case 2:
               key = 92;
               break;
            case 3:
               key = 49;
               break;
            default:
               key = 43;
               break;
         }
         chars[i] = (char)(chars[i] ^ key);
      }
      return new String(chars).intern();
   }

   public TransactionCaches(AgentRuntime runtime) {
      this.transactions = new ConcurrentMapBuilder().withOptions(EnumSet.of(ConcurrentReferenceHashMap.Option.IDENTITY_COMPARISONS)).withInitialCapacity(10000).withName(strings[0]).withLabel(strings[5]).withRuntime(runtime).build();
      this.nonbootMap = new ConcurrentMapBuilder().withOptions(EnumSet.of(ConcurrentReferenceHashMap.Option.IDENTITY_COMPARISONS)).withInitialCapacity(10000).withName(strings[6]).withLabel(strings[3]).withRuntime(runtime).build();
      this.httpMap = new ConcurrentMapBuilder().withOptions(EnumSet.of(ConcurrentReferenceHashMap.Option.IDENTITY_COMPARISONS)).withInitialCapacity(10000).withName(strings[1]).withLabel(strings[2]).withRuntime(runtime).build();
      this.attributes = new ConcurrentMapBuilder().withOptions(EnumSet.of(ConcurrentReferenceHashMap.Option.IDENTITY_COMPARISONS)).withInitialCapacity(10000).withName(strings[4]).withLabel(strings[7]).withRuntime(runtime).build();
   }

   /**
    * Returns the field itself, so writes through it change the cache directly. Unlike the public
    * HTTP accessor, it is protected.
    */
   protected ConcurrentRefMap<Object, ActivityRecord> getNonbootMap() {
      return this.nonbootMap;
   }

   public ConcurrentRefMap<Object, HttpRecord> getHttpMap() {
      return this.httpMap;
   }

   public TransactionState putTransaction(Object key, TransactionState state) {
      return (TransactionState)this.transactions.put(key, state);
   }

   public TransactionState removeTransaction(Object key) {
      return (TransactionState)this.transactions.remove(key);
   }

   public void putNonboot(Object key, ActivityRecord record) {
      this.nonbootMap.put(key, record);
   }

   /**
    * Binding and lookup of callback contexts are not backed by any map here; both methods throw on
    * every call.
    */
   public void bindContext(Object key, CallbackContext context) {
      throw new UnsupportedOperationException();
   }

   public CallbackContext lookupContext(Object key) {
      throw new UnsupportedOperationException();
   }

   public void putAttribute(Object key, Object value) {
      this.attributes.put(key, value);
   }

   public Object removeAttribute(Object key) {
      return this.attributes.remove(key);
   }

   /**
    * The flag picks between a removing lookup and a plain lookup of the same key.
    */
   public ActivityRecord fetchNonboot(Object key, boolean remove) {
      return remove ? (ActivityRecord)this.nonbootMap.remove(key) : (ActivityRecord)this.nonbootMap.get(key);
   }

   public void putHttp(Object key, HttpRecord record) {
      this.httpMap.put(key, record);
   }

   public HttpRecord getHttp(Object key) {
      return (HttpRecord)this.httpMap.get(key);
   }

   /**
    * Discards whatever remove yields, unlike removeTransaction and removeAttribute, which pass it
    * back.
    */
   public void removeHttp(Object key) {
      this.httpMap.remove(key);
   }
}
