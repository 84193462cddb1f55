package com.appdynamics.ee.agent.proxy.bootstrap.multiagent;

import com.appdynamics.ee.agent.proxy.bootstrap.BootstrapSupport;
import com.appdynamics.ee.agent.proxy.kernel.Proxy;
import com.fenvetra.ee.agent.appagent.services.multiagentmanager.ChildAgent;
import com.fenvetra.ee.agent.appagent.services.multiagentmanager.ProcessIdentity;

import java.io.IOException;
import java.net.URL;
import java.net.URLClassLoader;
import java.util.HashMap;
import java.util.Map;
import java.util.Properties;

/**
 * One node of the proxy: the agent classes loaded apart in their own class loader, serving the
 * agents of one application, tier and node through the sockets in the node's data socket directory.
 */
public class ProxyNodeAgent
  extends ChildAgent
{
  /**
   * The node's entry class, named rather than referenced: it is loaded only by the node's own class
   * loader, so the manager's class loader never loads the agent service behind it.
   */
  static final String BRIDGE_CLASS = "com.appdynamics.ee.agent.proxy.ProxyBridge";

  private final int agentNumber;
  private final Properties properties;
  private volatile String dataSocketDirPath;
  private volatile URLClassLoader classLoader;

  public ProxyNodeAgent(int agentNumber, String runtimeDir, ProxyMultiNodeManager manager, Properties properties)
  {
    super(agentNumber, runtimeDir, manager, properties, false);
    this.agentNumber = agentNumber;
    this.properties = properties;
  }

  public int getAgentNumber()
  {
    return agentNumber;
  }

  public String getApplicationName()
  {
    return properties.getProperty(BootstrapSupport.APP_NAME);
  }

  public String getTierName()
  {
    return properties.getProperty(BootstrapSupport.TIER_NAME);
  }

  public String getNodeName()
  {
    return properties.getProperty(BootstrapSupport.NODE_NAME);
  }

  public String getDataSocketDirPath()
  {
    return dataSocketDirPath;
  }

  public void setDataSocketDirPath(String dataSocketDirPath)
  {
    this.dataSocketDirPath = dataSocketDirPath;
  }

  public ProcessIdentity getProcessIdentity()
  {
    return getIdentity();
  }

  public ClassLoader getClassLoader()
  {
    return classLoader;
  }

  /**
   * Loads the agent classes in a class loader of the node's own and starts the node's sockets
   * in its data socket directory, or on the proxy's ports when it was started with a runtime port.
   */
  public void start(URL[] classPath, String runtimeDir, String baseNodeName)
    throws Exception
  {
    URLClassLoader loader = new URLClassLoader(classPath, ClassLoader.getSystemClassLoader().getParent());
    try {
      Map<String, String> config = new HashMap<String, String>();
      for (String name : properties.stringPropertyNames()) {
        config.put(name, properties.getProperty(name));
      }
      Class<?> support = loader.loadClass(BootstrapSupport.class.getName());
      support.getMethod("useDirectory", String.class).invoke(null, dataSocketDirPath);
      if (Proxy.useExplicitEndpoints()) {
        support.getMethod("useRuntime", int.class).invoke(null, Proxy.getBasePort());
      }
      loader.loadClass(BRIDGE_CLASS).getMethod("start", Map.class).invoke(null, config);
    } catch (Throwable t) {
      try {
        loader.close();
      } catch (IOException e) {
        t.addSuppressed(e);
      }
      throw t;
    }
    classLoader = loader;
  }

  public void stop()
    throws Exception
  {
    URLClassLoader loader = classLoader;
    if (loader != null) {
      classLoader = null;
      try {
        loader.loadClass(BRIDGE_CLASS).getMethod("stop").invoke(null);
      } finally {
        try {
          loader.close();
        } catch (IOException e) {
          ProxyMultiNodeManager.logger.warn("closing the class loader of node " + agentNumber + " failed", e);
        }
      }
    }
  }
}
