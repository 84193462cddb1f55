/*
 * Holds the outcome of one snapshot sampling decision: whether to snapshot, a detail text, and
 * optionally the policy, listener context and tag behind it. Each constructor sets only its own
 * fields and leaves the rest null, and toString reports the detail only for an enabled decision.
 */
package com.fenvetra.ee.agent.appagent.services.snapshot;

import com.fenvetra.ee.controller.api.dto.transactionmonitor.SnapshotPolicy;

/**
 * Outcome of a snapshot sampling decision, with the detail that explains it.
 */
public class SnapshotDecision
{

    /**
     * Shared default with enabled false and every other field null. It is a single mutable object,
     * so a setter called on it changes it for every caller that returned it.
     */
    public static SnapshotDecision NONE = new SnapshotDecision();

    private boolean enabled;
    private String detail;
    private SnapshotPolicy policy;
    private SnapshotListener context;

    private String tag;
    
    public SnapshotDecision()
    {
    }

    /**
     * Enabled is {@code true} indicates that a snapshot should be taken.
     */
    public SnapshotDecision(boolean enabled, String detail)
    {
        this.enabled = enabled;
        this.detail = detail;
    }

    /**
     * Enabled is {@code true} indicates that a snapshot should be taken.
     */
    public SnapshotDecision(boolean enabled, String detail, String tag)
    {
        this.enabled = enabled;
        this.detail = detail;
        this.tag = tag;
    }

    /**
     * Enabled is {@code true} indicates that a snapshot should be taken.
     */
    public SnapshotDecision(boolean enabled, String detail, SnapshotListener listener)
    {
        this.enabled = enabled;
        this.detail = detail;
        this.context = listener;
    }

    /**
     * This is the only constructor that sets the policy; with the others it stays null unless
     * setPolicy is called.
     */
    public SnapshotDecision(boolean enabled, String detail, SnapshotPolicy policyType, SnapshotListener context, String tag)
    {
        this.enabled = enabled;
        this.detail = detail;
        this.policy = policyType;
        this.context = context;
        this.tag = tag;
    }

    public boolean getEnabled()
    {
        return enabled;
    }

    public void setEnabled(boolean enabled)
    {
        this.enabled = enabled;
    }

    public String getDetail()
    {
        return detail;
    }

    public void setDetail(String detail)
    {
        this.detail = detail;
    }

    public SnapshotListener getContext()
    {
        return this.context;
    }

    public SnapshotPolicy getPolicy()
    {
        return policy;
    }

    public void setPolicy(SnapshotPolicy policy)
    {
        this.policy = policy;
    }

    public String getTag()
    {
        return tag;
    }

    @Override
    public String toString()
    {
        // A disabled decision prints a fixed message and omits the detail, so a null detail shows
        // up as "null" only in the enabled form.
        return (enabled) ? messages[1] + detail : messages[0];
    }

    private static final String[] messages = { sm(""), sm("") };

    /**
     * Builds each message by XORing every char with a key that cycles over five values by index
     * modulo 5, then interns it.
     */
    private static String sm(String encoded)
    {
        char[] chars = encoded.toCharArray();

        for (int i = 0; i < chars.length; i++) {
            chars[i] ^= i % 5 == 0 ? 93 :
                    i % 5 == 1 ? 80 :
                            i % 5 == 2 ? 117 :
                                    i % 5 == 3 ? 53 :
                                            63;
        }

        return new String(chars).intern();
    }

}
