/*
 * Listens for node configuration, forwarding memory and cache settings to the three collaborators
 * given at construction and reporting back the timestamps of what it last applied.
 * applyConfiguration stores the memory section's timestamp in instanceTimestamp and the cache
 * section's timestamp in cacheTimestamp. It then hands memory, instance tracker and custom cache
 * configurations to their handlers. writeTimestamps later copies those timestamps into the
 * configuration's checkpoint and snapshot intervals. A registered configuration gets -1 for both
 * instead.
 */
package com.fenvetra.ee.agent.appagent.services.objectmonitor.config;

import com.fenvetra.ee.agent.appagent.kernel.ConfigListener;
import com.fenvetra.ee.agent.appagent.services.objectmonitor.memory.MemoryMonitorService;
import com.fenvetra.ee.agent.appagent.services.objectmonitor.memory.instancecount.InstanceCountManager;
import com.fenvetra.ee.agent.appagent.services.objectmonitor.memory.ObjectCacheMonitor;
import com.fenvetra.ee.agent.appagent.services.objectmonitor.memory.MemoryObjectMonitor;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.instrumentation.DynamicRulesManager_Factory;
import com.fenvetra.ee.controller.api.dto.memory.CustomCacheConfiguration;
import com.fenvetra.ee.controller.api.dto.memory.InstanceTrackerConfiguration;
import com.fenvetra.ee.controller.api.dto.memory.MemoryConfiguration;
import com.fenvetra.ee.rest.controller.request.CacheConfigurationInfo;
import com.fenvetra.ee.rest.controller.request.NodeConfiguration;
import com.fenvetra.ee.rest.controller.request.MemoryConfigurationInfo;
import com.fenvetra.util.org.apache.log4j.Logger;

public class MemoryConfigHandler implements ConfigListener {
   private static final Logger logger;
   private ObjectCacheMonitor memoryTracker;
   private InstanceCountManager instanceCountTracker;
   private MemoryObjectMonitor memoryConfigurator;
   /**
    * -1 until a configuration with a memory section has been applied.
    */
   private long instanceTimestamp = -1L;
   /**
    * -1 until a configuration with a cache section has been applied.
    */
   private long cacheTimestamp = -1L;
   /**
    * Trace messages: index 0 marks the registered path, and indexes 2 and 1 prefix the cache and
    * instance timestamps.
    */
   private static final String[] strings;

   static {
      strings = new String[]{decode(""), decode(""), decode("")};
      logger = Logger.getLogger(decode(""));
   }

   // XOR-decodes an obfuscated string literal
   private static String decode(String encoded) {
      char[] chars = encoded.toCharArray();
      for(int i = 0; i < chars.length; i++) {
         int key;
         switch(i % 5) {
         case 0:
            key = 10;
            break;
         case 1:
            key = 38;
            break;
         case 2:
            key = 56;
            break;
         case 3:
            key = 79;
            break;
         default:
            key = 32;
            break;
         }
         chars[i] = (char)(chars[i] ^ key);
      }
      return new String(chars).intern();
   }

   /**
    * When the factory's toggleEnabled flag is set, each construction inverts the shared
    * transactionDetailsTracker flag that the registry loops also read.
    */
   public MemoryConfigHandler(ObjectCacheMonitor memoryTracker, InstanceCountManager instanceCountTracker, MemoryObjectMonitor memoryConfigurator) {
      boolean transactionDetailsTracker = DynamicRulesManager_Factory.transactionDetailsTracker;
      this.memoryTracker = memoryTracker;
      this.instanceCountTracker = instanceCountTracker;
      this.memoryConfigurator = memoryConfigurator;
      if(DynamicRulesManager_Factory.toggleEnabled) {
         DynamicRulesManager_Factory.transactionDetailsTracker = !transactionDetailsTracker;
      }

   }

   @Override
   public void writeTimestamps(NodeConfiguration configuration) {
      if(configuration.isRegistered()) {
         if(logger.isTraceEnabled()) {
            logger.trace(strings[0]);
         }

         // Registered nodes report -1 for both intervals. The method returns here unless the
         // shared flag is set, in which case the stored timestamps overwrite these values below.
         configuration.setCheckpointInterval(-1L);
         configuration.setSnapshotInterval(-1L);
         if(!DynamicRulesManager_Factory.transactionDetailsTracker) {
            return;
         }
      }

      if(logger.isTraceEnabled()) {
         logger.trace(strings[2] + this.cacheTimestamp + "");
         logger.trace(strings[1] + this.instanceTimestamp + "");
      }

      // cacheTimestamp goes to the checkpoint interval and instanceTimestamp to the snapshot
      // interval.
      configuration.setCheckpointInterval(this.cacheTimestamp);
      configuration.setSnapshotInterval(this.instanceTimestamp);
   }

   @Override
   public void applyConfiguration(NodeConfiguration configuration) {
      MemoryConfigurationInfo memInfo = configuration.getMemoryConfigurationInfo();
      // Each section is optional; a missing section leaves its stored timestamp and its
      // collaborators unchanged.
      if(null != memInfo) {
         this.instanceTimestamp = memInfo.getTimestamp();
         MemoryConfiguration memConfig = memInfo.getMemoryConfiguration();
         if(null != memConfig) {
            this.memoryConfigurator.applyConfiguration(memConfig);
         }

         InstanceTrackerConfiguration[] instanceTrackerConfigs = memInfo.getInstanceTrackerConfigs();
         // A null or empty tracker array is skipped, so applyConfigurations only ever sees at
         // least one configuration.
         if(null != instanceTrackerConfigs && instanceTrackerConfigs.length > 0) {
            this.instanceCountTracker.applyConfigurations(instanceTrackerConfigs);
         }
      }

      CacheConfigurationInfo cacheInfo = configuration.getCacheConfigurationInfo();
      if(null != cacheInfo) {
         this.cacheTimestamp = cacheInfo.getTimestamp();
         CustomCacheConfiguration[] customCacheConfigs = cacheInfo.getCustomCacheConfigs();
         // An empty custom cache array is still forwarded, unlike the tracker configs above. The
         // monitor service's enabled state is read at the moment of the call.
         if(null != customCacheConfigs) {
            this.memoryTracker.updateCacheConfigurations(customCacheConfigs, MemoryMonitorService.enabled.get());
         }
      }

   }

}
