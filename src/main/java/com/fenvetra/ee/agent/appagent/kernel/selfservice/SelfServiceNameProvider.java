/*
 * Builds and applies a self-service name from the detected main class or server type, the local
 * host name and an instance counter. refresh does work only while the name is unresolved and the
 * service is enabled. Under the lock it detects the main class and the host name once each, and
 * after expiryTime it builds and applies the name, records whether it resolved and notifies.
 * resetTimers sets expiryTime and nextRefresh; until it runs both stay zero, so the first enabled
 * refresh builds a name at once. addPending and awaitPending keep a count per key, used to lower
 * the shared counter.
 */
package com.fenvetra.ee.agent.appagent.kernel.selfservice;

import com.fenvetra.ee.agent.appagent.AgentEntryPoint;
import com.fenvetra.ee.agent.appagent.kernel.AgentContext2;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.instrumentation.DynamicRulesManager_Factory;
import com.fenvetra.ee.agent.util.ThreadDumps;
import com.fenvetra.ee.util.SystemHelper;
import com.fenvetra.ee.util.collections.ConcurrentRefMap;
import com.fenvetra.ee.util.javaspecific.AtomicCounter;
import com.fenvetra.ee.util.spi.Counter;
import com.fenvetra.ee.util.string.StringUtils;
import com.fenvetra.util.org.apache.log4j.Logger;

import java.net.InetAddress;
import java.net.UnknownHostException;

/**
 * Builds a self-service name from the main class, the app server type, the host name and the instance counter.
 */
public class SelfServiceNameProvider extends AbstractNameSelfService {
    //region constants

    private static final long RESET_DELAY_MS = 5 * 60 * 1000;

    /**
     * Two minutes; a system property read by scaledTimeout can replace it.
     */
    private static final long DEFAULT_TIMEOUT_MS = 120 * 1000;

    //endregion

    //region fields
    private static final String serviceKey = decode("");

    private final long timeoutMillis;

    /**
     * Filled on the first refresh; on lookup failure it falls back to a fixed message string, and
     * buildName later cuts it to the first label.
     */
    private volatile String hostName;

    /**
     * Once true, refresh skips all work and returns true.
     */
    private volatile boolean resolved;

    private volatile long nextRefresh;

    private volatile long expiryTime;

    //endregion

    //region ctor

    /**
     * Constructs a new instance of the <code>SelfServiceNameProvider</code> object.
     */
    public SelfServiceNameProvider() {
        timeoutMillis = scaledTimeout(DEFAULT_TIMEOUT_MS);
    }

    /**
     * Reads the system property named by messages[0] and passes it, with the default, to
     * StringUtils.toLongOrDefault.
     */
    private static long scaledTimeout(long defaultvalue) {
        String override = SystemHelper.getSystemProperty(messages[0]);
        return StringUtils.toLongOrDefault(override, defaultvalue);
    }

    //endregion

    //region overrides

    @Override
    public boolean refresh() {
        // The unlocked check lets calls return quickly after resolution; resolved is volatile, so
        // the change is seen across threads.
        if (!resolved && isEnabled()) {
            synchronized (this) {
                long now = System.currentTimeMillis();

                // One time detection of main class name.
                if (mainClassName == null && !AgentContext2.getInstance().isInitialized()) {
                    mainClassName = detectMainClassName();
                }

                if (hostName == null) {
                    try {
                        hostName = InetAddress.getLocalHost().getHostName();
                        if (logger != null) {
                            logger.info(messages[3] + hostName);
                        }
                    } catch (UnknownHostException e1) {
                        if (logger != null) {
                            logger.error(String.format(messages[2], e1), e1);
                        }
                        hostName = messages[4];
                    }
                }
                // Example: resetTimers at t=0 with the default timeout gives expiryTime 120000 and
                // nextRefresh 300000; a refresh at 130000 builds without forcing, one at 310000
                // sets forceRefresh first.
                if (now >= expiryTime) {
                    if (now > nextRefresh) {
                        forceRefresh = true;
                    }
                    String name = buildName();
                    applyName(name);
                    // Resolution is judged by reading back what applyName stored, not by whether
                    // buildName returned null.
                    resolved = getResolvedName() != null;

                    notifyUpdated();
                }
            }
            // propagate resolved state to observers
            if (resolved) {
                setChanged();
                notifyObservers(SelfServiceNameType.unapply);
            }
        }
        return resolved;
    }

    private String buildName() {
        String name = null;
        int instance = counter.get();
        // && binds tighter, so a name is built when forceRefresh is set, or when hostName is known
        // and the instance is below Integer.MAX_VALUE; otherwise null goes to applyName.
        if (forceRefresh || hostName != null && instance < Integer.MAX_VALUE) {
            StringBuilder sb = new StringBuilder();
            // When the main class is known, its short name leads and the server name follows only
            // if controlFlag is nonzero; otherwise the server name alone leads.
            if (mainClassName != null) {
                sb.append(shortenClassName(mainClassName));
                if (DynamicRulesManager_Factory.controlFlag != 0) {
                    sb.append(detectServerName());
                }
            } else {
                sb.append(detectServerName());
            }
            if (hostName != null) {
                if (sb.length() > 0) {
                    sb.append("");
                }
                // Example: "h1.lan.x" becomes "h1"; a leading dot (index 0) leaves the name
                // unchanged. The field is overwritten, so later builds reuse the short form.
                int dot = hostName.indexOf('.');
                if (dot > 0) {
                    // cull domain
                    hostName = hostName.substring(0, dot);
                }
                sb.append(hostName);
            }

            if (instance < Integer.MAX_VALUE) {
                if (sb.length() > 0) {
                    sb.append("");
                }
                sb.append(Integer.toString(instance));
            }
            name = sb.toString();
        }
        return name;
    }

    private String detectMainClassName() {
        String answer = null;
        Thread mainThread = AgentEntryPoint.getMainThread();
        if (mainThread != null) {
            StackTraceElement[] stack = ThreadDumps.getThreadStackTrace(mainThread);
            // The bottom frame of the main thread's stack is taken as the main class; stacks
            // shorter than two frames give null.
            if (stack.length >= 2) {
                answer = stack[stack.length - 1].getClassName();
                if (logger != null) {
                    logger.info(messages[1] + answer);
                }
            }
        }
        return answer;
    }

    @Override
    public void resetTimers() {
        // Both deadlines are set from the same timestamp, and only while the service is active.
        if (isActive()) {
            synchronized (this) {
                long now = System.currentTimeMillis();
                expiryTime = now + timeoutMillis;
                nextRefresh = now + RESET_DELAY_MS;
                super.resetTimers();
            }
        }
    }

    //endregion

    //region self service

    void addPending(Object key, int count) {
        // Counts of zero or less are ignored; a new count replaces any earlier entry for the key.
        if (count > 0) {
            pendingEntries.put(key, new PendingEntry(count));
        }
    }

    void awaitPending(Object key) {
        int flag = DynamicRulesManager_Factory.controlFlag;
        PendingEntry entry = pendingEntries.get(key);
        if (entry != null) {
            if (logger != null && !entry.logged) {
                logger.info(messages[5] + Integer.toString(entry.count));
                entry.logged = true;
            }
            while (true) {
                int current = counter.get();
                // Loops until the counter is already at or below the entry's count, a CAS lowers
                // it to that count, or flag is nonzero. Example: counter 7, count 3 ends with the
                // CAS setting 3; counter 2 leaves it at 2. The counter is only ever lowered here.
                if (entry.count >= current || counter.compareAndSet(current, entry.count) || flag != 0) {
                    break;
                }
            }
        }
    }

    //endregion

    //region private methods

    @Override
    public Logger getLogger() {
        return logger;
    }

    /**
     * A matching app-server type supplies the name, returned as-is when controlFlag is zero.
     * Otherwise the package is stripped: "a.b.Main" becomes "Main"; a name ending in a dot is kept
     * whole.
     */
    private String shortenClassName(String className) {
        String shortName = className;
        AppServerTypeBasedOnMainClass starter = AppServerTypeBasedOnMainClass.find(className);
        if (starter != null) {
            shortName = starter.getName();
            if (DynamicRulesManager_Factory.controlFlag == 0) {
                return shortName;
            }
        }
        int index = shortName.lastIndexOf('.');
        if (index >= 0 && index < shortName.length() - 1) {
            shortName = shortName.substring(index + 1);
        }
        return shortName;
    }

    private String detectServerName() {
        int flag = DynamicRulesManager_Factory.controlFlag;
        String serverName = "";
        // The first detector that returns a type wins; with a nonzero flag only the first detector
        // is tried. An empty string means none matched.
        ServerTypeDetector[] localDetectors = ServerTypeDetector.detectors;
        if (localDetectors != null) {
            for (ServerTypeDetector detector : localDetectors) {
                AppServerTypeBasedOnMainClass serverType = detector.detect();
                if (serverType != null) {
                    serverName = serverType.getName();
                    break;
                }
                if (flag != 0) {
                    break;
                }
            }
        }

        return serverName;
    }

    /**
     * Same XOR scheme as the other decoder, with five different keys.
     */
    private static String decode(String encoded) {
        char[] chars = encoded.toCharArray();
        for (int i = 0; i < chars.length; i++) {
            int key;
            switch (i % 5) {
                case 0:
                    key = 125;
                    break;
                case 1:
                    key = 68;
                    break;
                case 2:
                    key = 17;
                    break;
                case 3:
                    key = 121;
                    break;
                default:
                    key = 119;
                    break;
            }
            chars[i] = (char) (chars[i] ^ key);
        }
        return new String(chars).intern();
    }
    //endregion

    //region fields
    private String mainClassName;


    /**
     * Shared by buildName and awaitPending; awaitPending can lower it with compareAndSet.
     */
    private Counter counter = new AtomicCounter(Integer.MAX_VALUE);

    private ConcurrentRefMap<Object, PendingEntry> pendingEntries = new ConcurrentRefMap<Object, PendingEntry>();

    /**
     * Set by refresh once nextRefresh has passed and read by buildName; nothing in this class
     * clears it.
     */
    private volatile boolean forceRefresh;

    private static final Logger logger = Logger.getLogger(serviceKey);
    private static final String[] messages = {
            decode(""),
            decode(""),
            decode(""),
            decode(""),
            decode(""),
            decode(""),
    };

    //endregion

}
