/*
 * Registers dynamic MBeans with a JMX MBean server and remembers each registration so it can later
 * be found or removed. The server set is looked up once and cached in servers: every server known
 * to MBeanServerFactory, or the platform server when there are none. registerBean picks the server
 * whose default domain equals the name's domain, falling back to the first server, and records a
 * RegisteredMBean holding a proxy; unregisterBean undoes this. The other lookups read the same
 * server cache and registration map.
 */
package com.fenvetra.ee.agent.appagent.kernel;

import com.fenvetra.ee.agent.appagent.kernel.spi.IDynamicMBeanBase;
import com.fenvetra.ee.agent.appagent.kernel.spi.RegistrationListener;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.instrumentation.DynamicRulesManager_Factory;
import com.fenvetra.ee.agent.util.BoundedCache;
import com.fenvetra.util.org.apache.log4j.Logger;

import java.lang.management.ManagementFactory;
import java.lang.reflect.Proxy;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.concurrent.ConcurrentHashMap;

import javax.inject.Inject;
import javax.inject.Singleton;
import javax.management.MBeanServer;
import javax.management.MBeanServerFactory;
import javax.management.ObjectName;

@Singleton
class MBeanRegistry
{
  private static Logger logger;
  /**
   * Computed once by getDefaultDomains and reused after that; volatile so other threads see the
   * array once it is written.
   */
  private volatile String[] defaultDomains;
  /**
   * Keyed by the name the server actually assigned; the BoundedCache is created with 500 as its
   * first argument.
   */
  private final ConcurrentHashMap<ObjectName, RegisteredMBean> registrations = new BoundedCache(500, messages[1], messages[2]);
  /**
   * Filled lazily by findServers and never cleared, so servers created after the first lookup are
   * not seen.
   */
  private volatile MBeanServer[] servers;
  private static final String[] messages;
  
  static
  {
    String[] arrayOfEncoded = { "", "", "", "", "", "", "", "", "", "", "" };
    String[] arrayOfString = new String[11];
    // All 11 entries are set at class load, before any instance exists, so the registrations
    // initializer can already read messages[1] and messages[2].
    for (int i = 0; i < arrayOfString.length; i++) {
      arrayOfString[i] = decode(arrayOfEncoded[i]);
    }
    messages = arrayOfString;
    logger = Logger.getLogger(decode(""));
  }
  
  // Decodes an obfuscated string constant
  private static String decode(String paramString)
  {
    char[] arrayOfChar = paramString.toCharArray();
    for (int i = 0; i < arrayOfChar.length; i++)
    {
      int j;
      switch (i % 5)
      {
      case 0: 
        j = 45;
        break;
      case 1: 
        j = 16;
        break;
      case 2: 
        j = 6;
        break;
      case 3: 
        j = 10;
        break;
      default: 
        j = 96;
      }
      arrayOfChar[i] = (char)(arrayOfChar[i] ^ j);
    }
    return new String(arrayOfChar).intern();
  }
  
  @Inject
  MBeanRegistry() {}
  
  /**
   * Returns the name the server registered, or null when no server is found or registration
   * throws; every exception is logged and swallowed, so callers must check for null.
   */
  public ObjectName registerBean(IDynamicMBeanBase paramIDynamicMBeanBase, ObjectName paramObjectName, RegistrationListener paramRegistrationListener)
  {
    ObjectName localObjectName = null;
    String str = paramObjectName.getDomain();
    MBeanServer localMBeanServer = findServerByDomain(str);
    if (logger.isDebugEnabled())
    {
      logger.debug(messages[4] + str + " " + localMBeanServer);
      logger.debug(messages[7] + (this.servers != null ? Integer.valueOf(this.servers.length) : messages[3]));
    }
    // Fall back to the first known server when none matches the domain
    if ((localMBeanServer == null) && (this.servers != null) && (this.servers.length > 0)) {
      localMBeanServer = this.servers[0];
    }
    if (localMBeanServer == null) {
      logger.warn(messages[8] + paramObjectName + "");
    }
    if (localMBeanServer != null) {
      try
      {
        // The server may assign a different name than the one requested, so the name from the
        // returned ObjectInstance is used for logging, the map key and the proxy.
        localObjectName = localMBeanServer.registerMBean(paramIDynamicMBeanBase, paramObjectName).getObjectName();
        logger.info(messages[6] + localObjectName.toString() + messages[9]);
        // The stored handle is a proxy implementing IDynamicMBeanBase whose calls go to an
        // MBeanInvocationHandler built from this server and name, not to the bean object passed
        // in.
        IDynamicMBeanBase localIDynamicMBeanBase = createProxy(localMBeanServer, localObjectName);
        this.registrations.put(localObjectName, new RegisteredMBean(localObjectName, localMBeanServer, localIDynamicMBeanBase, paramRegistrationListener));
        localIDynamicMBeanBase.setObjectName(localObjectName);
      }
      catch (Exception localException)
      {
        logger.error(messages[10] + localException.toString() + messages[5] + paramObjectName.toString(), localException);
      }
    }
    return localObjectName;
  }
  
  /**
   * Only names registered through this registry are found; any other name gives null.
   */
  MBeanServer findServer(ObjectName paramObjectName)
  {
    RegisteredMBean localRegisteredMBean = this.registrations.get(paramObjectName);
    if (localRegisteredMBean != null) {
      return RegisteredMBean.serverOf(localRegisteredMBean);
    }
    return null;
  }
  
  MBeanServer findServerByDomain(String paramString)
  {
    MBeanServer localMBeanServer = null;
    findServers();
    if (this.servers != null)
    {
      for (MBeanServer localServer : this.servers) {
        // Exact, case-sensitive match on the default domain, and the first match in array order
        // wins; with no match null is returned, and registerBean then applies its fallback.
        if (paramString.equals(localServer.getDefaultDomain())) {
          return localServer;
        }
      }
      return localMBeanServer;
    }
    return localMBeanServer;
  }
  
  MBeanServer[] findServers()
  {
    if (this.servers == null)
    {
      // A null agent id asks for every MBeanServer registered with MBeanServerFactory.
      List localList = MBeanServerFactory.findMBeanServer(null);
      if ((localList == null) || (localList.isEmpty())) {
        // With no servers registered, the JVM's platform MBean server becomes the only entry.
        localList = Collections.singletonList(ManagementFactory.getPlatformMBeanServer());
      }
      if ((localList != null) && (localList.size() > 0)) {
        // Two threads making the first call together may both do the lookup, and each writes a
        // fresh array to the volatile field.
        this.servers = ((MBeanServer[])localList.toArray(new MBeanServer[localList.size()]));
      }
    }
    return this.servers;
  }
  
  private IDynamicMBeanBase createProxy(MBeanServer paramMBeanServer, ObjectName paramObjectName)
  {
    return (IDynamicMBeanBase)Proxy.newProxyInstance(getClass().getClassLoader(), new Class[] { IDynamicMBeanBase.class }, new MBeanInvocationHandler(paramMBeanServer, paramObjectName));
  }
  
  /**
   * Names this registry does not hold are ignored.
   */
  public void unregisterBean(ObjectName paramObjectName)
  {
    RegisteredMBean localRegisteredMBean = this.registrations.get(paramObjectName);
    if (localRegisteredMBean != null)
    {
      try
      {
        localRegisteredMBean.getServer().unregisterMBean(paramObjectName);
      }
      catch (Exception localException)
      {
        logger.error(messages[0] + paramObjectName.toString(), localException);
      }
      // Removed even when the server's unregisterMBean throws, so a failed unregister is only
      // logged.
      this.registrations.remove(paramObjectName);
    }
  }
  
  public String[] getDefaultDomains()
  {
    boolean breakEarly = DynamicRulesManager_Factory.breakLoops;
    if (this.defaultDomains == null)
    {
      // The HashSet drops duplicates and null domains are skipped, so servers with domains A, A
      // and null yield a single entry A; the array order follows the set and is not defined.
      HashSet localHashSet = new HashSet();
      findServers();
      if (this.servers != null)
      {
        MBeanServer[] arrayOfMBeanServer = this.servers;
        int i = arrayOfMBeanServer.length;
        for (int j = 0; j < i; j++)
        {
          String str = arrayOfMBeanServer[j].getDefaultDomain();
          if (str != null) {
            localHashSet.add(str);
          }
          // When DynamicRulesManager_Factory.breakLoops is true, the loop stops after the first
          // server, so only that server's domain is collected.
          if (breakEarly) {
            break;
          }
        }
        // Cached only when servers is non-null, and this same cached array is returned to every
        // caller.
        this.defaultDomains = ((String[])localHashSet.toArray(new String[localHashSet.size()]));
      }
    }
    return this.defaultDomains;
  }
  
  String listRegisteredNames()
  {
    boolean breakEarly = DynamicRulesManager_Factory.breakLoops;
    StringBuilder localStringBuilder = new StringBuilder();
    // Iterates over the live map, whose order is not defined; the separator literal is appended
    // only before the second and later names, and breakLoops limits the output to the first name.
    for (RegisteredMBean localRegisteredMBean : this.registrations.values())
    {
      if (localStringBuilder.length() > 0) {
        localStringBuilder.append("");
      }
      localStringBuilder.append(localRegisteredMBean.getObjectName().toString());
      if (breakEarly) {
        break;
      }
    }
    return localStringBuilder.toString();
  }
  
  static Logger getLogger()
  {
    return logger;
  }
}
