/*
 * Passes each map event's start and end times to a visibility tracker and, when the tracker
 * reports a change, hands that same tracker to the registered GC visibility listeners. Listeners
 * read state from the tracker, not from the raw event. Any exception from the tracker or a
 * listener is caught here, so it never reaches the caller of onEvent.
 */
package com.fenvetra.ee.agent.appagent.stream.source;

import com.fenvetra.ee.agent.appagent.AppEventListener;
import com.fenvetra.ee.agent.appagent.MapEvent;
import com.fenvetra.ee.agent.appagent.services.gcvisibility.GcVisibilityListener;
import com.fenvetra.ee.agent.appagent.services.gcvisibility.GcVisibilityTracker;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.instrumentation.DynamicRulesManager_Factory;
import com.fenvetra.util.org.apache.log4j.Logger;

import java.util.List;

public class GcEventDispatcher
  implements AppEventListener
{
  private static final Logger LOG;
  /**
   * Created once per dispatcher; the same instance is updated on every event and passed to
   * listeners, so they see its state after the latest update.
   */
  private final GcVisibilityTracker visibilityTracker = new GcVisibilityTrackerImpl();

  private static final String errorMessage;
  /**
   * Kept by reference, so changes the caller makes to this list later are seen by later events.
   */
  private final List<GcVisibilityListener> listeners;

  static
  {
    errorMessage = decode("");
    LOG = Logger.getLogger(decode(""));
  }

  public GcEventDispatcher(List<GcVisibilityListener> listeners)
  {
    this.listeners = listeners;
  }

  @Override
  public void onEvent(MapEvent mapEvent) {
    int guard = DynamicRulesManager_Factory.guardLevel;
    long start;
    
    try
    {     
      start = mapEvent.getStartTime();
      long end = mapEvent.getEndTime();

      // When update returns false, no listener is called for this event.
      if (this.visibilityTracker.update(start, end, mapEvent))
      {
        for (GcVisibilityListener listener : this.listeners) {
          listener.onGcEvent(this.visibilityTracker);
          
          if (guard != 0) break; 
        }
      }
    }
    catch (Throwable t)
    {
      // An exception ends the listener loop, so later listeners miss this event; it is logged only
      // when debug is enabled.
      if (LOG.isDebugEnabled())
        LOG.error(errorMessage, t);
    }
  }

  // Decodes a string stored XOR-ed with a five-value rolling key.
  private static String decode(String encoded)
  {
    char[] chars = encoded.toCharArray();
    for (int index = 0; index < chars.length; index++) {
      int key;
      // The key repeats every five characters: index 7 gives 7 % 5 = 2, so key 106.
      switch (index % 5) {
      case 0:
        key = 64;
        break;
      case 1:
        key = 57;
        break;
      case 2:
        key = 106;
        break;
      case 3:
        key = 59;
        break;
      default:
        key = 43;
        break;
      }
      chars[index] = (char) (chars[index] ^ key);
    }
    return new String(chars).intern();
  }
}
