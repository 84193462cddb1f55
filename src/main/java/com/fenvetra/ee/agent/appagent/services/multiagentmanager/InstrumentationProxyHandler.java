/*
 * Answers calls made on a dynamic proxy by dispatching on the method name alone: four names get
 * false, three forward to the wrapped Instrumentation, and one more is passed by name to
 * ReflectionUtils.invokeMethod on that Instrumentation. Any other name, and a failed reflective
 * call, returns null. Argument types and counts are not checked, so callers must pass what the
 * matched Instrumentation method expects.
 */
package com.fenvetra.ee.agent.appagent.services.multiagentmanager;

import com.fenvetra.ee.agent.util.reflect.ReflectionUtils;
import com.fenvetra.util.org.apache.log4j.Logger;

import java.lang.instrument.Instrumentation;
import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;

class InstrumentationProxyHandler
  implements InvocationHandler
{
  private final Instrumentation instrumentation;
  private final Logger logger;
  private static final String[] STRINGS;

  static
  {
    // Encoded literals, decoded once with a rotating five-value XOR
    String[] encoded = { "", "", "", "", "", "", "", "", "", "" };
    STRINGS = new String[encoded.length];
    for (int index = 0; index < encoded.length; index++) {
      char[] chars = encoded[index].toCharArray();
      for (int pos = 0; pos < chars.length; pos++) {
        int mask;
        switch (pos % 5) {
          case 0:
            mask = 48;
            break;
          case 1:
            mask = 126;
            break;
          case 2:
            mask = 30;
            break;
          case 3:
            mask = 83;
            break;
          default:
            mask = 30;
            break;
        }
        chars[pos] = (char) (chars[pos] ^ mask);
      }
      STRINGS[index] = new String(chars).intern();
    }
  }

  InstrumentationProxyHandler(Instrumentation instrumentation, Logger logger)
  {
    this.logger = logger;
    this.instrumentation = instrumentation;
  }

  @Override
  public Object invoke(Object proxy, Method method, Object[] args)
  {
    Object result = null;
    String name = method.getName();
    // These four names are answered false without touching the Instrumentation.
    if ((name.equals(STRINGS[3])) || (name.equals(STRINGS[1])) || (name.equals(STRINGS[9])) || (name.equals(STRINGS[6]))) {
      result = Boolean.valueOf(false);
    }
    else if (name.equals(STRINGS[7])) {
      result = this.instrumentation.getAllLoadedClasses();
    }
    else if (name.equals(STRINGS[0])) {
      // args[0] must be a ClassLoader or null; any other type fails here with ClassCastException.
      result = this.instrumentation.getInitiatedClasses((ClassLoader)args[0]);
    }
    else if (name.equals(STRINGS[2])) {
      // The primitive size is boxed so it can travel back through the Object return value.
      result = Long.valueOf(this.instrumentation.getObjectSize(args[0]));
    }
    else if (name.equals(STRINGS[8])) {
      try {
        result = ReflectionUtils.invokeMethod(this.instrumentation, STRINGS[4]);
      }
      catch (Exception exception) {
        // The failure is logged with the exception both formatted into the message and attached,
        // and result stays null.
        this.logger.error(String.format(STRINGS[5], new Object[] { exception }), exception);
      }
    }
    return result;
  }
}
