/*
 * Runs a periodic sweep over every object the memory monitor tracks, measuring each one and
 * reporting the results back to that monitor. run wraps sweep so that any Throwable is logged
 * instead of propagating to the caller. Each object is resolved through the monitor's maps from
 * object to name, name to id, and id to event, then filtered by shouldProcess. On a sampling pass,
 * MEMORY entries get a deep size and COLLECTIONS entries get an element count; other passes only
 * re-record the existing size. Each sweep that passes the enabled check ends with one call to
 * updateMemorySizes.
 */
package com.fenvetra.ee.agent.appagent.services.objectmonitor.memory;

import com.fenvetra.ee.agent.appagent.services.objectmonitor.config.CacheConfigurationInfo;
import com.fenvetra.ee.agent.appagent.services.objectmonitor.config.ConfigurationRegistry;
import com.fenvetra.ee.agent.appagent.services.objectmonitor.config.ObjectMonitorSettings;
import com.fenvetra.ee.agent.util.NonNullLong;
import com.fenvetra.ee.controller.api.constants.ApplicationDiagnosticDataType;
import com.fenvetra.ee.util.javaspecific.PeriodicTask;
import com.fenvetra.ee.util.memory.MemorySizeAgent;
import com.fenvetra.ee.util.string.StringUtils;

import java.util.Collection;
import java.util.Map;

class CacheSweepTask implements PeriodicTask {
  /**
   * This is the monitor whose maps, sink, operations, metrics and size updates the sweep uses,
   * reached through MemoryObjectMonitor's static accessors.
   */
  private final MemoryObjectMonitor owner;
  final MemoryObjectMonitor parent;

  private static final String[] text = { decode(""), decode(""), decode(""), decode(""), decode(""),
      decode(""), decode(""), decode(""), decode("") };

  public CacheSweepTask(MemoryObjectMonitor parent, MemoryObjectMonitor owner) {
    this.parent = parent;
    this.owner = owner;
  }

  @Override
  public void run()
  {
    try {
      sweep();
    } catch (Throwable e) {
      MemoryObjectMonitor.getLogger().error(text[8], e);
    }
  }

  public void sweep() {
    // While the channel is uninitialized or disabled, or monitoring is paused, nothing is measured
    // and the sink counter does not advance.
    if ((!MemoryObjectMonitor.getChannel(owner).isInitializedAndAgentEnabled()) || MemoryObjectMonitor.isMonitoringPaused(owner)) {
      return;
    }

    // Sampling is decided from the count before it is incremented. With a monitor level of 3,
    // sweeps counted 0, 3 and 6 measure, and the sweeps in between only re-record.
    boolean isSamplable = MemoryObjectMonitor.getSink(owner).getCount() % owner.getMonitorLevel() == 0;
    MemoryObjectMonitor.getSink(owner).add(1);

    // One size agent serves every object in this sweep and is handed to the sizing and counting
    // operations for each id.
    MemorySizeAgent memSizeAgent = MemoryObjectMonitor.getMemoryAgent(owner).newSizeAgent();

    for (Object object : MemoryObjectMonitor.getObjectKeys(owner).keySet()) {
      String cachedObjectName = (String)MemoryObjectMonitor.getObjectKeys(owner).get(object);

      NonNullLong idForObject = (NonNullLong)MemoryObjectMonitor.getObjectsByName(owner).get(cachedObjectName);
      if (idForObject != null) {
        DiagnosticDataEvent data = (DiagnosticDataEvent)MemoryObjectMonitor.getMemoryObjects(owner).get(idForObject.getValue());
        // An id that has no event is logged and skipped, so the loop continues with the next
        // object.
        if (data == null) {
          MemoryObjectMonitor.getLogger().info(text[1]);
        }

        else if (shouldProcess(idForObject.getValue().longValue(), data.getDataType()))
        {
          if (isSamplable) {
            long objectSize = -1L;
            int size = -1;
            if (data.getDataType() == ApplicationDiagnosticDataType.MEMORY) {
              // beginSizing and endSizing bracket each measurement for this id with the same
              // agent, and endSizing receives the measured size.
              MemoryObjectMonitor.getOperations(owner).beginSizing(idForObject.getValue().longValue(), memSizeAgent);

              objectSize = memSizeAgent.measure(object, cachedObjectName, idForObject.getValue().longValue());

              MemoryObjectMonitor.getOperations(owner).endSizing(idForObject.getValue().longValue(), objectSize, memSizeAgent);

              // A measured size of zero skips logSizeChange and moves straight to the next object.
              if (objectSize == 0L) {
                continue;
              }

              owner.logSizeChange(data.getDataType(), idForObject.getValue().longValue(), objectSize);
            }

            if (data.getDataType() == ApplicationDiagnosticDataType.COLLECTIONS) {
              // The element count comes from Collection.size or Map.size, chosen by the event's
              // own flags. Any other object leaves size at -1, so only a warning is logged.
              if (data.isCollection())
                size = ((Collection)object).size();
              else if (data.isMap()) {
                size = ((Map)object).size();
              }
              if (size > -1) {
                // Deep size for a collection is measured and logged only when the operations allow
                // it for this id and count. The count itself is recorded and sent to the monitor
                // either way.
                if (MemoryObjectMonitor.getOperations(owner).shouldMeasureCollection(idForObject.getValue().longValue(), size, memSizeAgent)) {
                  objectSize = memSizeAgent.measure(object, cachedObjectName, idForObject.getValue().longValue());
                  MemoryObjectMonitor.getLogger().info(text[5] + cachedObjectName + "" + idForObject + text[0] + StringUtils.formatWithCommas(objectSize) + "");
                }

                MemoryObjectMonitor.getOperations(owner).endCounting(idForObject.getValue().longValue(), memSizeAgent);

                MemoryObjectMonitor.getMetrics(owner).recordCount(data.getDataType(), idForObject.getValue().longValue(), size);

                if (MemoryObjectMonitor.getLogger().isDebugEnabled()) {
                  MemoryObjectMonitor.getLogger().debug(text[3] + idForObject + text[7] + size + "");
                }

                owner.updateObjectSize(
                  ApplicationDiagnosticDataType.COLLECTIONS, idForObject
                  .getValue()
                  .longValue(), size);
              }
              else {
                MemoryObjectMonitor.getLogger().warn(text[6]);
              }
            }
          } else {
            // A non-sampling sweep passes only the type and id to the monitor, with no new
            // measurement.
            owner.recordSize(data.getDataType(), idForObject.getValue().longValue());
          }
        }
      }
      else MemoryObjectMonitor.getLogger().warn(text[2] + idForObject + text[4]);

    }

    // Runs once after the loop, even when no object was measured during this sweep.
    owner.updateMemorySizes();
  }

  /**
   * COLLECTIONS entries depend only on the global collection switch. MEMORY entries also need a
   * cache configuration that is still registered and enabled. An id whose configuration is missing
   * from the registry is evicted from the monitor, and any other data type returns false.
   */
  boolean shouldProcess(long id, ApplicationDiagnosticDataType type)
  {
    if (type == ApplicationDiagnosticDataType.COLLECTIONS) {
      return ObjectMonitorSettings.isCollectionMonitoringEnabled();
    }
    if (type == ApplicationDiagnosticDataType.MEMORY) {
      // Maps the tracked id back to its configuration id; when there is no mapping, the result is
      // false and no eviction happens.
      NonNullLong cacheConfigId = (NonNullLong)MemoryObjectMonitor.getIdsByObject(owner).get(id);

      if (null != cacheConfigId) {
        CacheConfigurationInfo cacheConfig = ConfigurationRegistry.getConfiguration(cacheConfigId.getValue()
          .longValue());

        if (null != cacheConfig) {
          return (cacheConfig.isEnabled()) && (ObjectMonitorSettings.isMemoryMonitoringEnabled());
        }

        MemoryObjectMonitor.evictEntry(owner, type, Long.valueOf(id));
      }
    }

    return false;
  }

  // Decodes a string constant masked with a repeating five-value XOR key.
  private static String decode(String encoded) {
    char[] chars = encoded.toCharArray();
    for (int i = 0; i < chars.length; i++) {
      int key;
      switch (i % 5) {
        case 0:
          key = 61;
          break;
        case 1:
          key = 7;
          break;
        case 2:
          key = 102;
          break;
        case 3:
          key = 108;
          break;
        default:
          key = 117;
          break;
      }
      chars[i] = (char) (chars[i] ^ key);
    }
    return new String(chars).intern();
  }
}
