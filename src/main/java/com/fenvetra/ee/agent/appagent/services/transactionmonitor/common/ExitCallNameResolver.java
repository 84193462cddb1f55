package com.fenvetra.ee.agent.appagent.services.transactionmonitor.common;

/**
 * Names exit calls once they are identified: by the exit name of their key, else by the display name of
 * their exit call info.
 */
final class ExitCallNameResolver {

    private ExitCallNameResolver() {
    }

    /** The name of the exit call the key stands for, or null when the key carries none. */
    static String resolveName(ExitCallKey key) {
        if (key == null) {
            return null;
        }
        if (key.getExitName() != null) {
            return key.getExitName();
        }
        ExitCallInfo info = key.getExitCallInfo();
        return info == null ? null : info.getDisplayName();
    }

    /** Gives a node that has no name yet the display name of its exit call info. */
    static void resolve(CallNode node) {
        if (node == null || node.getName() != null) {
            return;
        }
        ExitCallInfo info = node.getExitCallInfo();
        if (info != null && info.getDisplayName() != null) {
            node.setName(info.getDisplayName());
        }
    }
}
