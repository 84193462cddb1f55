/*
 * Receives method events from the bytecode engine, logs each one through the manager's shared
 * logger, and records the method name, its file and the cpu value into the CallGraphBuilder given
 * at construction.
 */
package com.fenvetra.ee.agent.appagent.services.snapshot.hspot;

import com.fenvetra.ee.agent.appagent.services.bciengine.spi.MethodInfo;
import com.fenvetra.ee.agent.appagent.services.bciengine.spi.BciProbe;
import com.fenvetra.ee.agent.appagent.services.bciengine.spi.InterceptorRule;
import com.fenvetra.ee.agent.appagent.services.bciengine.spi.MethodEventListener;

class HotspotEventListener implements MethodEventListener, BciProbe
{
    private final CallGraphBuilder store;
    public HotspotEventListener(CallGraphBuilder store) {
        this.store = store;
    }

    public void onMethodEvent(InterceptorRule irule, String mname, MethodInfo minfo, int cpu)
    {
        HotspotSnapshotManager.getLogger().info(String.format(FORMAT, mname, minfo.getFile(), minfo.getSignature(), cpu));
        // Only the name, file and cpu reach the store; the signature appears in the log line
        // alone.
        this.store.recordMethod(mname, minfo.getFile(), cpu);
    }

  private static final String FORMAT;

  static {
      char[] chars = ""
              .toCharArray();
      for (int pos = 0; pos < chars.length; pos++) {
          // xor with a rotating five-character key
          chars[pos] = (char) (chars[pos] ^ "v($\177$".charAt(pos % 5));
      }
      FORMAT = new String(chars).intern();
  }
}
