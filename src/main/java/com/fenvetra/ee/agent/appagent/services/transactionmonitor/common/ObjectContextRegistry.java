package com.fenvetra.ee.agent.appagent.services.transactionmonitor.common;

import com.fenvetra.ee.agent.appagent.services.transactionmonitor.SessionMonitor;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.http.HttpSessionContext;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.http.RequestState;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.nonboot.spi.ExitPointLocationGroup;

import java.util.Map;
import java.util.WeakHashMap;

/**
 * The contexts the transaction monitor attaches to application objects (an application, an HTTP session,
 * a request, a callback or activity object). The objects are held weakly, so that the contexts go away
 * with them; {@link #clear(Object)} drops them at once.
 */
public class ObjectContextRegistry {

    /** Everything attached to one object. */
    private static final class Contexts {
        SessionMonitor session;
        CallStackContext callStack;
        ExitPointLocationGroup exitPointGroup;
        Object transaction;
        HttpSessionContext httpSession;
        CallbackContext callback;
        RequestState requestState;
        Object activity;

        boolean isEmpty() {
            return session == null && callStack == null && exitPointGroup == null && transaction == null
                    && httpSession == null && callback == null && requestState == null && activity == null;
        }
    }

    private final Map<Object, Contexts> contexts = new WeakHashMap<Object, Contexts>();

    public ObjectContextRegistry() {
    }

    public ObjectContextRegistry(TransactionMonitor monitor) {
    }

    private Contexts find(Object key) {
        return key == null ? null : this.contexts.get(key);
    }

    private Contexts findOrCreate(Object key) {
        Contexts c = this.contexts.get(key);
        if (c == null) {
            c = new Contexts();
            this.contexts.put(key, c);
        }
        return c;
    }

    private void dropIfEmpty(Object key, Contexts c) {
        if (c != null && c.isEmpty()) {
            this.contexts.remove(key);
        }
    }

    /**
     * Attaches a session monitor to the application unless one is attached already.
     *
     * @return the session monitor attached to the application after the call
     */
    public synchronized SessionMonitor attachSession(Object application, SessionMonitor sessionMonitor) {
        if (application == null) {
            return sessionMonitor;
        }
        Contexts c = findOrCreate(application);
        if (c.session == null) {
            c.session = sessionMonitor;
        }
        return c.session;
    }

    public synchronized SessionMonitor getSession(Object application) {
        Contexts c = find(application);
        return c == null ? null : c.session;
    }

    public synchronized void attachCallStack(Object httpSession, CallStackContext callStack) {
        if (httpSession != null) {
            findOrCreate(httpSession).callStack = callStack;
        }
    }

    public synchronized CallStackContext getCallStack(Object httpSession) {
        Contexts c = find(httpSession);
        return c == null ? null : c.callStack;
    }

    public synchronized void attachExitPointGroup(Object httpSession, ExitPointLocationGroup group) {
        if (httpSession != null) {
            findOrCreate(httpSession).exitPointGroup = group;
        }
    }

    /**
     * @param remove whether the group is detached from the session as it is read
     */
    public synchronized ExitPointLocationGroup getExitPointGroup(Object httpSession, boolean remove) {
        Contexts c = find(httpSession);
        if (c == null) {
            return null;
        }
        ExitPointLocationGroup group = c.exitPointGroup;
        if (remove) {
            c.exitPointGroup = null;
            dropIfEmpty(httpSession, c);
        }
        return group;
    }

    public synchronized void attachTransactionContext(Object httpSession, Object transaction) {
        if (httpSession != null) {
            findOrCreate(httpSession).transaction = transaction;
        }
    }

    public synchronized Object getTransactionContext(Object httpSession) {
        Contexts c = find(httpSession);
        return c == null ? null : c.transaction;
    }

    public synchronized void attachHttpSession(Object httpSession, HttpSessionContext httpSessionContext) {
        if (httpSession != null) {
            findOrCreate(httpSession).httpSession = httpSessionContext;
        }
    }

    public synchronized HttpSessionContext getHttpSession(Object httpSession) {
        Contexts c = find(httpSession);
        return c == null ? null : c.httpSession;
    }

    public synchronized void attachCallback(Object key, CallbackContext callback) {
        if (key != null) {
            findOrCreate(key).callback = callback;
        }
    }

    /** Detaches and returns the callback context registered for the object. */
    public synchronized CallbackContext removeCallback(Object key) {
        Contexts c = find(key);
        if (c == null) {
            return null;
        }
        CallbackContext callback = c.callback;
        c.callback = null;
        dropIfEmpty(key, c);
        return callback;
    }

    public synchronized RequestState getRequestState(Object request) {
        Contexts c = find(request);
        return c == null ? null : c.requestState;
    }

    public synchronized void removeRequestState(Object request) {
        Contexts c = find(request);
        if (c != null) {
            c.requestState = null;
            dropIfEmpty(request, c);
        }
    }

    /** Registers the activity (a transaction info, or an ActivityHolder wrapping one) of the object. */
    public synchronized void attachActivity(Object key, Object activity) {
        if (key != null) {
            findOrCreate(key).activity = activity;
        }
    }

    /**
     * @param remove whether the activity is detached from the object as it is read
     */
    public synchronized Object getActivity(Object key, boolean remove) {
        Contexts c = find(key);
        if (c == null) {
            return null;
        }
        Object activity = c.activity;
        if (remove) {
            c.activity = null;
            dropIfEmpty(key, c);
        }
        return activity;
    }

    /** Removes everything attached to the object. */
    public synchronized void clear(Object key) {
        if (key != null) {
            this.contexts.remove(key);
        }
    }
}
