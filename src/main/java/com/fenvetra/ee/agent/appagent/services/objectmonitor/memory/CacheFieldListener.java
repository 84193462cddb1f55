/*
 * Turns a change in a watched static field into a memory-tracking event. The class and field name
 * are looked up in the configuration registry, and a field with no cache configuration is ignored.
 * For a configured field, the value's runtime class is registered with the rules manager and a
 * display name is derived from the configured identifying name. A MEMORY event carrying the
 * configuration id then goes to the data collector.
 */
package com.fenvetra.ee.agent.appagent.services.objectmonitor.memory;

import com.fenvetra.ee.agent.appagent.services.objectmonitor.ObjectMonitorService;
import com.fenvetra.ee.agent.appagent.services.objectmonitor.config.CacheConfigurationInfo;
import com.fenvetra.ee.agent.appagent.services.objectmonitor.config.ConfigurationRegistry;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.common.InvocationDataGatherer;
import com.fenvetra.ee.agent.util.StaticFieldListener;
import com.fenvetra.ee.controller.api.constants.ApplicationDiagnosticDataType;
import com.fenvetra.ee.util.string.StringUtils;

import java.util.HashMap;
import java.util.Map;

class CacheFieldListener implements StaticFieldListener {
  final ObjectCacheMonitor monitor;

  /**
   * Decoded once at class initialization. Entries 3 and 1 form the event's single attribute, entry
   * 0 starts the warning text, and entry 2 is passed to the event constructor.
   */
  private static final String[] text = { decode(""), decode(""), decode(""), decode("") };

  CacheFieldListener(ObjectCacheMonitor monitor) {
    this.monitor = monitor;
  }

  @Override
  public void staticFieldChanged(Object staticFieldContent, String className,
      String fieldName) {
    // A new one-entry map is built on each call, so no two events share the same attribute map.
    Map attributes = new HashMap(1);

    attributes.put(text[3],
              text[1]);

    // The lookup uses the declaring class name together with the field name. A null id means the
    // field is not a configured cache, and the method returns without doing anything.
    Long cacheConfigID = ConfigurationRegistry.findConfigurationId(className, fieldName);

    if (null != cacheConfigID) {
      CacheConfigurationInfo cacheConfig = ConfigurationRegistry.getConfiguration(cacheConfigID.longValue());

      // Registers the runtime class of the current value rather than the field's declared type, so
      // a subclass stored in the field is the class that gets registered.
      ObjectMonitorService.getInstance().getInstrumentation().getRulesManager()
          .registerCacheClass(cacheConfig.getCacheConfiguration(), staticFieldContent.getClass());

      String name = InvocationDataGatherer.transformToString(staticFieldContent,
          cacheConfig.getCacheConfiguration().getCacheObject()
          .getIdentifyingName());

      // When no identifying name can be produced, the value's simple class name is used and a
      // warning is logged; for example, a field holding a HashMap is tracked as "HashMap".
      if (StringUtils.isNullOrEmpty(name)) {
        name = staticFieldContent.getClass().getSimpleName();
        ObjectCacheMonitor.getLog().warn(text[0] + name +
				"");
      }

      // The same name fills both name slots of the event, and the configuration id ties it back to
      // the registry entry.
      ObjectMonitorService.getDataCollector()
          .trackMemoryObject(
              new DiagnosticDataEvent(staticFieldContent, name, name,
              text[2], attributes, cacheConfigID,
              ApplicationDiagnosticDataType.MEMORY));
    }
  }

  // Decodes a string constant masked with a repeating five-value XOR key.
  private static String decode(String encoded) {
    char[] chars = encoded.toCharArray();
    for (int i = 0; i < chars.length; i++) {
      int key;
      switch (i % 5) {
        case 0:
          key = 65;
          break;
        case 1:
          key = 41;
          break;
        case 2:
          key = 46;
          break;
        case 3:
          key = 15;
          break;
        default:
          key = 82;
          break;
      }
      chars[i] = (char) (chars[i] ^ key);
    }
    // Interning makes every use of an equal decoded constant share one pooled String.
    return new String(chars).intern();
  }
}
