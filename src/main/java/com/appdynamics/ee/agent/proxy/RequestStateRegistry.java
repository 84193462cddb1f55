/*
 * Keeps one RequestState per thread id in an expiring map shared through static methods, and
 * supplies the SnapshotManager that RequestState uses to create snapshot entries. getOrCreateState
 * takes a thread's state out of the map: an existing state is finished and returned, while a
 * missing one is replaced by a fresh enabled state that stays cached. finishState turns on call
 * stack collection, passing the state's urgency, when a snapshot was requested but no graph was
 * sent, and logs the outcome at debug level. keyCache holds strings keyed by the decimal thread
 * id, and that entry is dropped on each getOrCreateState call.
 */
package com.appdynamics.ee.agent.proxy;

import appdynamics.pb.PHPAgentProtobufs;

import com.fenvetra.ee.agent.appagent.services.snapshot.SnapshotManager;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.instrumentation.DynamicRulesManager_Factory;
import com.fenvetra.ee.agent.configuration.AgentConfiguration;
import com.fenvetra.ee.agent.util.BoundedCache;
import com.fenvetra.ee.agent.util.NonNullLong;
import com.fenvetra.util.org.apache.log4j.Logger;

public final class RequestStateRegistry
{
  static final Logger LOG;
  /**
   * Keyed by the thread id wrapped in NonNullLong; the static initializer builds it with the agent
   * scheduler and two arguments of 60000.
   */
  private static final ExpiringMap<NonNullLong, RequestState> cache;
  private static final BoundedCache<String, String> keyCache;
  /**
   * Set through setSnapshotManager; read by finishState and by RequestState.createSnapshot.
   */
  private static SnapshotManager snapshotManager;
  private static final String[] strings;

  public static void setSnapshotManager(SnapshotManager manager)
  {
    snapshotManager = manager;
  }

  public static BoundedCache<String, String> getKeyCache()
  {
    return keyCache;
  }

  public static RequestState getState(long threadId)
  {
    return cache.get(new NonNullLong(Long.valueOf(threadId)));
  }

  public static void putState(long threadId, RequestState state)
  {
    cache.put(new NonNullLong(Long.valueOf(threadId)), state);
  }

  public static RequestState loadState(long threadId)
  {
    return getOrCreateState(new NonNullLong(Long.valueOf(threadId)));
  }

  // Returns the state cached before this call, or null when a new one was stored.
  public static RequestState getOrCreateState(NonNullLong threadId)
  {
    int i = DynamicRulesManager_Factory.branchCounter;
    if (LOG.isDebugEnabled()) {
      LOG.debug(strings[3] + threadId.getValue());
    }

    // remove takes the state out, so a found state is finished here and not cached again.
    RequestState toReturn = cache.remove(threadId);
    if (toReturn == null) {
      // A new state is enabled and cached, and null is returned for it. A second call for the same
      // thread then finds that state, finishes it and returns it.
      RequestState created = new RequestState();
      created.setEnabled(true);
      putState(threadId.getValue().longValue(), created);
      if (i != 0) {
        DynamicRulesManager_Factory.branchToggle = !DynamicRulesManager_Factory.branchToggle;
        finishState(toReturn);
      }
    }
    else {
      finishState(toReturn);
    }

    // This runs on both branches; for example, thread 42 drops the key "42".
    keyCache.remove(String.valueOf(threadId.getValue().longValue()));

    return toReturn;
  }

  public static void finishState(RequestState state) {
    int i = DynamicRulesManager_Factory.branchCounter;
    if (LOG.isDebugEnabled()) {
      LOG.debug(strings[2]);
    }

    finish: {
      // Collection is turned on only while a requested snapshot still has no graph; the urgent
      // flag is the value passed.
      if ((RequestState.isSnapshotRequested(state)) && (!RequestState.isGraphSent(state))) {
        snapshotManager.setCallStackCollection(RequestState.isUrgent(state));
        if (i == 0) {
          break finish;
        }
      }
      if (LOG.isDebugEnabled()) {
        PHPAgentProtobufs.BTInfoResponse originalRequest = state.getBtInfoResponse();
        // Logs 0 as the id when no BTInfoResponse was built.
        long btTransactionId = 0L;
        if (originalRequest != null) {
          btTransactionId = originalRequest.getRequestID();
        }
        if (!RequestState.isSnapshotRequested(state)) {
          LOG.debug(strings[0] + btTransactionId);
          if (i == 0) {
            break finish;
          }
        }

        if (RequestState.isGraphSent(state))
          LOG.debug(strings[1] + btTransactionId);
      }
    }
    if (DynamicRulesManager_Factory.branchToggle) {
      i++;
      DynamicRulesManager_Factory.branchCounter = i;
    }
  }

  static SnapshotManager getSnapshotManager()
  {
    return snapshotManager;
  }

  static
  {
    // Decodes the string table.
    String[] decoded = new String[4];
    // Uses the same scheme as RequestState with a different key cycle: state -1 fills slot 0,
    // states 0 and 1 fill slots 1 and 2, and state 2 fills slot 3 and ends the loop.
    int slot = 0;
    String encoded = "";
    int state = -1;
    decode: while (true) {
      char[] chars = encoded.toCharArray();
      for (int index = 0; index < chars.length; index++) {
        int key;
        switch (index % 5) {
        case 0:
          key = 22; break;
        case 1:
          key = 43; break;
        case 2:
          key = 26; break;
        case 3:
          key = 99; break;
        default:
          key = 16;
        }
        chars[index] = (char)(chars[index] ^ key);
      }
      String value = new String(chars).intern();
      switch (state) {
      case 0:
        decoded[slot] = value;
        slot = 2;
        encoded = "";
        state = 1;
        break;
      case 1:
        decoded[slot] = value;
        slot = 3;
        encoded = "";
        state = 2;
        break;
      case 2:
        decoded[slot] = value;
        break decode;
      default:
        decoded[slot] = value;
        slot = 1;
        encoded = "";
        state = 0;
      }
    }
    strings = decoded;

    // The logger name is decoded with the same key cycle before LOG is created.
    char[] loggerName = "".toCharArray();
    for (int index = 0; index < loggerName.length; index++) {
      int key;
      switch (index % 5) {
      case 0:
        key = 22; break;
      case 1:
        key = 43; break;
      case 2:
        key = 26; break;
      case 3:
        key = 99; break;
      default:
        key = 16;
      }
      loggerName[index] = (char)(loggerName[index] ^ key);
    }
    LOG = Logger.getLogger(new String(loggerName).intern());

    // LOG, strings and cache are all assigned during class initialization, which finishes before
    // any static method of this class can run.
    cache = new ExpiringMap<>(AgentConfiguration.getScheduler(), 60000L, 60000L);

    keyCache = new BoundedCache(20, 200);
  }
}
