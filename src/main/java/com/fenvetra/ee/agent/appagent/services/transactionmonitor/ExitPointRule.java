package com.fenvetra.ee.agent.appagent.services.transactionmonitor;

/**
 * How an exit point's interceptor treats the calls it sees: whether it is on, how the call is named, how deep
 * it looks, how many values it gathers and, through its limit rule, how many exit calls one call counts as.
 */
public class ExitPointRule {
    private ExitCallLimitRule limitRule;
    private boolean pojoNaming;
    private int maxDepth;
    private String mode;
    private String collectionLimit;
    private int dataCount;
    private boolean enabled;

    public ExitCallLimitRule getLimitRule() {
        return limitRule;
    }

    public boolean usesPojoNaming() {
        return pojoNaming;
    }

    public int getMaxDepth() {
        return maxDepth;
    }

    public String getMode() {
        return mode;
    }

    public void setCallLimit(ExitCallLimitRule limitRule) {
        this.limitRule = limitRule;
    }

    public void setCollectionLimit(String collectionLimit) {
        this.collectionLimit = collectionLimit;
    }

    public void setDataCount(int dataCount) {
        this.dataCount = dataCount;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public void setMaxDepth(int maxDepth) {
        this.maxDepth = maxDepth;
    }

    public void setMode(String mode) {
        this.mode = mode;
    }

    public void setPojoNaming(boolean pojoNaming) {
        this.pojoNaming = pojoNaming;
    }

    @Override
    public String toString() {
        return "ExitPointRule{enabled=" + enabled + ", mode=" + mode + ", maxDepth=" + maxDepth + ", pojoNaming="
                + pojoNaming + ", collectionLimit=" + collectionLimit + ", dataCount=" + dataCount + ", limit="
                + limitRule + '}';
    }
}
