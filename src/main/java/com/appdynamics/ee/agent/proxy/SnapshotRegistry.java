package com.appdynamics.ee.agent.proxy;

import com.fenvetra.ee.controller.api.dto.transactionmonitor.CallElement;
import com.fenvetra.ee.controller.api.dto.transactionmonitor.ProcessCallGraph;
import com.fenvetra.ee.controller.api.dto.transactionmonitor.ProcessCallGraphData;
import com.fenvetra.ee.controller.api.dto.transactionmonitor.transactiondefinition.ProcessSnapshotNodeRequest;
import com.fenvetra.util.org.apache.log4j.Logger;

import java.util.concurrent.ArrayBlockingQueue;

/**
 * The process snapshot requests from the controller: the one the agents are working on and those waiting.
 */
final class SnapshotRegistry
{
  static final Logger logger = Logger.getLogger("com.appdynamics.ee.agent.proxy.SnapshotRegistry");

  private static final ArrayBlockingQueue<ProcessSnapshotNodeRequest> requestQueue =
      new ArrayBlockingQueue<ProcessSnapshotNodeRequest>(100);
  private static ProcessSnapshotNodeRequest activeRequest;

  private SnapshotRegistry()
  {
  }

  static synchronized ProcessSnapshotNodeRequest getActiveRequest()
  {
    return activeRequest;
  }

  static synchronized void setActiveRequest(ProcessSnapshotNodeRequest request)
  {
    activeRequest = request;
  }

  static ArrayBlockingQueue<ProcessSnapshotNodeRequest> getRequestQueue()
  {
    return requestQueue;
  }

  /**
   * @return the request being served, taking the next waiting one if there is none.
   */
  static synchronized ProcessSnapshotNodeRequest getCurrentRequest()
  {
    if (activeRequest == null)
    {
      activeRequest = requestQueue.poll();
    }
    return activeRequest;
  }

  static synchronized void clearRequest()
  {
    activeRequest = null;
  }

  /**
   * @return the time spent in the root call elements of the graph, in milliseconds.
   */
  static int computeTimeTaken(ProcessCallGraphData data)
  {
    ProcessCallGraph graph = data.getCallGraph();
    if (graph == null || graph.getRoots() == null)
    {
      return 0;
    }
    int total = 0;
    for (CallElement root : graph.getRoots())
    {
      if (root != null)
      {
        total += root.getTimeSpentInMilliSec();
      }
    }
    return total;
  }
}
