/*
 * Prepares the kernel context at agent start. initializeAgent first derives a system property from
 * an existing id plus a random UUID. It then runs a ResolverTask over the primary and writable
 * installation directories and uses the resolver's monitor info to fill in the context's install
 * directory and host name. The context's logger, typeDirName and instanceDirName must be set
 * before the call, because the resolver paths and log lines depend on them. Messages and property
 * keys come from a string table that the static initializer builds before any method of the class
 * can run.
 */
package com.fenvetra.ee.agent.appagent.kernel;

import com.fenvetra.ee.agent.appagent.services.transactionmonitor.instrumentation.DynamicRulesManager_Factory;
import com.fenvetra.ee.agent.resolver.MonitorInfo2;
import com.fenvetra.ee.agent.resolver.ResolverConfig;
import com.fenvetra.ee.agent.resolver.ResolverTask;
import com.fenvetra.ee.controller.api.constants.AgentType;
import com.fenvetra.ee.util.FileUtils2;
import com.fenvetra.ee.util.logging.StreamLogger;
import com.fenvetra.ee.util.string.StringUtils;

import java.io.File;
import java.io.IOException;
import java.net.InetAddress;
import java.net.UnknownHostException;
import java.util.UUID;

public class AgentBootstrap {
    /**
     * Holds nine entries, stored in index order 0 to 8. Entries 0 to 5 are used in log and
     * exception texts, 6 is passed to the stream logger, and 7 and 8 are the system property keys
     * that are read and written.
     */
    private static final String[] STRINGS;

    /**
     * A new StreamLogger is constructed on each call, always with table entry 6.
     */
    static StreamLogger createLogger() {
        return new StreamLogger(STRINGS[6]);
    }

    /**
     * Runs resolver over the primary and the writable installation directories.
     * @param agentContext The kernel context
     * @param primaryInstallDir The primary installation directory
     *
     * @param resolverConfig The resolver configuration
     * @param standardWritableInstallDir Secondary, writable installation dir
     *
     * @return The resolver task that was run
     */
    private static ResolverTask runResolver(final AgentKernelContext agentContext, final String primaryInstallDir, ResolverConfig resolverConfig,
                                            final String standardWritableInstallDir) {
        // Both paths append typeDirName and instanceDirName using the platform separator; for
        // example, "/opt/a", "t" and "i" give "/opt/a/t/i" on Unix. The second path uses the
        // writable root instead of the primary one.
        final String primaryAgentFullFileName = primaryInstallDir + File.separator + agentContext.typeDirName + File.separator + agentContext.instanceDirName;
        final String studDirectoryName = standardWritableInstallDir + File.separator + agentContext.typeDirName + File.separator + agentContext.instanceDirName;
        ResolverTask resolverTask = new ResolverTask(agentContext.logger, resolverConfig, primaryAgentFullFileName, studDirectoryName );
        // The task has already run by the time it is returned, so callers can read its results
        // immediately.
        resolverTask.run();

        return resolverTask;
    }
    private static void resolveInstallDir(AgentKernelContext agentContext, MonitorInfo2 monitorInfo,
                                          final String install_dir) {
        // An install directory from the monitor info takes priority; the passed directory is used
        // only when that value is null.
        agentContext.installDir = monitorInfo.getInstallDir() != null ? monitorInfo.getInstallDir() : install_dir;

        // installation dir must exist to be valid
        final File installDir = new File(agentContext.installDir);
        // mkdirs is tried only when the directory is missing. If it fails, startup stops with an
        // IllegalArgumentException that names the path.
        if  (!installDir.exists() && !installDir.mkdirs()) {
            // cannot proceed, agent couldn't create the directory
            throw new IllegalArgumentException(STRINGS[0] + installDir.getPath());
        }

        // set up the canonical install directory path
        try {
            // The canonical form resolves relative segments and symbolic links. If it cannot be
            // computed, the context keeps the non-canonical path and only a warning is logged.
            agentContext.installDir = installDir.getCanonicalPath();
        } catch (IOException e) {
            agentContext.logger.warn(STRINGS[2] + installDir);
        }
        agentContext.logger.info(STRINGS[1] + agentContext.installDir + "");
    }
    static void resolveHostName(AgentKernelContext agentContext, String optURIEncHostName) {
        // A null name and an empty name both count as absent, and either one triggers detection of
        // the local host name.
        if (StringUtils.isNullOrEmpty(optURIEncHostName)) {
            // no host name is given, detect the local host name
            try {
                // The detected name is sanitized the same way as a supplied one, so both sources
                // follow one naming rule.
                agentContext.hostName = FileUtils2.sanitizeName(InetAddress.getLocalHost().getHostName());
            } catch (UnknownHostException e) {
                agentContext.logger.warn(STRINGS[3] + e.getMessage() + STRINGS[5]);
                // When the lookup fails, the failure is logged and the host name is reset to an
                // empty string.
                agentContext.hostName = "";
                if (DynamicRulesManager_Factory.toggled) {
                    agentContext.hostName = FileUtils2.sanitizeName(optURIEncHostName);
                }
            }

        } else {
            agentContext.hostName = FileUtils2.sanitizeName(optURIEncHostName);
        }
        // Computed from the input, not from the final hostName, so it records only whether the
        // caller supplied a non-empty name.
        agentContext.hostNameProvided = !StringUtils.isNullOrEmpty(optURIEncHostName);
        agentContext.logger.info(STRINGS[4] + agentContext.hostName + "");
    }
    private static void setUniqueIdProperty() {
        // If property 7 is absent, nothing is written and property 8 keeps whatever value it
        // already had.
        String uid = System.getProperty( STRINGS[7] );
        if (uid!=null){
            // The new value is the existing id followed directly by a 36-character random UUID, so
            // each start produces a different value even for the same id.
            System.setProperty( STRINGS[8], uid + "" + UUID.randomUUID().toString());
        }
    }

    static AgentType getAgentType() {
        return AgentType.APP_AGENT;
    }

    /**
     * Order matters here. The property is set before the resolver runs, then the install directory
     * is resolved from the resolver's monitor info with primaryInstallDir as the fallback, and the
     * host name is resolved last. An IllegalArgumentException from resolveInstallDir propagates
     * and skips host name resolution. The return value is the resolver's decision on disabling
     * transactions.
     */
    static boolean initializeAgent(AgentKernelContext agentContext, String primaryInstallDir, ResolverConfig resolverConfig, String standardWritableInstallDir) {
        setUniqueIdProperty();
        ResolverTask resolverTask = runResolver(agentContext, primaryInstallDir, resolverConfig, standardWritableInstallDir);

        final boolean disableTransactions = resolverTask.disableTransactions();
        final MonitorInfo2 monitorInfo = resolverTask.getMonitorInfo();

        // init install dir and host name
        resolveInstallDir(agentContext, monitorInfo, primaryInstallDir);

        final String optURIEncHostName = monitorInfo.getHostName();
        resolveHostName(agentContext, optURIEncHostName);

        return disableTransactions;
    }

    // decodes the masked string table
    static {
        // Builds the table with a small state machine. The state starts at -1, so the default
        // branch stores entry 0 first. States 0 to 7 each store the next entry and advance, and
        // state 7 stores entry 8 and publishes the array to STRINGS before leaving the loop.
        String[] decoded = new String[9];
        int state = -1;
        String encoded = "";
        int index = 0;
        String[] target = decoded;
        while (true) {
            int currentState = state;
            String currentEncoded = encoded;
            int currentIndex = index;
            String[] currentTarget = target;
            char[] chars = currentEncoded.toCharArray();
            int length = chars.length;
            int pos = 0;
            char[] buffer = chars;
            int limit = length;
            while (limit > pos) {
                char[] work = buffer;
                int at = pos;
                char ch = work[at];
                char key;
                // Five keys are cycled by position; for example, position 6 gives 6 % 5 = 1 and
                // uses key 42. The XOR is applied in place to the fresh char array.
                switch (pos % 5) {
                    case 0: {
                        key = 85;
                        break;
                    }
                    case 1: {
                        key = 42;
                        break;
                    }
                    case 2: {
                        key = 112;
                        break;
                    }
                    case 3: {
                        key = 95;
                        break;
                    }
                    default: {
                        key = 127;
                    }
                }
                work[at] = (char) (ch ^ key);
                int next = pos + 1;
                pos = next;
            }
            String value = new String(buffer).intern();
            switch (currentState) {
                case 0: {
                    currentTarget[currentIndex] = value;
                    target = decoded;
                    index = 2;
                    encoded = "";
                    state = 1;
                    continue;
                }
                case 1: {
                    currentTarget[index] = value;
                    target = decoded;
                    index = 3;
                    encoded = "";
                    state = 2;
                    continue;
                }
                case 2: {
                    currentTarget[index] = value;
                    target = decoded;
                    index = 4;
                    encoded = "";
                    state = 3;
                    continue;
                }
                case 3: {
                    currentTarget[index] = value;
                    target = decoded;
                    index = 5;
                    encoded = "";
                    state = 4;
                    continue;
                }
                case 4: {
                    currentTarget[index] = value;
                    target = decoded;
                    index = 6;
                    encoded = "";
                    state = 5;
                    continue;
                }
                case 5: {
                    currentTarget[index] = value;
                    target = decoded;
                    index = 7;
                    encoded = "";
                    state = 6;
                    continue;
                }
                case 6: {
                    currentTarget[index] = value;
                    target = decoded;
                    index = 8;
                    encoded = "";
                    state = 7;
                    continue;
                }
                case 7: {
                    currentTarget[index] = value;
                    STRINGS = decoded;
                    break;
                }
                default: {
                    currentTarget[index] = value;
                    target = decoded;
                    index = 1;
                    encoded = "";
                    state = 0;
                    continue;
                }
            }
            break;
        }
    }
}
