package com.fenvetra.ee.agent.appagent.services.objectmonitor.memory.collections;

import com.fenvetra.ee.util.javaspecific.PeriodicTask;

import java.util.Date;

final class SampleRecordTask
  implements PeriodicTask
{
  private SampleRecordTask(transactionProperties ownerServer)
  {
    this.owner = ownerServer;
  }

  @Override
  public void run() {
    boolean ini = transactionProperties.isStopRequested(this.owner);
    isStopped newCount = null;
    if (!ini)
    {
      newCount = new isStopped(this.owner);
    } else {
      transactionProperties.setRecordingStopped(this.owner, true);
    }
    isStopped oldCount = (isStopped)transactionProperties.getCurrentSample(this.owner).getAndSet(newCount);
    oldCount.close();
    if (transactionProperties.getLogger(this.owner).isDebugEnabled())
      transactionProperties.getLogger(this.owner).debug(new Date() + strings[2] + isStopped.getId(oldCount) + strings[1]);
    synchronized(transactionProperties.getSamples(this.owner))
    {
      transactionProperties.getSamples(this.owner).add(oldCount);
    }

    if (transactionProperties.isStopRequested(this.owner)) {
      if (transactionProperties.getLogger(this.owner).isDebugEnabled()) {
        transactionProperties.getLogger(this.owner).debug(new Date() + strings[0]);
      }
      if (!transactionProperties.getRecordingFuture(this.owner).isCancelled()) {
        transactionProperties.getRecordingFuture(this.owner).cancel(false);
        return;
      } 
    }
  }

  final transactionProperties owner;
  private static final String[] strings;

  static
  {
    // decode the XOR-obfuscated log message fragments
    String[] encoded = { "", "", "" };
    String[] s = new String[encoded.length];
    for (int idx = 0; idx < encoded.length; idx++) {
      char[] chars = encoded[idx].toCharArray();
      for (int n = 0; n < chars.length; n++) {
        int key;
        switch (n % 5)
        {
        case 0:
          key = 109;
          break;
        case 1:
          key = 118;
          break;
        case 2:
          key = 14;
          break;
        case 3:
          key = 81;
          break;
        default:
          key = 85;
        }
        chars[n] = (char) (chars[n] ^ key);
      }
      s[idx] = new String(chars).intern();
    }
    strings = s;
  }
}
