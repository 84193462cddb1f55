/*
 * Pairs a business transaction with a list of caller chain entries; both fields are final, and the
 * constructors either adopt a given ListWrapper as that list or start with a new list from
 * CollectionUtils.
 */
package com.appdynamics.ee.agent.proxy;

import com.fenvetra.ee.agent.appagent.services.transactionmonitor.nonboot.spi.BusinessTransaction2;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.nonboot.spi.CallerChainEntry;
import com.fenvetra.ee.agent.util.CollectionUtils;
import com.fenvetra.ee.util.javaspecific.ListWrapper;

import java.util.List;

class InterceptorChain
{
  final BusinessTransaction2 provider;
  final List<CallerChainEntry> interceptors;
  
  private InterceptorChain(BusinessTransaction2 provider, List<CallerChainEntry> interceptors)
  {
    this.provider = provider;
    this.interceptors = interceptors;
  }
  
  InterceptorChain(BusinessTransaction2 provider, ListWrapper<CallerChainEntry> interceptors) {
    // The cast needs the ListWrapper instance to also be a List; the same object becomes the
    // field.
    this(provider, (List) interceptors);
  }
  
  InterceptorChain(BusinessTransaction2 provider) {
    this(provider, CollectionUtils.newList()); }
}
