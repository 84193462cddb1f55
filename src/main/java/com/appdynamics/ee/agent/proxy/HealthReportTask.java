/*
 * Logs two views of the per-thread timing metrics kept by ProxyHealthMonitor each time it runs:
 * first the totals since collection began, then the change since the previous run. The same totals
 * map goes first to report and then to diff, and diff stores it as the baseline for the next run.
 */
package com.appdynamics.ee.agent.proxy;

import com.fenvetra.ee.util.javaspecific.PeriodicTask;

import java.util.Map;

class HealthReportTask
  implements PeriodicTask
{
  private static final String[] messages;
  
  HealthReportTask() {}
  
  @Override
  public void run()
  {
    Map samples = ProxyHealthMonitor.collect();
    StringBuilder snapshotText = ProxyHealthMonitor.report(samples);
    
    ProxyHealthMonitor.logger.info(messages[4]);
    ProxyHealthMonitor.logger.info(messages[2]);
    ProxyHealthMonitor.logger.info(messages[5]);
    ProxyHealthMonitor.logger.info(snapshotText);
    // diff needs the cumulative map just collected; it returns the per-interval change, or the
    // totals unchanged on the first run, and replaces the stored baseline.
    samples = ProxyHealthMonitor.diff(samples);
    snapshotText = ProxyHealthMonitor.report(samples);
    
    ProxyHealthMonitor.logger.info(messages[1]);
    ProxyHealthMonitor.logger.info(messages[3]);
    ProxyHealthMonitor.logger.info(messages[0]);
    ProxyHealthMonitor.logger.info(snapshotText);
  }
  
  // Reverses the XOR obfuscation of a string constant.
  private static String decode(String value)
  {
    char[] chars = value.toCharArray();
    for (int i = 0; i < chars.length; i++) {
      int key;
      // Each character is XORed with one of five keys chosen by its index modulo 5, so index 7
      // uses the key at position 2.
      switch (i % 5) {
      case 0: 
        key = 39;
        break;
      case 1: 
        key = 19;
        break;
      case 2: 
        key = 47;
        break;
      case 3: 
        key = 115;
        break;
      default: 
        key = 17;
      }
      chars[i] = (char)(chars[i] ^ key);
    }
    return new String(chars).intern();
  }
  
  static
  {
    String[] st = new String[6];
    st[0] = decode("");
    st[1] = decode("");
    st[2] = decode("");
    st[3] = decode("");
    st[4] = decode("");
    st[5] = decode("");
    messages = st;
  }
}
