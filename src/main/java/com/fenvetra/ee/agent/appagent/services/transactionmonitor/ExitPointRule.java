package com.fenvetra.ee.agent.appagent.services.transactionmonitor;

public class ExitPointRule {
    public ExitCallLimitRule getLimitRule() {
        return null;
    }

    public boolean usesPojoNaming() {
        return false;
    }

    public Object getMaxDepth() {
        return null;
    }

    public Object getMode() {
        return null;
    }

    public void setCallLimit(Object arg0) {
    }

    public void setCallLimit(ExitCallLimitRule arg0) {
    }

    public void setCollectionLimit(String arg0) {
    }

    public void setDataCount(int arg0) {
    }

    public void setEnabled(boolean arg0) {
    }

    public void setMaxDepth(int arg0) {
    }

    public void setMode(String arg0) {
    }

    public void setPojoNaming(boolean arg0) {
    }
}
