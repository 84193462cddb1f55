/*
 * Hooks a collection add call and passes the collection and the hook id to the add tracker of the
 * collection service. The checks in CollectionInterceptor for shutdown, agent threads and reentry
 * run before intercept is reached. The name and description come from a string table that is built
 * once when the class loads.
 */
package com.fenvetra.ee.agent.appagent.services.objectmonitor.memory.collections;

import com.fenvetra.ee.agent.appagent.kernel.bootimpl.FastInterceptorClassRegistry;
import com.fenvetra.ee.agent.appagent.services.objectmonitor.ObjectMonitor;

public class CollectionAddInterceptor extends CollectionInterceptor
{
  @Override
  public String getName()
  {
    // getName returns decoded[3] and getDescription returns decoded[2], because strings keeps only
    // the last two decoded entries in that order.
    return strings[1];
  }

  public String getDescription() {
    return strings[0];
  }

  @Override
  public Object intercept(Object ot, String referenceType, String methodName, Object[] arguments, int hookId) {
    // onMethodBeginTracked discards the value that intercept returns, so null is enough here.
    ObjectMonitor.getCollectionService().getAddTracker().onAdd(ot, hookId);
    return null;
  }

  public int getInterceptorId() {
    return interceptorId;
  }

  private static final String label;
  private static final String category;
  /**
   * The id is an enum ordinal, so it depends on the order of the constants in
   * FastInterceptorClassRegistry.Id.
   */
  private static final int interceptorId = FastInterceptorClassRegistry.Id.CollectionAddInterceptor.ordinal();
  private static final String[] strings;

  static {
    // decode the XOR-obfuscated name and description strings
    String[] encoded = { "", "", "", "" };
    String[] decoded = new String[encoded.length];
    // Each character is XORed with a key picked by its position mod 5, so the five keys repeat
    // every five characters; for example, character 7 falls in case 2 and uses 91.
    for (int idx = 0; idx < encoded.length; idx++) {
      char[] chars = encoded[idx].toCharArray();
      for (int n = 0; n < chars.length; n++) {
        int key;
        switch (n % 5)
        {
        case 0:
          key = 20;
          break;
        case 1:
          key = 102;
          break;
        case 2:
          key = 91;
          break;
        case 3:
          key = 31;
          break;
        default:
          key = 98;
        }
        chars[n] = (char) (chars[n] ^ key);
      }
      // intern() makes equal results share one pooled instance.
      decoded[idx] = new String(chars).intern();
    }
    category = decoded[0];
    label = decoded[1];
    strings = new String[] { decoded[2], decoded[3] };
  }
}
