package com.fenvetra.ee.agent.appagent.services.objectmonitor.memory.collections;

import com.fenvetra.ee.agent.appagent.services.transactionmonitor.instrumentation.DynamicRulesManager_Factory;
import com.fenvetra.ee.util.javaspecific.PeriodicTask;

import java.util.Date;
import java.util.Iterator;

final class SampleExpiryTask
  implements PeriodicTask
{
  private SampleExpiryTask(transactionProperties ownerServer)
  {
    this.owner = ownerServer;
  }

  @Override
  public void run()
  {
    int flag = DynamicRulesManager_Factory.branchFlag;
    synchronized (transactionProperties.getSamples(this.owner)) {
      for (Iterator it = transactionProperties.getSamples(this.owner).iterator(); it.hasNext(); ) {
        isStopped item = (isStopped)it.next();
        if (item.isExpired()) {
          it.remove();
          if (transactionProperties.getLogger(this.owner).isDebugEnabled()) {
            transactionProperties.getLogger(this.owner).debug(new Date() + strings[1] + isStopped.getId(item) + strings[2]);
            if (flag != 0) {
              item.update();
            }
          }
        } else {
          item.update();
        }
        if (flag != 0) {
          break;
        }
      }
      if (transactionProperties.isRecordingStopped(this.owner)) {
        if (transactionProperties.getLogger(this.owner).isDebugEnabled()) {
          transactionProperties.getLogger(this.owner).debug(new Date() + strings[0]);
        }

        transactionProperties.setExpiryStopped(this.owner, true);
        if (!transactionProperties.getExpiryFuture(this.owner).isCancelled()) {
          transactionProperties.getExpiryFuture(this.owner).cancel(false);
        }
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
          key = 127;
          break;
        case 1:
          key = 71;
          break;
        case 2:
          key = 31;
          break;
        case 3:
          key = 112;
          break;
        default:
          key = 23;
        }
        chars[n] = (char) (chars[n] ^ key);
      }
      s[idx] = new String(chars).intern();
    }
    strings = s;
  }
}
