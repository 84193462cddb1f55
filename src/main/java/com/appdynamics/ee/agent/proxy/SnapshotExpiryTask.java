/*
 * Removes old snapshot requests held by SnapshotRegistry each time it runs. While holding the
 * SnapshotRegistry class lock, it drops the active request once that request is at least two
 * minutes old and removes queued requests at least ten minutes old, logging the id of each. Both
 * cutoffs are passed through the SkewHandler before they are compared with request timestamps.
 */
package com.appdynamics.ee.agent.proxy;

import com.fenvetra.ee.agent.appagent.services.transactionmonitor.instrumentation.DynamicRulesManager_Factory;
import com.fenvetra.ee.agent.commonservices.SkewHandler;
import com.fenvetra.ee.controller.api.dto.transactionmonitor.transactiondefinition.ProcessSnapshotNodeRequest;
import com.fenvetra.ee.util.javaspecific.PeriodicTask;

import java.util.concurrent.ArrayBlockingQueue;

class SnapshotExpiryTask
  implements PeriodicTask
{
  private SkewHandler clock;
  
  SnapshotExpiryTask(SkewHandler clock)
  {
    this.clock = clock;
  }
  
  @Override
  public void run()
  {
    boolean earlyExit = DynamicRulesManager_Factory.earlyExit;
    
    // The cutoffs are now minus 600,000 ms (10 minutes) and now minus 120,000 ms (2 minutes). A
    // request expires when its timestamp is at or before a cutoff, so a queued request 11 minutes
    // old is removed.
    long staleCutoff = this.clock.adjustTime(System.currentTimeMillis() - 600000L);
    long incompleteCutoff = this.clock.adjustTime(System.currentTimeMillis() - 120000L);
    

    // Code that also locks SnapshotRegistry.class cannot run while the active request and the
    // queue are checked and changed.
    synchronized (SnapshotRegistry.class)
    {
      if ((SnapshotRegistry.getActiveRequest() != null) && (incompleteCutoff >= SnapshotRegistry.getActiveRequest().getTimestamp()))
      {

        SnapshotRegistry.logger.info(messages[1] + SnapshotRegistry.getActiveRequest().getId());
        SnapshotRegistry.setActiveRequest((ProcessSnapshotNodeRequest) null);
      }
      
      // Removing from the queue during iteration does not throw, because ArrayBlockingQueue
      // iterators are weakly consistent.
      for (ProcessSnapshotNodeRequest rawNode : (ArrayBlockingQueue<ProcessSnapshotNodeRequest>) SnapshotRegistry.getRequestQueue())
      {
        if (staleCutoff >= rawNode.getTimestamp())
        {

          SnapshotRegistry.logger.info(messages[0] + rawNode.getId());
          SnapshotRegistry.getRequestQueue().remove(rawNode);
        }
        
        // When earlyExit is set, the task stops after the first queued request has been checked.
        if (earlyExit)
        {
          return;
        }
      }
    }
  }
  
  /**
   * Filled by the following static block during class initialization, before any call to run.
   */
  private static final String[] messages = new String[2];
  static
  {
    messages[0] = decode("");
    messages[1] = decode("");
  }
  
  // Reverses the XOR obfuscation of a string constant.
  private static String decode(String value)
  {
    char[] chars = value.toCharArray();
    // Each character's key is chosen by its index modulo 5, so index 9 uses the key at position 4.
    for (int i = 0; i < chars.length; i++) {
      int key;
      switch (i % 5) {
      case 0: 
        key = 85;
        break;
      case 1: 
        key = 24;
        break;
      case 2: 
        key = 100;
        break;
      case 3: 
        key = 11;
        break;
      default: 
        key = 127;
      }
      chars[i] = (char)(chars[i] ^ key);
    }
    return new String(chars).intern();
  }
}
