/*
 * Base for the collection interceptors. onMethodBeginTracked drops calls made during shutdown,
 * from AgentThread threads, while InterceptorGuard is active, while the transaction registry is
 * busy, or while the thread is already inside an intercepted call; only then does it run the
 * subclass intercept. A per-thread sentinel is set before intercept and removed in
 * onMethodEndTracked.
 */
package com.fenvetra.ee.agent.appagent.services.objectmonitor.memory.collections;

import com.fenvetra.ee.agent.appagent.kernel.AgentContext2;
import com.fenvetra.ee.agent.appagent.services.bciengine.AbstractInterceptor;
import com.fenvetra.ee.agent.appagent.services.bciengine.InterceptorGuard;
import com.fenvetra.ee.agent.util.AgentThread;

public abstract class CollectionInterceptor extends AbstractInterceptor
{
  private static Object sentinel = new Object();

  /**
   * Holds sentinel while an intercepted call is in progress on this thread; a non-null value makes
   * nested hooks return early.
   */
  private static ThreadLocal<Object> tl = new ThreadLocal();

  public Object onMethodBeginTracked(Object referenceObject, String referenceType, String methodName, Object[] arguments, int hookId)
  {
    if ((AgentContext2.getInstance().isShuttingDown()) || (isInstrumentationThread(Thread.currentThread())) || (InterceptorGuard.isActive()) || (transactionRegistry.isBusy()) || (tl.get() != null))
    {
      return null;
    }
    // The sentinel is set before intercept, so collection operations that intercept itself
    // performs hit the guard and are not reported again.
    tl.set(sentinel);
    intercept(referenceObject, referenceType, methodName, arguments, hookId);
    return null;
  }

  private boolean isInstrumentationThread(Thread t) {
    return t instanceof AgentThread;
  }

  public void onMethodEndTracked(Object ot, Object returnValue, String referenceType, String methodName, Object[] arguments, Throwable exception, Object state, int hookId)
  {
    // This clears the sentinel unconditionally, whether or not the matching begin call set it.
    clearReentryGuard();
  }

  protected void clearReentryGuard()
  {
    tl.remove();
  }

  /**
   * This must return true. Otherwise the sentinel would never be removed, and every later
   * intercepted call on this thread would be skipped.
   */
  public boolean shouldCallOnMethodEnd() {
    return true;
  }

  protected abstract Object intercept(Object paramObject, String paramString1, String paramString2, Object[] paramArrayOfObject, int paramInt);
}
