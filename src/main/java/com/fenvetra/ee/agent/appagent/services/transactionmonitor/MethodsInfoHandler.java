/*
 * Takes the first parameter of a methods-info operation as a class-method browser config and asks
 * a lazily built browser for the methods of the named class. It then wraps that result in an event
 * addressed back to the session and operation that asked. The browser is held only through a weak
 * reference, so the garbage collector may drop it between requests. The next request then builds a
 * new one from the transaction registry's browser source.
 */
package com.fenvetra.ee.agent.appagent.services.transactionmonitor;

import com.fenvetra.ee.agent.commonservices.CommonService;
import com.fenvetra.ee.agent.commonservices.ServiceOperationBase;
import com.fenvetra.ee.agent.commonservices.TransientOperationHandler;
import com.fenvetra.ee.controller.api.constants.TransientOperationConstants;
import com.fenvetra.ee.controller.api.dto.transientoperations.ClassMethodBrowserConfig;
import com.fenvetra.ee.controller.api.dto.transientoperations.ITransientOperationParameters;
import com.fenvetra.ee.controller.api.dto.transientoperations.ITransientOperationResult;
import com.fenvetra.ee.controller.api.dto.transientoperations.MethodBrowseOperationResult;
import com.fenvetra.ee.events.TransientEventData;
import com.fenvetra.ee.events.TransientOperationData;
import com.fenvetra.util.org.apache.log4j.Logger;

import java.lang.ref.WeakReference;

/**
 * Answers a live-mode session's request for the declared methods of one loaded class, the way
 * {@link ClassInfoHandler} answers the request for class names.
 */
public class MethodsInfoHandler extends ServiceOperationBase implements TransientOperationHandler {
    private static final Logger logger = Logger.getLogger(MethodsInfoHandler.class.getName());

    /**
     * Cleared by the garbage collector once no request holds the browser strongly; getBrowser
     * rebuilds it when it finds it null or cleared.
     */
    private WeakReference<ClassMethodBrowser> browserRef;

    public MethodsInfoHandler(CommonService service) {
        // Registers this handler under OPERATION_GET_METHODS_INFO, the same constant that execute
        // writes into the answer event.
        super(TransientOperationConstants.OPERATIONS.OPERATION_GET_METHODS_INFO, service, logger);
    }

    @Override
    public TransientEventData execute(TransientOperationData operation) {
        ITransientOperationParameters[] nvpList = operation.getNvpList();
        // With no parameters there is no class to browse, so null is returned and no event is
        // built.
        if (nvpList == null || nvpList.length == 0) {
            return null;
        }
        // Only the first parameter is read; if it is any other parameter type, the cast throws
        // ClassCastException.
        ClassMethodBrowserConfig config = (ClassMethodBrowserConfig) nvpList[0];
        MethodBrowseOperationResult methods = getBrowser().browseMethods(config.getTargetClassName());
        // The check on the inherited debug flag keeps the string concatenation off the path when
        // debug logging is off.
        if (debugEnabled) {
            logger.debug("Methods of " + config.getTargetClassName() + " for operation " + operation.getOperation()
                    + ": " + methods);
        }
        // The event reuses the incoming session type, session id and op id, so the answer reaches
        // the session that sent the operation.
        TransientEventData event = createEventData(operation.getSessionType(), operation.getSessionId(), operation.getOpId());
        event.setOperation(TransientOperationConstants.OPERATIONS.OPERATION_GET_METHODS_INFO.name());
        event.setNodeId(AgentContext.getNodeId());
        // The browse session ids come from the config, not from the operation, and are carried
        // back unchanged.
        event.setTransientBTSessionId(config.getTransientSessionId());
        event.setTransientBTSessionOperationId(config.getTransientSessionOpId());
        event.setData(new ITransientOperationResult[] { methods });
        return event;
    }

    /**
     * Synchronized so that two concurrent requests cannot each build a browser and overwrite each
     * other's reference.
     */
    private synchronized ClassMethodBrowser getBrowser() {
        // The local strong reference keeps the browser alive from here until the caller is done
        // with it, even if the weak reference is cleared meanwhile.
        ClassMethodBrowser browser = browserRef == null ? null : browserRef.get();
        if (browser == null) {
            browser = new ClassMethodBrowser(AgentContext.getTransactionRegistry().getBrowserSource());
            browserRef = new WeakReference<ClassMethodBrowser>(browser);
        }
        return browser;
    }
}
