/*
 * Wraps an optional AppTierNodeDeterminerImpl and forwards each IAppTierNodeDeterminer call to it
 * when it exists; without it, calls return null or false, or throw UnsupportedOperationException.
 * Whether the implementation is used is decided once, in the static initialiser, by
 * isAgentJarAvailable. That method looks at the URLClassLoader that loaded this class and checks
 * whether any class path entry ends with messages[3]. If none does, it appends the file named
 * messages[2], taken from the same directory as this class's code source, to that loader through
 * reflection. The constructor then creates the delegate, or prints messages[1] and leaves the
 * delegate null, so callers must be ready for null results.
 */
package com.fenvetra.ee.agent.appagent.kernel;

import com.fenvetra.ee.agent.appagent.IAppTierNodeDeterminer;
import com.fenvetra.ee.agent.appagent.ModifiedClassDefinition;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.instrumentation.DynamicRulesManager_Factory;

import java.io.File;
import java.lang.reflect.Method;
import java.net.URL;
import java.net.URLClassLoader;
import java.util.Collection;

public class AppTierNodeDeterminer
  implements IAppTierNodeDeterminer
{
  public static final String agentJarSuffix;
  public static final String controllerConfigFileName;
  private static final boolean agentJarLoaded;
  private IAppTierNodeDeterminer delegate;
  private static final String[] messages;
  
  static
  {
    agentJarSuffix = decode("");
    controllerConfigFileName = decode("");
    // messages must be set before isAgentJarAvailable runs, because that method reads messages[2]
    // and messages[3]; if the order were swapped, those reads would throw NullPointerException,
    // which the method catches, and agentJarLoaded would end up false.
    messages = new String[] { decode(""), decode(""), decode(""), decode("") };
    // Computed once per class load, so every instance sees the same result.
    agentJarLoaded = isAgentJarAvailable();
  }
  
  public AppTierNodeDeterminer()
  {
    if (agentJarLoaded)
    {
      this.delegate = new AppTierNodeDeterminerImpl();
      if (!DynamicRulesManager_Factory.fallThrough) {
        return;
      }
    }
    // Reached when agentJarLoaded is false; the null delegate is what every forwarding method
    // tests.
    System.out.println(messages[1]);
    this.delegate = null;
  }
  
  @Override
  public void setControllerConfigFile(String path)
  {
    if (this.delegate != null) {
      this.delegate.setControllerConfigFile(path);
    }
  }
  
  @Override
  public String[] getAppTierNode()
  {
    if (this.delegate != null) {
      return this.delegate.getAppTierNode();
    }
    // Returns null rather than an empty array when no implementation is loaded.
    return null;
  }
  
  @Override
  public boolean isCompatibleWithJavaAgent(String javaAgentVersion)
  {
    if (this.delegate != null) {
      return this.delegate.isCompatibleWithJavaAgent(javaAgentVersion);
    }
    return false;
  }
  
  @Override
  public Object executeGenericFunction(String name, Object... args)
    throws UnsupportedOperationException
  {
    if (this.delegate != null) {
      return this.delegate.executeGenericFunction(name, args);
    }
    // Unlike the other forwarding methods, which fall back to a default value, this one throws
    // when there is no delegate.
    throw new UnsupportedOperationException();
  }
  
  @Override
  public boolean supportsBootstrapClassPath()
  {
    if (this.delegate != null) {
      return this.delegate.supportsBootstrapClassPath();
    }
    return false;
  }
  
  @Override
  public Collection<ModifiedClassDefinition> getModifiedClassDefinitions()
  {
    if (this.delegate != null) {
      return this.delegate.getModifiedClassDefinitions();
    }
    return null;
  }
  
  private static boolean isAgentJarAvailable()
  {
    boolean present = false;
    try
    {
      ClassLoader contextLoader = AppTierNodeDeterminer.class.getClassLoader();
      // Only a URLClassLoader offers getURLs; for any other loader the whole check is skipped and
      // present stays false.
      if ((contextLoader instanceof URLClassLoader))
      {
        URLClassLoader urlClassLoader = (URLClassLoader)contextLoader;
        URL[] urls = urlClassLoader.getURLs();
        if (urls != null)
        {
          boolean found = false;
          for (URL url : urls)
          {
            String urlFileName = url.getFile();
            if (urlFileName != null) {
              // A matching entry means the implementation is already reachable through this
              // loader, so the loop stops and nothing is added.
              if (urlFileName.endsWith(messages[3]))
              {
                present = true;
                found = true;
                break;
              }
            }
          }
          if (!found)
          {
            // add the jar lying next to this one to the loader's class path
            String mainJarNameWithPath = AppTierNodeDeterminer.class.getProtectionDomain().getCodeSource().getLocation().getFile();
            File mainJarFile = new File(mainJarNameWithPath);
            // The file is resolved in the parent directory of this class's code source location;
            // URL.getFile does not decode the path, so percent-escapes such as %20 stay in it.
            File agentJarFile = new File(mainJarFile.getParent(), messages[2]);
            if (agentJarFile.exists()) {
              addUrlToLoader(urlClassLoader, agentJarFile);
            }
            // present is set here whether or not the file existed and was added.
            present = true;
          }
        }
      }
    }
    catch (Throwable t)
    {
      // Any failure, for example a null code source or a reflective call that is refused, is
      // printed to stderr; present keeps the value it had, which is false on every path that can
      // throw here.
      t.printStackTrace(System.err);
    }
    return present;
  }
  
  private static void addUrlToLoader(URLClassLoader loader, File urlFile)
    throws Exception
  {
    Class<?> urlClassLoaderClass = URLClassLoader.class;
    // getDeclaredMethod also finds non-public methods, so the one-URL method named messages[0] is
    // looked up on URLClassLoader itself and made accessible for the call.
    Method addUrlMethod = urlClassLoaderClass.getDeclaredMethod(messages[0], new Class[] { URL.class });
    boolean er = addUrlMethod.isAccessible();
    addUrlMethod.setAccessible(true);
    try
    {
      addUrlMethod.invoke(loader, new Object[] { urlFile.toURI().toURL() });
    }
    finally
    {
      // The finally block restores the earlier accessible flag even when invoke throws.
      addUrlMethod.setAccessible(er);
    }
  }
  
  @Override
  public boolean supportsDottedJavaAgentVersion()
  {
    if (this.delegate != null) {
      return this.delegate.supportsDottedJavaAgentVersion();
    }
    return false;
  }
  
  // XOR-decodes an obfuscated string constant
  private static String decode(String encoded)
  {
    char[] chars = encoded.toCharArray();
    for (int i = 0; i < chars.length; i++)
    {
      switch (i % 5)
      {
      case 0: 
        chars[i] = (char)(chars[i] ^ 0x3F);
        break;
      case 1: 
        chars[i] = (char)(chars[i] ^ 0x15);
        break;
      case 2: 
        chars[i] = (char)(chars[i] ^ 0x36);
        break;
      case 3: 
        chars[i] = (char)(chars[i] ^ 0x6);
        break;
      default: 
        chars[i] = (char)(chars[i] ^ 0x45);
      }
    }
    return new String(chars).intern();
  }
}
