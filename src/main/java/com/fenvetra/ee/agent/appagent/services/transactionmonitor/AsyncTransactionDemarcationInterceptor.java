/*
 * Ends an asynchronous transaction when an instrumented method that matches a class/method
 * demarcation config finishes. The begin hook finds the current thread's transaction, fetches its
 * async configs from the async transaction manager by sequence number and caches them on the
 * TransactionInfo. It passes that TransactionInfo to the end hook only when a class/method config
 * exists. The end hook checks each class/method demarcation config against the call's target,
 * arguments, thrown exception and return value, and on the first match asks the async demarcator
 * to mark the end. Log text, name and description come from a static table built once when the
 * class loads.
 */
package com.fenvetra.ee.agent.appagent.services.transactionmonitor;

import com.fenvetra.ee.agent.appagent.kernel.bootimpl.FastInterceptorClassRegistry;
import com.fenvetra.ee.agent.appagent.services.bciengine.AbstractInterceptor;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.common.TransactionInfo;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.common.InvocationDataGatherer;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.nonboot.spi.AgentRuntime;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.nonboot.spi.TransactionContext2;
import com.fenvetra.ee.controller.api.dto.AsyncTransactionConfig;
import com.fenvetra.ee.controller.api.dto.AsyncTransactionConfigType;
import com.fenvetra.util.org.apache.log4j.Logger;

import java.util.List;
import java.util.Set;

public class AsyncTransactionDemarcationInterceptor extends AbstractInterceptor {
	/**
	 * The static initializer fills the message table before any instance field is set, so indexing
	 * it here is valid.
	 */
	private final Logger logger = Logger.getLogger(messages[5]);
	private final AgentRuntime spi = AgentContext.getAgentRuntime();

	public Object onMethodBeginTracked(Object target, String className,
			String methodName, Object[] params, int interceptorTracker) {

		if(logger.isDebugEnabled()) {
			logger.debug(messages[0]);
		}
		
		//Find the current transaction context
		TransactionInfo ti = findCurrentTransaction();
		
		//Verify whether a transaction is running or not
		if (ti==null) {
			// A null result also makes the end hook skip, because null fails its instanceof check.
			return null;
		}
		
		TransactionInfo retObj = null;
		
		//check whether we have received any async configs from the controller yet
		if (ti.getAsyncConfigs()==null) {
			AsyncTransactionManager atm = AgentContext.getAsyncTransactionManager();
			if (atm!=null) {
				//retrieve aync configs for this tx number
				Set<AsyncTransactionConfig> atc = atm.getConfigsForTransaction(ti.getSequenceNumber());
				//save async configs with this transaction context
				ti.setAsyncConfigs(atc);
			}
		}
		
		//If there is at least one class/method async config
		if (ti.hasClassMethodConfig()){
			//return this ti as an object to the onEnd method
			retObj = ti;
		}
		// A null return means onMethodEndTracked does no work for this call.
		return retObj;
	}
	
	/**
	 * Returns null when the agent runtime reports no current transaction context.
	 */
	private TransactionInfo findCurrentTransaction() {
		TransactionInfo ti = null;
		//get the current transaction context
		TransactionContext2 tc = spi.getCurrentTransaction();
		if (tc!=null) {
			//find the transaction info object
			ti= tc.getTransactionInfo();
		}
		return ti;
	}

	public void onMethodEndTracked(Object beginResult, Object target, String className,
			String methodname, Object[] params, Throwable t, Object returnVal,
			int interceptorTracker) {

		if(logger.isDebugEnabled()) {
			logger.debug(messages[2]);
		}
		if (beginResult instanceof TransactionInfo) {

			TransactionInfo ti = (TransactionInfo)beginResult;


			//check for a matching async regex
			for (AsyncTransactionConfig atc : ti.getAsyncConfigs()) {
				// Other config types are ignored, and every path after a match breaks out of the
				// loop, so at most one config ends the transaction.
				if (atc.getConfigType()==AsyncTransactionConfigType.CLASS_METHOD_DEMARCATION) {

					if (InvocationDataGatherer.matchesPojoDefinitionFull(atc.getMethodDefinition(), target, className, methodname, params, t, returnVal)) {

						//mark the end of the async transaction
						long currentTime = spi.getAsyncDemarcator().markEnd(ti, 
								true);

						// A negative time means the demarcator did not end the transaction; the
						// loop stops here without logging and does not try later configs.
						if (currentTime<0) {
							//Transaction did not end
							break;
						}

						if(logger.isDebugEnabled()) {
							// The context is looked up again only to put the transaction id into
							// the debug message.
							TransactionContext2 tc = spi.getCurrentTransaction();
							if (tc!=null) {
								String message = String.format(messages[3],
										tc.getCurrentTransaction().getId(), atc);
								logger.debug(message);
							}
						}

						break;
					}

				}

			}

		}


	}

	public int getInterceptorId() {
		return FastInterceptorClassRegistry.getAsyncTransactionDemarcationInterceptorId();
	}

	@Override
	public String getName() {
		return messages[1];
	}

	public String getDescription() {
		return messages[4];
	}

	/**
	 * Parameters and return value must be delivered because the end hook's matching inspects both.
	 */
	public boolean shouldPassParamsToOnMethodBegin() {
		return true;
	}

	
	public boolean shouldPassReturnValueToOnMethodEnd() {
		return true;
	}

	public boolean shouldCallOnMethodEnd() {
		return true;
	}

	private final static String decodedLabel;
    private final static String decodedKey;
    private final static String[] messages;
    static {
        // Entries go into a local array that is assigned to the final field only once all of them
        // are set.
        String[] messages_ = new String[6];
        decodedLabel = decodeLiteral("");
        decodedKey = decodeLiteral("");
        messages_[0] = decodeLiteral("");
        messages_[1] = decodeLiteral("");
        messages_[2] = decodeLiteral("");
        messages_[3] = decodeLiteral("");
        messages_[4] = decodeLiteral("");
        messages_[5] = decodeLiteral("");
        messages = messages_;
    }

    // XORs each character with a key that cycles every five positions
    private static String decodeLiteral(String literal) {
        char[] chars = literal.toCharArray();
        for (int j = 0; j < chars.length; j++)
        {
            int key;
            // The key repeats every five characters; for example, index 7 gives 7 % 5 = 2, so key
            // 80.
            switch (j % 5)
            {
                case 0:
                    key = 104;
                    break;
                case 1:
                    key = 113;
                    break;
                case 2:
                    key = 80;
                    break;
                case 3:
                    key = 95;
                    break;
                default:
                    key = 33;
                    break;
            }
            chars[j] = (char) (chars[j] ^ key);
        }
        // Interning makes equal results share one String instance.
        return new String(chars).intern();
    }
}
