package com.fenvetra.ee.util;

import com.fenvetra.ee.util.logging.Logger2;

import java.io.PrintWriter;
import java.io.StringWriter;
import java.lang.reflect.Field;
import java.lang.reflect.Method;

public class ThrowableUtil {
  private ThrowableUtil() {
  }

  private static final StackTraceElement[] EMPTY_STACK = new StackTraceElement[0];
  private static Method ourStackTraceMethod;
  private static Method stackTraceWithDepthMethod;
  private static Method stackTraceDepthMethod;
  private static Field backtraceField;
  private static volatile boolean reflectionInitialized = false;

  private static final String[] strings;

  // builds the string table by XOR-decoding each entry
  static {
    String[] decoded = new String[8];
    int i = 0;
    String s = "";
    int state = -1;
    decode:
    while (true) {
      char[] c = s.toCharArray();
      for (int o = 0; o < c.length; o++) {
        int key;
        switch (o % 5) {
          case 0:
            key = 65;
            break;
          case 1:
            key = 80;
            break;
          case 2:
            key = 35;
            break;
          case 3:
            key = 32;
            break;
          default:
            key = 125;
            break;
        }
        c[o] = (char) (c[o] ^ key);
      }
      String intern = new String(c).intern();
      switch (state) {
        case 0:
          decoded[i] = intern;
          i = 2;
          s = "";
          state = 1;
          break;
        case 1:
          decoded[i] = intern;
          i = 3;
          s = "";
          state = 2;
          break;
        case 2:
          decoded[i] = intern;
          i = 4;
          s = "";
          state = 3;
          break;
        case 3:
          decoded[i] = intern;
          i = 5;
          s = "";
          state = 4;
          break;
        case 4:
          decoded[i] = intern;
          i = 6;
          s = "";
          state = 5;
          break;
        case 5:
          decoded[i] = intern;
          i = 7;
          s = "";
          state = 6;
          break;
        case 6:
          decoded[i] = intern;
          break decode;
        default:
          decoded[i] = intern;
          i = 1;
          s = "";
          state = 0;
          break;
      }
    }
    strings = decoded;
  }

  private static boolean initReflection(Logger2 logger) {
    boolean result = false;
    if (!reflectionInitialized) {
      reflectionInitialized = true; //try once, even if the lookup fails
      try {
        ourStackTraceMethod = Throwable.class.getDeclaredMethod(strings[0]);
        ourStackTraceMethod.setAccessible(true);
        stackTraceWithDepthMethod = Throwable.class.getDeclaredMethod(strings[4], int.class);
        stackTraceWithDepthMethod.setAccessible(true);
        stackTraceDepthMethod = Throwable.class.getDeclaredMethod(strings[1]);
        stackTraceDepthMethod.setAccessible(true);
        backtraceField = Throwable.class.getDeclaredField(strings[2]);
        backtraceField.setAccessible(true);
        result = true;
      } catch (Throwable t) {
        //reflection is unavailable; stack traces fall back to Throwable.getStackTrace()
        if (logger != null) {
          String errorStr = String.format(strings[3], t);
          if (logger.isDebugEnabled()) {
            logger.debug(errorStr, t);
          } else {
            logger.warn(errorStr);
          }
        }
      }
    }
    return result;
  }

  public static void printStackTrace(Throwable t) {
    t.printStackTrace(System.out);
  }

  public static void printStackTrace(Throwable t, PrintWriter out) {
    t.printStackTrace(out);
  }

  public static void appendStackTrace(Throwable t, StringBuilder builder) {
    StringWriter buf = new StringWriter();
    PrintWriter writer = new PrintWriter(buf);
    printStackTrace(t, writer);
    writer.flush();
    builder.append(buf);
  }

  public static String getMessageSafe(Throwable throwable) {
    try {
      //there are all kinds of ways inspecting the stack/message/exception could fail
      //or not work as intended.  Lets try to be safe
      return throwable.getMessage();
    } catch (Throwable t) {
      if (throwable != null) {
        return throwable.getClass().getName();
      } else {
        return "";
      }
    }
  }

  public static StackTraceElement[] getStackTrace(Throwable t) {
    return getStackTrace(t, (Logger2) null);
  }

  public static StackTraceElement[] getStackTrace(Throwable t, Logger2 logger) {
    return getStackTrace(t, Integer.MAX_VALUE, logger);
  }

  public static StackTraceElement[] getStackTrace(Throwable t, int traceDepthInclusive) {
    return getStackTrace(t, traceDepthInclusive, null);
  }

  public static StackTraceElement[] getStackTrace(Throwable t, int traceDepthInclusive, Logger2 logger) {
    if (!reflectionInitialized) {
      initReflection(logger);
    }
    if (ourStackTraceMethod == null || stackTraceDepthMethod == null || stackTraceWithDepthMethod == null || backtraceField== null ) {
      //something is broke so just do the old fashioned way
      return truncateStackTrace(t.getStackTrace(), traceDepthInclusive);
    }

    try {
      StackTraceElement[] traceElements = (StackTraceElement[]) backtraceField.get(t);
      if (traceElements != null && traceElements.length > 0) {
        //use the trace already stored on the throwable
        return truncateStackTrace(traceElements, traceDepthInclusive);
      } else {
        return truncateStackTrace((StackTraceElement[]) ourStackTraceMethod.invoke(t), traceDepthInclusive);
      }
    } catch (Throwable t2) {
      //reflective access failed; fall back to the public API
      if (logger != null) {
        logger.error(String.format(strings[5], t2), t2);
      }
      ourStackTraceMethod = null; //disable attempt at trying to discovering this
      return truncateStackTrace(t.getStackTrace(), traceDepthInclusive);
    }
  }

  /**
   * truncates stacks to the given depth
   *
   * @param fromStack the stack to truncate
   * @param depth the most amount of elements to keep from the stack
   * @return the given stack, or a truncated copy with an additional stack element to notify the truncation
   */
  private static StackTraceElement[] truncateStackTrace(StackTraceElement[] fromStack, int depth) {
    if (fromStack == null) {
      return EMPTY_STACK;
    }
    if (fromStack.length <= depth) {
      return fromStack;
    }

    StackTraceElement[] stack = new StackTraceElement[depth + 1]; //+1 for the ... element
    System.arraycopy(fromStack, 0, stack, 0, depth);
    final String TRUNCATED = strings[6];
    final String END = strings[7];
    StackTraceElement st = new StackTraceElement(TRUNCATED +
                                                 depth +
                                                 END, "", "", 0);
    stack[depth] = st;

    return stack;
  }

  public static String toMessage(Throwable throwable) {
    return getMessageSafe(throwable);
  }

  /** The throwable's class name, message and stack trace as one string ("" for null). */
  public static String format(Throwable throwable) {
    if (throwable == null) {
      return "";
    }
    StringBuilder sb = new StringBuilder();
    try {
      appendStackTrace(throwable, sb);
    } catch (Throwable t) {
      sb.append(throwable.getClass().getName()).append(": ").append(getMessageSafe(throwable));
    }
    return sb.toString();
  }

  /** Handles an exception that the caller recovers from: keeps it as the last one handled and counts it. */
  public static void handle(Throwable throwable) {
    lastHandled = throwable;
    handledCount.incrementAndGet();
  }

  private static final java.util.concurrent.atomic.AtomicLong handledCount = new java.util.concurrent.atomic.AtomicLong();

  /** How many throwables {@link #handle} was given. */
  public static long getHandledCount() {
    return handledCount.get();
  }

  private static volatile Throwable lastHandled;

  /** The last throwable given to {@link #handle}, or null. */
  public static Throwable getLastHandled() {
    return lastHandled;
  }
}
