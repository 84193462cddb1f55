/*
 * Singleton manager that turns start-node requests into proxy node agents, one per process
 * identity. createEnvironment must run first: it records the install and runtime directories and
 * builds the class path that every node is started with. For an identity that is neither running
 * nor starting, startProxy creates a per-identity lock, prepares the node and schedules a
 * NodeStartTask with zero delay, so the request returns before the node is running. For a running
 * identity it instead fetches that node's configuration reflectively through the node's own class
 * loader and parses it into the response. Every response leaves with a data socket directory path,
 * set in the finally block.
 */
package com.appdynamics.ee.agent.proxy.bootstrap.multiagent;

import appdynamics.pb.PHPAgentProtobufs;

import com.appdynamics.ee.agent.proxy.LogMessageBuilder;
import com.appdynamics.ee.agent.proxy.bootstrap.BootstrapSupport;
import com.fenvetra.ee.agent.appagent.services.multiagentmanager.MultiAgentManagerService;
import com.fenvetra.ee.agent.appagent.services.multiagentmanager.ProcessIdentity;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.instrumentation.DynamicRulesManager_Factory;
import com.fenvetra.ee.agent.configuration.AgentConfiguration;
import com.fenvetra.ee.util.javaspecific.JavaSpecificMap;
import com.fenvetra.ee.util.spi.AgentTimeUnit;
import com.fenvetra.util.org.apache.log4j.Logger;

import java.io.File;
import java.io.IOException;
import java.net.MalformedURLException;
import java.net.URISyntaxException;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;
import java.util.Properties;

public class ProxyMultiNodeManager
  extends MultiAgentManagerService
{
  private static final String[] STRINGS = {
    decode(""), decode(""), decode(""), decode(""), decode(""), decode(""), decode(""), decode(""), decode(""),
    decode(""), decode(""), decode(""), decode(""), decode(""), decode(""), decode(""), decode(""), decode(""),
    decode(""), decode(""), decode(""), decode(""), decode(""), decode(""), decode(""), decode(""), decode("")
  };
  
  protected static Logger logger = Logger.getLogger(decode(""));
  
  /**
   * Agents that are prepared but not yet started, keyed by identity; filled by startProxy and
   * emptied by NodeStartTask or by the failure path of startProxy.
   */
  protected static JavaSpecificMap<ProcessIdentity, ProxyNodeAgent> mapOfStartingAgents = new JavaSpecificMap<>();
  
  /**
   * One lock object per identity being started; lookup and creation happen while synchronized on
   * this map, so concurrent requests for one identity share a single lock.
   */
  protected static final JavaSpecificMap<ProcessIdentity, Object> mapOfStartNodeRequestLocks = new JavaSpecificMap<>();
  
  /**
   * Created eagerly at class load; the private constructor prevents other instances.
   */
  private static ProxyMultiNodeManager instance = new ProxyMultiNodeManager();
  
  public static ProxyMultiNodeManager getInstance()
  {
    return instance;
  }
  
  protected String originalInstallDir;
  
  private ProxyMultiNodeManager() {}
  
  // Strings are stored XOR-encoded and decoded when the class is loaded.
  private static String decode(String value)
  {
    char[] chars = value.toCharArray();
    for (int i = 0; i < chars.length; i++) {
      int mask;
      switch (i % 5) {
        case 0:
          mask = 83;
          break;
        case 1:
          mask = 48;
          break;
        case 2:
          mask = 81;
          break;
        case 3:
          mask = 127;
          break;
        default:
          mask = 67;
          break;
      }
      chars[i] = (char) (chars[i] ^ mask);
    }
    return new String(chars).intern();
  }
  
  public void createEnvironment(String installDir, String agentRuntimeDir)
    throws IOException, URISyntaxException
  {
    // The inherited agent map is created only here, so startProxy relies on createEnvironment
    // having run.
    if (mapOfAgents == null) {
      mapOfAgents = new JavaSpecificMap();
    }
    originalInstallDir = installDir;
    originalAgentRuntimeDir = agentRuntimeDir;
    // NodeStartTask passes this class path to every node it starts, so it must be built before the
    // first startProxy call.
    classPath = setClassPath(originalInstallDir);
    System.setProperty(STRINGS[3], originalInstallDir);
  }
  
  @Override
  protected URL[] setClassPath(String installDir)
    throws MalformedURLException
  {
    // Collects files ending in the jar suffix directly inside one subdirectory of installDir,
    // without recursing, then appends one more fixed path.
    File f = new File(installDir + STRINGS[1]);
    List<File> allJars = new ArrayList();
    
    File[] files = f.listFiles();
    // listFiles returns null when the directory is missing or unreadable; the result then holds
    // only the fixed entry, so it always has at least one URL.
    if (files != null) {
      for (File fileName : files) {
        if ((fileName.getName().endsWith(STRINGS[0])) && (!fileName.isDirectory()))
          allJars.add(fileName);
      }
    }
    allJars.add(new File(installDir + STRINGS[2]));
    
    // Example: two jars found gives three URLs in listing order, with the fixed entry last.
    URL[] arr = new URL[allJars.size()];
    int pos = 0;
    for (File fileName : allJars) {
      arr[(pos++)] = fileName.toURI().toURL();
    }
    return arr;
  }
  
  public PHPAgentProtobufs.StartNodeResponse.Builder startProxy(Properties contextProperties) throws Exception
  {
    int flowMode = DynamicRulesManager_Factory.flowMode;
    
    PHPAgentProtobufs.StartNodeResponse.Builder builder = PHPAgentProtobufs.StartNodeResponse.newBuilder();
    boolean createAgent = false;
    ProxyNodeAgent newNodeAgent = null;
    String dSockPath = null;
    
    try
    {
      // While not enabled, the request's properties are used to create the initial custom start
      // agent before any node is built.
      if (!enabled) {
        createInitialCustomStartAgent(createString(contextProperties));
        logger.info(STRINGS[24]);
      }
      
      // A candidate agent is built for every request, numbered with the current counter, so that
      // its process identity can be computed; it is used only when nothing for that identity is
      // running or starting.
      newNodeAgent = new ProxyNodeAgent(nextAgentNum, new File(originalAgentRuntimeDir).getCanonicalPath(), this, contextProperties);
      
      ProcessIdentity key = newNodeAgent.getProcessIdentity();
      
      // Unlocked fast checks; a running identity skips all locking, and one already starting just
      // reports the existing agent's data socket path.
      if (!mapOfAgents.containsKey(key))
      {
        ProxyNodeAgent existingAgent = (ProxyNodeAgent)mapOfStartingAgents.get(key);
        if (existingAgent == null) {
          Object requestLock = null;
          synchronized (mapOfStartNodeRequestLocks) {
            requestLock = mapOfStartNodeRequestLocks.get(key);
            if (requestLock == null) {
              requestLock = new Object();
              mapOfStartNodeRequestLocks.put(key, requestLock);
            }
          }
          // Second check under the per-identity lock: NodeStartTask registers the agent while
          // holding this same lock, so a node that finished starting in between is answered as
          // running.
          synchronized (requestLock) {
            if (!mapOfAgents.containsKey(key)) {
              logger.info(LogMessageBuilder.format(STRINGS[16], newNodeAgent.getApplicationName(), newNodeAgent.getTierName(), newNodeAgent.getNodeName()));
              existingAgent = (ProxyNodeAgent)mapOfStartingAgents.get(key);
              if (existingAgent != null) {
                dSockPath = existingAgent.getDataSocketDirPath();
                logger.info(STRINGS[20] + existingAgent.getProcessIdentity().toString() + STRINGS[6] + dSockPath);
              } else {
                // Preparation happens before the agent is recorded and scheduled, so its data
                // socket path is known and can be returned at once, before the node runs.
                BootstrapSupport.prepareNode(newNodeAgent, contextProperties);
                dSockPath = newNodeAgent.getDataSocketDirPath();
                logger.info(STRINGS[25] + key.toString() + STRINGS[4] + dSockPath);
                mapOfStartingAgents.put(key, newNodeAgent);
                
                NodeStartTask nodeStartTask = new NodeStartTask(this, newNodeAgent);
                // With zero delay the task can run at any time, but its run blocks on the same
                // lock until this block releases it.
                AgentConfiguration.getScheduler().schedule(nodeStartTask, 0L, AgentTimeUnit.MILLISECONDS);
              }
            }
            else {
              createAgent = true;
            }
          }
        } else {
          dSockPath = existingAgent.getDataSocketDirPath();
          logger.info(STRINGS[9] + existingAgent.getProcessIdentity().toString() + STRINGS[10] + dSockPath);
        }
      } else {
        createAgent = true;
      }
      if (createAgent) {
        if (logger.isDebugEnabled()) {
          logger.debug(STRINGS[13]);
        }
        
        ProxyNodeAgent existingNodeAgent = (ProxyNodeAgent)mapOfAgents.get(key);
        if (existingNodeAgent != null) {
          dSockPath = existingNodeAgent.getDataSocketDirPath();
          ClassLoader cl = existingNodeAgent.getClassLoader();
          
          // Fetch the running node's configuration through its own class loader.
          Class<?> bootstrapClass = cl.loadClass(STRINGS[5]);
          Class<?> nodeResponseClasss = cl.loadClass(STRINGS[11]);
          Class<?> nodeAgentClasss = cl.loadClass(STRINGS[21]);
          
          // Calls a static no-argument method of one node class to get the object, then a method
          // of a second class taking a long, passed -1 (an int widened by reflection).
          Object nodeObject = nodeResponseClasss.getMethod(STRINGS[22], new Class[0]).invoke(null, new Object[0]);
          nodeAgentClasss.getMethod(STRINGS[17], new Class[] { Long.TYPE }).invoke(nodeObject, new Object[] { Integer.valueOf(-1) });
          
          Object resp = nodeAgentClasss.getMethod(STRINGS[14], new Class[0]).invoke(nodeObject, new Object[0]);
          // A static no-argument method of the bootstrap class supplies the instance whose method
          // turns the response object into bytes, which are parsed as a protobuf ConfigResponse.
          byte[] ret = (byte[])bootstrapClass.getMethod(STRINGS[12], new Class[] { nodeResponseClasss }).invoke(bootstrapClass.getMethod(STRINGS[15], new Class[0]).invoke(null, new Object[0]), new Object[] { resp });
          builder.setConfigResponse(PHPAgentProtobufs.ConfigResponse.parseFrom(ret));
          if (flowMode != 0) {
            logger.error(STRINGS[18] + key);
          }
        } else {
          // An identity present in the map with no agent value gets only this log and the default
          // path.
          logger.error(STRINGS[18] + key);
        }
      }
      
      return builder;
    }
    catch (Exception e) {
      // On any failure the candidate is dropped from both agent maps and stopped, and the builder
      // is returned instead of rethrowing.
      logger.error(STRINGS[19], e);
      if ((newNodeAgent != null) && (newNodeAgent.getProcessIdentity() != null)) {
        mapOfStartingAgents.remove(newNodeAgent.getProcessIdentity());
        mapOfAgents.remove(newNodeAgent.getProcessIdentity());
      }
      stopProxyNode(newNodeAgent);
      return builder;
    } finally {
      // Applied on every outcome; a null path, as on failure, falls back to a fixed default
      // string.
      if (dSockPath != null) {
        builder.setDataSocketDirPath(dSockPath);
        if (flowMode != 0) {
          builder.setDataSocketDirPath(STRINGS[8]);
        }
      } else {
        builder.setDataSocketDirPath(STRINGS[8]);
      }
    }
  }
  
  /**
   * Stop failures are logged, not thrown, so the failure path in startProxy still returns its
   * builder.
   */
  public void stopProxyNode(ProxyNodeAgent proxyNodeAgent) {
    try {
      if (proxyNodeAgent != null) {
        proxyNodeAgent.stop();
      }
    } catch (Exception e) {
      logger.error(STRINGS[26], e);
    }
  }
  
  /**
   * Package-level accessors through which NodeStartTask reads fields that this class inherits from
   * its superclass.
   */
  static JavaSpecificMap agentsToCheck(ProxyMultiNodeManager manager) {
    return manager.mapOfAgents;
  }
  
  static URL[] appDriverClassPathToCheck(ProxyMultiNodeManager manager) {
    return manager.appDriverClassPath;
  }
  
  static String driverClassNameToCheck(ProxyMultiNodeManager manager) {
    return manager.driverClassName;
  }
  
  static URL[] appDriverClassPathOf(ProxyMultiNodeManager manager) {
    return manager.appDriverClassPath;
  }
  
  static String driverClassNameOf(ProxyMultiNodeManager manager) {
    return manager.driverClassName;
  }
  
  static URL[] classPathOf(ProxyMultiNodeManager manager) {
    return manager.classPath;
  }
  
  static String agentRuntimeDirOf(ProxyMultiNodeManager manager) {
    return manager.originalAgentRuntimeDir;
  }
  
  static String baseNodeNameOf(ProxyMultiNodeManager manager) {
    return manager.baseNodeName;
  }
  
  static JavaSpecificMap agentsToUpdate(ProxyMultiNodeManager manager) {
    return manager.mapOfAgents;
  }
  
  /**
   * Post-increment: with nextAgentNum at 3 it becomes 4 and 3 is returned, a value NodeStartTask
   * ignores.
   */
  static int incrementNextAgentNum(ProxyMultiNodeManager manager) {
    return manager.nextAgentNum++;
  }
}
