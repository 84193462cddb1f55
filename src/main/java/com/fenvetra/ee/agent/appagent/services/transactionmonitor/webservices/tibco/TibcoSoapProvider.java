/*
 * A stateless singleton that gives each intercepted SOAP call a TibcoInvocationContext made from
 * the target and the message argument.
 */
package com.fenvetra.ee.agent.appagent.services.transactionmonitor.webservices.tibco;

import com.fenvetra.ee.agent.appagent.services.transactionmonitor.webservices.InvocationContext;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.webservices.InvocationContextFactory;

import javax.inject.Inject;
import javax.inject.Singleton;

@Singleton
public class TibcoSoapProvider
  implements InvocationContextFactory
{
  @Inject
  public TibcoSoapProvider()
  {
  }

  @Override
  public InvocationContext createContext(Object target, String className, String methodName, Object[] args)
  {
    // With null args or fewer than two, the context is still created, with a null message; args[0]
    // is never used.
    return (args != null) && (args.length > 1) ? new TibcoInvocationContext(target, args[1]) : new TibcoInvocationContext(target, null);
  }
}
