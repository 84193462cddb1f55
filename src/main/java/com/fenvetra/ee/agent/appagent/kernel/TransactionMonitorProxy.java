/*
 * The default TransactionMonitor3 that KernelBridge returns until a real monitor is installed.
 * Each call reads the bridge's current monitor afresh: if one is present the call is forwarded,
 * otherwise a neutral answer is returned (null, false, or a threshold of 500). Observers added
 * while there is no monitor are queued in the bridge's pending list, for setTransactionMonitor to
 * pass on later. getNodeId does not use the monitor at all.
 */
package com.fenvetra.ee.agent.appagent.kernel;

import com.fenvetra.ee.agent.appagent.boot.transactionmonitor.IBootTransactionContext;
import com.fenvetra.ee.agent.appagent.services.bciengine.spi.BciEngine;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.BaseTransaction;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.ThreadContext;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.TransactionMonitor3;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.instrumentation.DynamicRulesManager_Factory;

import java.util.Observer;

class TransactionMonitorProxy
  implements TransactionMonitor3
{
  final KernelBridge outer;
  
  TransactionMonitorProxy(KernelBridge outer)
  {
    this.outer = outer;
  }
  
  @Override
  public BaseTransaction getTransactionContext()
  {
    // The monitor is read once into a local, so the null check and the call use the same reference
    // even if setTransactionMonitor runs in between.
    TransactionMonitor3 tempMonitor = KernelBridge.getTransactionMonitor(this.outer);
    return tempMonitor == null ? null : tempMonitor.getTransactionContext();
  }
  
  @Override
  public int getThreshold()
  {
    TransactionMonitor3 tempMonitor = KernelBridge.getTransactionMonitor(this.outer);
    // 500 is the threshold reported while no monitor is installed.
    return tempMonitor == null ? 500 : tempMonitor.getThreshold();
  }
  
  @Override
  public BciEngine getBciState()
  {
    TransactionMonitor3 tempMonitor = KernelBridge.getTransactionMonitor(this.outer);
    return tempMonitor == null ? null : tempMonitor.getBciState();
  }
  
  @Override
  public ThreadContext getCurrentTransactionSnapshot()
  {
    TransactionMonitor3 tempMonitor = KernelBridge.getTransactionMonitor(this.outer);
    return tempMonitor == null ? null : tempMonitor.getCurrentTransactionSnapshot();
  }
  
  @Override
  public boolean isEnabled()
  {
    TransactionMonitor3 tempMonitor = KernelBridge.getTransactionMonitor(this.outer);
    return tempMonitor == null ? false : tempMonitor.isEnabled();
  }
  
  @Override
  public void addObserver(Observer observer)
  {
    TransactionMonitor3 tempMonitor = KernelBridge.getTransactionMonitor(this.outer);
    // With no monitor yet, the observer is queued in the bridge's pending list, which
    // setTransactionMonitor later hands to the real monitor and clears.
    if (tempMonitor == null)
    {
      // kept until a real monitor is set
      KernelBridge.getPendingObservers(this.outer).add(observer);
      if (!DynamicRulesManager_Factory.fallThrough) {
        return;
      }
    }
    tempMonitor.addObserver(observer);
  }
  
  @Override
  public long getNodeId()
  {
    // The node id comes from the bridge's configuration channel, so this works before any monitor
    // is set.
    return this.outer.getConfigChannel().getNodeID();
  }
  
  @Override
  public IBootTransactionContext getBootCurrentTransaction()
  {
    TransactionMonitor3 tempMonitor = KernelBridge.getTransactionMonitor(this.outer);
    return tempMonitor == null ? null : tempMonitor.getBootCurrentTransaction();
  }
}
