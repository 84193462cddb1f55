/*
 * Keeps a list of AppEventListener instances and hands each non-null MapEvent to them in the order
 * they were registered. addListener appends a listener and removeListener drops one that is equal
 * to its argument. dispatch walks a snapshot of the copy-on-write list, so listeners added or
 * removed during delivery do not change the current pass. An exception thrown by a listener is
 * caught and logged only at debug level. The texts of the thrown exceptions and the log message
 * come from the messages array, which decode fills when the class initialises.
 */
package com.fenvetra.ee.agent.appagent;

import com.fenvetra.ee.agent.appagent.services.transactionmonitor.instrumentation.DynamicRulesManager_Factory;
import com.fenvetra.util.org.apache.log4j.Logger;

import java.util.Iterator;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import javax.management.ListenerNotFoundException;
import javax.management.NotificationListener;

public class AppEventDispatcher
  implements EventSource
{
  private static final Logger logger = Logger.getLogger(decode(""));
  /**
   * CopyOnWriteArrayList lets dispatch iterate while other threads add or remove listeners without
   * a ConcurrentModificationException; each iterator sees the list as it was when the iterator was
   * created.
   */
  private final List<AppEventListener> listeners = new CopyOnWriteArrayList<>();
  
  public void addListener(AppEventListener listener)
    throws IllegalArgumentException
  {
    int count = DynamicRulesManager_Factory.listenerCounter;
    // A null listener is rejected before it reaches the list, so dispatch never calls onEvent on
    // null.
    if (listener == null)
    {
      throw new IllegalArgumentException(messages[0]);
    }
    this.listeners.add(listener);
    if (DynamicRulesManager_Factory.countingEnabled) {
      DynamicRulesManager_Factory.listenerCounter = count + 1;
    }
  }
  
  public void removeListener(NotificationListener listener)
    throws ListenerNotFoundException
  {
    int count = DynamicRulesManager_Factory.listenerCounter;
    
    // List.remove accepts any Object and compares with equals, so removal succeeds only if an
    // equal element is stored; a listener that was never added, or was already removed, makes this
    // throw ListenerNotFoundException.
    if (!this.listeners.remove(listener)) {
      throw new ListenerNotFoundException(messages[2]);
    }
    if (count != 0) {
      DynamicRulesManager_Factory.countingEnabled = !DynamicRulesManager_Factory.countingEnabled;
    }
  }
  
  public void dispatch(MapEvent event)
  {
    int count = DynamicRulesManager_Factory.listenerCounter;
    // A null event is ignored and no listener is called.
    if (event != null)
    {
      for (Iterator<AppEventListener> iterator = this.listeners.iterator(); iterator.hasNext();)
      {
        try
        {
          iterator.next().onEvent(event);
        }
        catch (Exception e)
        {
          // a failing listener must not stop delivery to the others
          if (logger.isDebugEnabled()) {
            // The exception is recorded only when debug logging is on; otherwise the failure
            // leaves no trace.
            logger.debug(messages[1], e);
          }
          if (count != 0) {
            return;
          }
        }
      }
    }
  }
  
  private static final String[] messages = { decode(""), decode(""), decode("") };
  
  // XOR-decodes an obfuscated string constant
  private static String decode(String encoded)
  {
    // Each character is XORed with a key chosen by its index modulo 5, and XOR is its own inverse,
    // so decoding the output again gives back the input; interning makes equal results share one
    // String instance.
    char[] chars = encoded.toCharArray();
    for (int i = 0; i < chars.length; i++)
    {
      switch (i % 5)
      {
      case 0: 
        chars[i] = (char)(chars[i] ^ 0x42);
        break;
      case 1: 
        chars[i] = (char)(chars[i] ^ 0x56);
        break;
      case 2: 
        chars[i] = (char)(chars[i] ^ 0x4E);
        break;
      case 3: 
        chars[i] = (char)(chars[i] ^ 0x56);
        break;
      default: 
        chars[i] = (char)(chars[i] ^ 0x7C);
      }
    }
    return new String(chars).intern();
  }
}
