/*
 * Serves the get-class-info transient operation by reading the first request parameter as a
 * ClassMethodBrowserConfig, passing it to a ClassMethodBrowser and wrapping the browse result in a
 * TransientEventData. The reply copies the incoming operation's session type, session id and op
 * id, adds the agent's node id, and takes its transient session ids from the config. The browser
 * is held only through a weak reference, and getBrowser builds a new one from the transaction
 * registry's browser source when that reference is empty or cleared. A null or empty parameter
 * list produces null and no event.
 */
package com.fenvetra.ee.agent.appagent.services.transactionmonitor;

import com.fenvetra.ee.agent.commonservices.CommonService;
import com.fenvetra.ee.agent.commonservices.ServiceOperationBase;
import com.fenvetra.ee.agent.commonservices.TransientOperationHandler;
import com.fenvetra.ee.controller.api.constants.TransientOperationConstants;
import com.fenvetra.ee.controller.api.dto.transientoperations.ClassBrowseOperationResult;
import com.fenvetra.ee.controller.api.dto.transientoperations.ClassMethodBrowserConfig;
import com.fenvetra.ee.controller.api.dto.transientoperations.ITransientOperationParameters;
import com.fenvetra.ee.controller.api.dto.transientoperations.ITransientOperationResult;
import com.fenvetra.ee.events.TransientEventData;
import com.fenvetra.ee.events.TransientOperationData;
import com.fenvetra.util.org.apache.log4j.Logger;

import java.lang.ref.WeakReference;

public class ClassInfoHandler extends ServiceOperationBase implements TransientOperationHandler {

    private static final String[] strings;
    private static final Logger logger;
    /**
     * Weak, so the browser can be reclaimed between requests; only getBrowser reads or replaces
     * it, and it does so under the instance lock.
     */
    private WeakReference<ClassMethodBrowser> browserRef;

    static {
        // Each table entry goes through decode once at class load, and the logger name is decoded
        // the same way, so later code only indexes the finished array.
        final String[] encoded = { "", "", "" };
        final String[] array = new String[encoded.length];
        for (int n = 0; n < encoded.length; n++) {
            array[n] = decode(encoded[n]);
        }
        strings = array;
        logger = Logger.getLogger(decode(""));
    }

    // XOR-decodes an embedded string with a repeating five-value key
    private static String decode(final String encoded) {
        final char[] chars = encoded.toCharArray();
        for (int i = 0; i < chars.length; i++) {
            final int key;
            switch (i % 5) {
                case 0:
                    key = 106;
                    break;
                case 1:
                    key = 31;
                    break;
                case 2:
                    key = 67;
                    break;
                case 3:
                    key = 127;
                    break;
                default:
                    key = 18;
                    break;
            }
            chars[i] = (char) (chars[i] ^ key);
        }
        // Interning makes equal decoded texts share one String instance.
        return new String(chars).intern();
    }
    
    public ClassInfoHandler(final CommonService commonService) {
        // The base class receives the operation constant it serves and the class's logger.
        super(TransientOperationConstants.OPERATIONS.OPERATION_GET_CLASS_INFO, commonService, ClassInfoHandler.logger);
    }
    
    @Override
    public TransientEventData execute(final TransientOperationData transientOperationData) {
        final ITransientOperationParameters[] nvpList = transientOperationData.getNvpList();
        // Without at least one parameter there is nothing to browse, and the method falls through
        // to return null.
        if (null != nvpList && nvpList.length > 0) {
            // Only the first parameter is used, and the cast throws ClassCastException if that
            // parameter is some other type.
            final ClassMethodBrowserConfig classMethodBrowserConfig = (ClassMethodBrowserConfig)nvpList[0];
            final ClassBrowseOperationResult browse = this.getBrowser().browse(classMethodBrowserConfig);
            // The message is built only when debug logging is on, so the string concatenation
            // costs nothing otherwise.
            if (ClassInfoHandler.debugEnabled) {
                final StringBuilder sb = new StringBuilder();
                sb.append(ClassInfoHandler.strings[1] + transientOperationData.getOperation() + ClassInfoHandler.strings[2] + classMethodBrowserConfig + ClassInfoHandler.strings[0] + browse + "");
                ClassInfoHandler.logger.debug(sb.toString());
            }
            // The session type, session id and op id are copied from the request so the reply can
            // be matched to the operation that asked for it.
            final TransientEventData transientEventData = createEventData(transientOperationData.getSessionType(), transientOperationData.getSessionId(), transientOperationData.getOpId());
            transientEventData.setOperation(TransientOperationConstants.OPERATIONS.OPERATION_GET_CLASS_INFO.name());
            transientEventData.setNodeId(AgentContext.getNodeId());
            transientEventData.setTransientBTSessionId(classMethodBrowserConfig.getTransientSessionId());
            transientEventData.setTransientBTSessionOperationId(classMethodBrowserConfig.getTransientSessionOpId());
            transientEventData.setData(new ITransientOperationResult[] { browse });
            return transientEventData;
        }
        return null;
    }
    
    /**
     * Synchronized so that concurrent callers checking an empty or cleared reference do not each
     * install a separate browser.
     */
    private synchronized ClassMethodBrowser getBrowser() {
        if (null == this.browserRef || null == this.browserRef.get()) {
            this.browserRef = new WeakReference<ClassMethodBrowser>(new ClassMethodBrowser(AgentContext.getTransactionRegistry().getBrowserSource()));
        }
        return this.browserRef.get();
    }
}
