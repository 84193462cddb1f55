/*
 * Collects the one required input for a DaggerKernelComponent, the AgentContext6 kernel module,
 * and builds the component from it. setKernelModule must be called before build, and the component
 * then reads the module back through getKernelModule while wiring its providers.
 */
package com.fenvetra.ee.agent.appagent.kernel;

import dagger.internal.Preconditions;

public final class KernelComponentBuilder
{
  private AgentContext6 kernelModule;
  private static final String messageSuffix;
  
  // Decodes the obfuscated string constant
  static
  {
    char[] arrayOfChar = "".toCharArray();
    // Each char is XORed with a key chosen by its index modulo 5, so indices 0, 5 and 10 share one
    // key.
    for (int i = 0; i < arrayOfChar.length; i++)
    {
      int j;
      switch (i % 5)
      {
      case 0: 
        j = 15;
        break;
      case 1: 
        j = 122;
        break;
      case 2: 
        j = 72;
        break;
      case 3: 
        j = 66;
        break;
      default: 
        j = 102;
      }
      arrayOfChar[i] = (char)(arrayOfChar[i] ^ j);
    }
    messageSuffix = new String(arrayOfChar).intern();
  }
  
  public KernelComponent2 build()
  {
    // build fails fast with IllegalStateException when no module was set, and the message starts
    // with AgentContext6's canonical name.
    if (this.kernelModule == null) {
      throw new IllegalStateException(AgentContext6.class.getCanonicalName() + messageSuffix);
    }
    return new DaggerKernelComponent(this, null);
  }
  
  public KernelComponentBuilder setKernelModule(AgentContext6 paramAgentContext6)
  {
    // checkNotNull throws NullPointerException on null, so a null module is rejected here rather
    // than at build; a later call replaces the earlier module.
    this.kernelModule = Preconditions.checkNotNull(paramAgentContext6);
    return this;
  }
  
  private KernelComponentBuilder() {}
  
  static AgentContext6 getKernelModule(KernelComponentBuilder paramKernelComponentBuilder)
  {
    return paramKernelComponentBuilder.kernelModule;
  }
  
  KernelComponentBuilder(SyntheticConstructorMarker paramSyntheticConstructorMarker)
  {
    this();
  }
}
