/*
 * Immutable record attached as the probe of each interceptor rule that InterceptorRuleManager
 * installs; the manager later reads the class and method names back to find which installed rule
 * to uninstall.
 */
package com.fenvetra.ee.agent.appagent.services.transactionmonitor;

import com.fenvetra.ee.agent.appagent.services.bciengine.spi.BciProbe;

public class InterceptorRuleData implements BciProbe {
	
	private final boolean shouldPause;

    private final String className;

    private final String methodName;

    private final String opId;

    /**
     * All four values are fixed at construction; nothing here checks them for null.
     */
    public InterceptorRuleData(String className, String methodName, boolean shouldPause, String opId) 
    {
        this.className = className;
        this.methodName = methodName;

        this.shouldPause = shouldPause;
        this.opId = opId;
    }

	public String getClassName() {
		return this.className;
	}

	public String getMethodName() {
		return this.methodName;
	}

	public boolean isShouldPause() {
		return shouldPause;
	}

	public  String getOpId() {
		return opId;
	}
}
