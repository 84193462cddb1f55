/*
 * Runs when a collection is constructed and registers the new object with ConfigTask, with or
 * without the source site that allocated it. Registration happens only when ConfigTask is not
 * disabled or suspended and CollectionTrackingConfig reports tracking enabled; otherwise the call
 * does nothing. With stack capture on, the current thread's stack is walked to find the
 * collection's own constructor frame, and the frame after it gives the file and line of the site.
 */
package com.fenvetra.ee.agent.appagent.services.objectmonitor.memory.collections;

import com.fenvetra.ee.agent.appagent.kernel.bootimpl.FastInterceptorClassRegistry;
import com.fenvetra.ee.agent.appagent.services.objectmonitor.config.CollectionTrackingConfig;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.instrumentation.DynamicRulesManager_Factory;

public class CollectionInitializationInterceptor extends CollectionInterceptor
{
  @Override
  public String getName()
  {
    // getName returns decoded[2] and getDescription returns decoded[3]. strings[2] (decoded[4]) is
    // the constructor method name that intercept matches against stack frames.
    return strings[0];
  }

  public String getDescription() {
    return strings[1];
  }

  @Override
  public Object intercept(Object ot, String referenceType, String methodName, Object[] arguments, int hookId) {
    // flag is read once per call. With flag 0 the walk covers every frame and the method returns
    // from inside the capture branch, so the plain register call below is reached only when flag
    // is nonzero.
    int flag = DynamicRulesManager_Factory.branchFlag;
    if ((!ConfigTask.disabled) && (!ConfigTask.suspended.get()) && (CollectionTrackingConfig.isEnabled()))
    {
      if (ConfigTask.captureStackTraces) {
        boolean found = false;
        StringBuilder builder = new StringBuilder();
        // the frame after the collection's own constructor frame is the allocation site
        for (StackTraceElement ste : Thread.currentThread().getStackTrace()) {
          if (found) {
            // getFileName returns null for frames without source information, and StringBuilder
            // then appends the text "null".
            builder.append(ste.getFileName()).append("").append(ste.getLineNumber());
            ConfigTask.registerWithSite(ot, builder.toString());
            if (flag == 0) {
              return null;
            }
          }

          // Matching on the runtime class of ot selects the constructor of the concrete subclass.
          // Superclass constructor frames run by super(...) carry the superclass name and are
          // passed over.
          if ((ste.getClassName().equals(ot.getClass().getName())) && (ste.getMethodName().equals(strings[2])))
          {
            found = true;
          }
          if (flag != 0) {
            break;
          }
        }
        if (flag == 0) {
          return null;
        }
      }

      // Reached when stack capture is off, or when capture is on and flag is nonzero; it records
      // the object with no site.
      ConfigTask.register(ot);
    }
    return null;
  }

  public int getInterceptorId() {
    return interceptorId;
  }

  private static final String label;
  private static final String category;
  private static final int interceptorId = FastInterceptorClassRegistry.Id.CollectionInitializationInterceptor.ordinal();
  private static final String[] strings;

  static {
    // decode the XOR-obfuscated name, description and constructor method name
    String[] encoded = { "", "", "", "", "" };
    String[] decoded = new String[encoded.length];
    for (int idx = 0; idx < encoded.length; idx++) {
      char[] chars = encoded[idx].toCharArray();
      // This uses the same position-mod-5 XOR loop as the other interceptors, with its own keys;
      // position 5 wraps back to case 0 and key 106.
      for (int n = 0; n < chars.length; n++) {
        int key;
        switch (n % 5)
        {
        case 0:
          key = 106;
          break;
        case 1:
          key = 103;
          break;
        case 2:
          key = 22;
          break;
        case 3:
          key = 125;
          break;
        default:
          key = 23;
        }
        chars[n] = (char) (chars[n] ^ key);
      }
      decoded[idx] = new String(chars).intern();
    }
    category = decoded[0];
    label = decoded[1];
    // decoded[0] and decoded[1] go to category and label; the stack walk uses the third entry of
    // strings.
    strings = new String[] { decoded[2], decoded[3], decoded[4] };
  }
}
