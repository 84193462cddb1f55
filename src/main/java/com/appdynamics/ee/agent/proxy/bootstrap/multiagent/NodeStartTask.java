/*
 * Starts one prepared proxy node agent on the scheduler thread, away from the request that asked
 * for it. The run method takes the per-identity lock that startProxy created. It starts the agent
 * only if the manager's agent map does not yet hold that identity. It then clears the starting
 * entry and the lock for the identity, registers the agent and advances the manager's agent
 * counter. The task must be scheduled after startProxy has stored both the starting entry and the
 * lock; otherwise run only logs and returns.
 */
package com.appdynamics.ee.agent.proxy.bootstrap.multiagent;

import com.fenvetra.ee.agent.appagent.services.multiagentmanager.ProcessIdentity;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.instrumentation.DynamicRulesManager_Factory;
import com.fenvetra.ee.util.javaspecific.PeriodicTask;

class NodeStartTask
  implements PeriodicTask
{
  private static final String[] STRINGS = {
    decode(""), decode(""), decode(""), decode(""), decode(""), decode(""), decode(""), decode("")
  };
  
  /**
   * Agent to start; its process identity is the key into both static maps of the manager and into
   * the manager's agent map.
   */
  ProxyNodeAgent nodeAgent;
  final ProxyMultiNodeManager manager;
  
  NodeStartTask(ProxyMultiNodeManager manager, ProxyNodeAgent nodeAgent)
  {
    this.manager = manager;
    this.nodeAgent = nodeAgent;
  }
  
  // Strings are stored XOR-encoded and decoded when the class is loaded.
  private static String decode(String value)
  {
    char[] chars = value.toCharArray();
    for (int i = 0; i < chars.length; i++) {
      int mask;
      switch (i % 5) {
        case 0:
          mask = 54;
          break;
        case 1:
          mask = 84;
          break;
        case 2:
          mask = 2;
          break;
        case 3:
          mask = 46;
          break;
        default:
          mask = 106;
          break;
      }
      chars[i] = (char) (chars[i] ^ mask);
    }
    return new String(chars).intern();
  }
  
  @Override
  public void run()
  {
    // Read once so the same value governs the toggle at the end of this run.
    int flowMode = DynamicRulesManager_Factory.flowMode;
    ProcessIdentity key = nodeAgent.getProcessIdentity();
    
    // A null lock means startProxy never registered this identity or an earlier run already
    // removed it, so the else branch only logs and returns.
    Object requestLock = ProxyMultiNodeManager.mapOfStartNodeRequestLocks.get(key);
    if (requestLock != null) {
      synchronized (requestLock) {
        // Re-checked under the same lock that startProxy holds while deciding, so an identity
        // already registered as running is not started a second time.
        if (!ProxyMultiNodeManager.agentsToCheck(manager).containsKey(key)) {
          // Driver settings are copied only when both the class path and the class name are set;
          // otherwise the agent keeps its own values.
          if ((ProxyMultiNodeManager.appDriverClassPathToCheck(manager) != null) && 
            (ProxyMultiNodeManager.driverClassNameToCheck(manager) != null)) {
            nodeAgent.setAppDriverClassPath(ProxyMultiNodeManager.appDriverClassPathOf(manager));
            nodeAgent.setDriverClassName(ProxyMultiNodeManager.driverClassNameOf(manager));
          }
          try {
            nodeAgent.start(ProxyMultiNodeManager.classPathOf(manager), ProxyMultiNodeManager.agentRuntimeDirOf(manager), ProxyMultiNodeManager.baseNodeNameOf(manager));
          } catch (Exception e) {
            ProxyMultiNodeManager.logger.error(STRINGS[2], e);
            return;
          }
          finally
          {
            // Runs after both success and failure, including the early return in the catch, so the
            // identity always leaves the starting map and the lock map; a later request for it
            // then creates a fresh lock and starts over.
            ProxyMultiNodeManager.mapOfStartingAgents.remove(key);
            ProxyMultiNodeManager.mapOfStartNodeRequestLocks.remove(key);
            ProxyMultiNodeManager.logger.info(STRINGS[7] + key.toString());
          }
          // Reached only when start returned normally; from now on startProxy finds the identity
          // in the agent map and answers from the running node.
          ProxyMultiNodeManager.agentsToUpdate(manager).put(key, nodeAgent);
          ProxyMultiNodeManager.logger.info(STRINGS[1] + key.toString() + STRINGS[3]);
          ProxyMultiNodeManager.incrementNextAgentNum(manager);
        }
      }
      // Flipped outside the synchronized block, once per run that found a lock.
      if (flowMode != 0) DynamicRulesManager_Factory.flowToggle = !DynamicRulesManager_Factory.flowToggle;
    } else {
      ProxyMultiNodeManager.logger.info(STRINGS[6] + key.toString() + STRINGS[4]);
      return;
    }
  }
}
