/*
 * Decides what happens when the agent's error flag is set during instrumented execution.
 * handleMethodError takes the class and method names from the execution environment and the
 * current method id from the kernel, then passes them to handleError. handleError acts only when
 * the flag is raised: with re-transformation enabled the flag is cleared through SafetyController,
 * otherwise the EventDispatcher receives the class, method and id. Any Throwable on this path is
 * logged and swallowed, and the dispatcher and config can be swapped through setters after
 * construction.
 */
package com.fenvetra.ee.agent.appagent.services.agentdiagnostics.safety;

import com.fenvetra.ee.agent.appagent.kernel.AgentKernel;
import com.fenvetra.ee.agent.appagent.entrypoint.bciengine.MethodExecutionEnvironment;
import com.fenvetra.util.org.apache.log4j.Logger;

/**
 * This class handles actual error event reporting. When the agent error flag is raised, the error state is
 * reset if re-transformation is enabled; otherwise the error is passed on to the event dispatcher.
 */
class ErrorEventHandler implements SafetyEventSink {
	
	private static Logger logger;
	private static final String errorMessage;

	static {
		errorMessage = decode("");
		logger = Logger.getLogger(decode(""));
	}

	/**
	 * XORs each character with one of five key values picked by index modulo 5 and interns the
	 * result; applying it twice returns the input.
	 */
	private static String decode(String encoded) {
		char[] chars = encoded.toCharArray();
		for (int index = 0; index < chars.length; index++) {
			int key;
			switch (index % 5) {
				case 0:
					key = 36;
					break;
				case 1:
					key = 92;
					break;
				case 2:
					key = 50;
					break;
				case 3:
					key = 118;
					break;
				default:
					key = 100;
					break;
			}
			chars[index] = (char) (chars[index] ^ key);
		}
		return new String(chars).intern();
	}

    protected EventDispatcher handler;
    protected SafetyConfig config;


    public ErrorEventHandler(EventDispatcher handler, SafetyConfig safetyConfig) {
        this.handler = handler;
        this.config = safetyConfig;
    }

    @Override
    public void handleError (boolean fromThread, String className, String methodName, int agentMethodBTID, Class classNamespaceToIgnore) {
        try{
            // A true fromThread ends the call before the error flag is checked, so nothing is
            // reported or cleared.
            if (fromThread) return;
            reportIfEnabled(className, methodName, agentMethodBTID, classNamespaceToIgnore);
        } catch(Throwable t){
            // Logging is guarded separately, so a failure inside the logger still cannot escape
            // handleError to the caller.
            try{
                logger.error(errorMessage, t);
            }catch(Throwable e){
            	/**
            	 * ignore
            	 */
            }
        }

    }

    @Override
    public void handleMethodError (boolean errorFlagRaised, MethodExecutionEnvironment dataContext) {
        int methodHashCode = AgentKernel.currentMethodId();
        String className = dataContext.getClassName();
        String methodName = dataContext.getMethodName();
        // errorFlagRaised is forwarded as fromThread, so a true value makes handleError return
        // without reporting; classNamespaceToIgnore is passed as null.
        handleError(errorFlagRaised, className, methodName, methodHashCode, null);
    }

    void setHandler(EventDispatcher handler) {
        this.handler = handler;
    }

    public void setConfig(SafetyConfig config) {
        this.config = config;
    }

    protected void reportEvent(String className, String methodName, int agentMethodBTID) {
    }

    /**
     * Reports the error if the error flag is raised, unless re-transformation is enabled.
     */
    protected void reportIfEnabled(String className, String methodName, int agentMethodBTID, Class classNamespaceToIgnore) {
        // The flag is read through AgentErrorHandler.safeIsErrorFlagRaised; when it is down,
        // neither the reset nor the dispatch happens.
        boolean shouldReport = isErrorFlagRaised();
        if (!shouldReport) return;
        // The config is read on each call, so a change made through setConfig takes effect on the
        // next error.
        if(this.config.isReTransformEnabled()){
            resetErrorState();
        } else{
            handler.dispatch(className,methodName, agentMethodBTID);
        }
    }

    private void resetErrorState() {
        SafetyController.clearErrorFlag();
    }

    protected boolean isErrorFlagRaised() {
        return AgentErrorHandler.safeIsErrorFlagRaised();
    }


    @Override
    public void start() {
        // The null check lets the handler exist without a dispatcher, in which case start does
        // nothing.
        if(handler !=null){
            handler.start();
        }
    }

    @Override
    public void stop() {
    }

}
