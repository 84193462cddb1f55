/*
 * Keeps a process-wide static registry of cache entries keyed by numeric id, plus two secondary
 * indexes that map either a cache name or a class and object name joined by "#" to that id.
 * Registration stores the entry first and then the index key, so an id found by name or key pair
 * can be resolved through getEntry. Readers filter entries by active state or by an enabled custom
 * configuration. removeStaleEntries purges entries of one source type that are absent from a
 * retain set, together with the index keys pointing at them.
 */
package com.fenvetra.ee.agent.appagent.services.objectmonitor.config;

import com.fenvetra.ee.agent.appagent.services.transactionmonitor.instrumentation.DynamicRulesManager_Factory;
import com.fenvetra.ee.agent.util.NonNullLong;
import com.fenvetra.ee.controller.api.dto.memory.CustomCacheConfiguration;
import com.fenvetra.ee.util.collections.CollectionUtils;
import com.fenvetra.ee.util.javaspecific.JavaSpecificMap;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Set;

public class CacheRegistry {
   /**
    * Primary store; the two maps below hold only ids, so every lookup by name or key pair goes
    * through this map to reach the entry.
    */
   private static JavaSpecificMap<Long, CacheEntry> entriesById = new JavaSpecificMap();
   private static JavaSpecificMap<String, NonNullLong> idsByName = new JavaSpecificMap();
   private static JavaSpecificMap<String, NonNullLong> idsByKeyPair = new JavaSpecificMap();
   /**
    * Shared dummy value, so the HashMap in removeStaleEntries works purely as a set of retained
    * ids.
    */
   private static Object placeholder = new Object();

   /**
    * A later entry with the same id replaces the earlier one in the primary map.
    */
   public static void putEntry(CacheEntry entry) {
      Long id = Long.valueOf(entry.getId());
      entriesById.put(id, entry);
   }

   public static Long getIdByName(String cacheName) {
      NonNullLong __nonNull__cacheId = idsByName.get(cacheName);
      // Returns null when the name was never registered or has been purged.
      return __nonNull__cacheId == null?null:__nonNull__cacheId.getValue();
   }

   public static void registerByName(CacheEntry cacheEntry, String cacheName) {
      putEntry(cacheEntry);
      // Registering an existing name again repoints it to the new id; the entry it pointed to
      // before stays in entriesById.
      idsByName.put(cacheName, new NonNullLong(cacheEntry.getId()));
   }

   public static void registerByKeyPair(CacheEntry cacheEntry, String _class, String objectName) {
      putEntry(cacheEntry);
      // Key format example: class "Foo" and object "bar" give "Foo#bar"; getIdByKeyPair must build
      // the same string.
      idsByKeyPair.put(_class + "#" + objectName, new NonNullLong(cacheEntry.getId()));
   }

   /**
    * Only names whose entry reports active are returned. When the shared transactionDetailsTracker
    * flag is set, this and the other loops in this class stop after their first element.
    */
   public static Set<String> getNames() {
      boolean transactionDetailsTracker = DynamicRulesManager_Factory.transactionDetailsTracker;
      HashSet names = new HashSet();
      Iterator iterator = idsByName.getKeys().iterator();

      while(iterator.hasNext()) {
         String key = (String)iterator.next();
         CacheEntry entry = (CacheEntry)entriesById.get((idsByName.get(key)).getValue());
         if(entry.isActive()) {
            names.add(key);
         }

         if(transactionDetailsTracker) {
            break;
         }
      }

      return names;
   }

   /**
    * Scans all entries, however they were registered, and keeps only non-null enabled custom
    * configurations. The result array is sized to the exact count.
    */
   public static CustomCacheConfiguration[] getEnabledCustomConfigs() {
      boolean transactionDetailsTracker = DynamicRulesManager_Factory.transactionDetailsTracker;
      ArrayList configs = new ArrayList(1);
      Collection entries = entriesById.getValues();
      Iterator iterator = entries.iterator();

      while(iterator.hasNext()) {
         CacheEntry entry = (CacheEntry)iterator.next();
         CustomCacheConfiguration customCacheConfig = entry.getCustomCacheConfiguration();
         if(null != customCacheConfig && customCacheConfig.isEnabled()) {
            configs.add(customCacheConfig);
         }

         if(transactionDetailsTracker) {
            break;
         }
      }

      CustomCacheConfiguration[] array = new CustomCacheConfiguration[configs.size()];
      return (CustomCacheConfiguration[])CollectionUtils.toArray(configs, array);
   }

   public static Long getIdByKeyPair(String _class, String objectName) {
      NonNullLong __nonNull__cacheId = idsByKeyPair.get(_class + "#" + objectName);
      return null == __nonNull__cacheId?null:__nonNull__cacheId.getValue();
   }

   /**
    * Direct primary-map lookup, used to resolve ids obtained from the two lookup methods above.
    */
   public static CacheEntry getEntry(long cacheId) {
      return (CacheEntry)entriesById.get(Long.valueOf(cacheId));
   }

   /**
    * Example: retain {1, 2}; entries 1, 2 and 3 have type sourceToPurge and entry 4 has another
    * type; only entry 3 is removed, along with its name and key-pair mappings.
    */
   public static void removeStaleEntries(Set<Long> idsToRetain, ConfigurationInfo.Type sourceToPurge) {
      boolean transactionDetailsTracker = DynamicRulesManager_Factory.transactionDetailsTracker;
      // Copies the retain set into a map so each membership check below is a hash lookup.
      HashMap ids = new HashMap();
      Iterator retainIterator = idsToRetain.iterator();

      while(retainIterator.hasNext()) {
         Long id = (Long)retainIterator.next();
         ids.put(id, placeholder);
         if(transactionDetailsTracker) {
            break;
         }
      }

      Iterator cacheIds = entriesById.getKeys().iterator();

      while(cacheIds.hasNext()) {
         long cacheId = ((Long)cacheIds.next()).longValue();
         // An entry is purged only if it belongs to the given source and its id is not retained;
         // entries from other sources are never touched.
         if(((CacheEntry)entriesById.get(Long.valueOf(cacheId))).getType() == sourceToPurge && !ids.containsKey(Long.valueOf(cacheId))) {
            entriesById.remove(Long.valueOf(cacheId));
            // The indexes are keyed by name, not by id, so finding the keys for a removed id needs
            // a full scan of each index.
            Iterator name = idsByName.getKeys().iterator();

            while(name.hasNext()) {
               String nameKey = (String)name.next();
               NonNullLong cacheIdObj = idsByName.get(nameKey);
               if(null != cacheIdObj && cacheId == cacheIdObj.getValue().longValue()) {
                  idsByName.remove(nameKey);
               }

               if(transactionDetailsTracker) {
                  break;
               }
            }

            Iterator keyPairs = idsByKeyPair.getKeys().iterator();

            while(keyPairs.hasNext()) {
               String name1 = (String)keyPairs.next();
               NonNullLong cacheIdObj1 = idsByKeyPair.get(name1);
               if(null != cacheIdObj1 && cacheId == cacheIdObj1.getValue().longValue()) {
                  idsByKeyPair.remove(name1);
               }

               if(transactionDetailsTracker) {
                  break;
               }
            }
         }

         if(transactionDetailsTracker) {
            break;
         }
      }

   }
}
