/*
 * Times HTTP calls whose target object keeps its URL in a field, reads that field by reflection
 * and reports each call as an HTTP exit call. createState turns the URL into a HandlerMethod
 * through HandlerMethodFactory.fromUrl and wraps it in an InterceptionContext. A reflection
 * failure or a null exit point leaves the call without a node. On completion, onExitCallTracked
 * reads the exit point back from that node and copies its detail string onto the snapshot. The
 * other overrides return fixed answers, including a no-op exit call status.
 */
package com.fenvetra.ee.agent.appagent.services.transactionmonitor.http;

import com.fenvetra.ee.agent.appagent.kernel.bootimpl.FastInterceptorClassRegistry;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.common.AbstractExitCallInterceptor;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.common.CallNode;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.common.exitcall.ExitCallInterceptor;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.nonboot.spi.ExitCallHook;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.nonboot.spi.TransactionContext;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.nonboot.spi.TransactionContext2;
import com.fenvetra.ee.agent.util.reflect.ReflectionException2;
import com.fenvetra.ee.agent.util.reflect.ReflectionUtils;
import com.fenvetra.ee.controller.api.dto.transactionmonitor.SnapshotExitCall;
import com.fenvetra.ee.controller.api.dto.transactionmonitor.TransactionExitPointType;
import com.fenvetra.util.org.apache.log4j.Logger;

import java.net.URL;

/**
 * Declares no constructor, so only the implicit no-argument one exists and it defers all setup to
 * the superclass.
 */
public class OkHttpResponseTimeInterceptor extends AbstractExitCallInterceptor {


    private static final Logger logger;
    /**
     * Position in FastInterceptorClassRegistry.Id, fixed at class load.
     */
    private static final int interceptorId;
    /**
     * Decoded once at class load: index 0 is the name, 1 the name of the field holding the URL, 2
     * the warning text, 3 the description, and 4 and 5 frame the debug message.
     */
    private static final String[] strings;
    public static final String keyA;
    private static final String keyB;
    private static final String keyC;

    @Override
    protected boolean isTracking()
    {
        return true;
    }

    @Override
    protected boolean isEnabled()
    {
        return true;
    }

    @Override
    protected boolean isLevelEnabled(int i)
    {
        return false;
    }

    @Override
    protected boolean isSecondaryLevelEnabled(int i)
    {
        return false;
    }

    @Override
    protected boolean shouldTrackState(CallNode callnode)
    {
        return true;
    }

    /**
     * Left empty, so nothing is done to the target before the call.
     */
    @Override
    protected void onBeginExitCall(Object target, String className, String methodName, Object[] arguments, Throwable returnException, Object returnValue, TransactionContext2 txContext, int retrieverId) {

    }

    /**
     * The URL is read from a field of the target, named by strings[1], rather than through a
     * public accessor, so any target type that has that field works.
     */
    protected HandlerMethod resolveExitPoint(Object target, String className, String s1, Object[] arguments) {
        try {
            // If the field holds something other than a URL, the cast throws ClassCastException,
            // which this catch does not handle.
            return HandlerMethodFactory.fromUrl((URL) ReflectionUtils.getFieldValue(target, strings[1]));
        } catch (ReflectionException2 e) {
            // A warning is logged only for exceptions not flagged as suppressed. Either way the
            // method falls through to return null, so the call goes untracked.
            if (!e.isSuppressed())
                logger.warn(strings[2], e);
        }
        return null;
    }

    @Override
    protected ExitCallInterceptor resolveExitCallStatus(Object target, String className, String methodName, Object[] arguments, Throwable returnException, Object returnValue, ExitCallHook exitCallHook, CallNode node) {
        // The outcome and exception of the call are ignored; every call gets the same no-op
        // status.
        return NoOpExitCall.getInstance();
    }

    @Override
    protected void onExitCallTracked(CallNode node, Object target, String className, String methodName, Object[] arguments, Throwable returnException, Object returnValue, SnapshotExitCall exitCall)
    {
        // The node is expected to be the InterceptionContext made in createState; any other
        // CallNode type fails this cast.
        InterceptionContext interceptionContext = (InterceptionContext) node;
        HandlerMethod httpExitPoint = interceptionContext.getExitPoint();
        // The guard keeps the message from being built when debug logging is off.
        if (logger.isDebugEnabled())
            logger.debug((new StringBuilder()).append(strings[4]).append(getClass().getSimpleName()).append(strings[5]).append(httpExitPoint).toString());
        // The detail string comes from the exit point captured when the call began.
        exitCall.setDetailString(httpExitPoint.getDetailString());
    }

    @Override
    protected TransactionExitPointType getExitPointType()
    {
        return TransactionExitPointType.HTTP;
    }

    @Override
    public String getName() {
        return strings[0];
    }

    @Override
    public String getDescription() {
        return strings[3];
    }

    @Override
    protected CallNode createState(TransactionContext tctx, AbstractExitCallInterceptor schandler, Object object, String s, String s1, Object[] aobj, int i) {
        // A null exit point covers both a failed reflective read and a URL that yields no exit
        // point; in either case no state is created.
        HandlerMethod httpExitPoint = resolveExitPoint(object, s, s1, aobj);
        if(httpExitPoint == null)
            return null;
        else
            return new InterceptionContext(this, httpExitPoint);
    }

    @Override
    public int getInterceptorId() {
        return interceptorId;
    }

    // XOR-decodes an obfuscated string constant
    private static String decode(String encoded)
    {
        // Each character is XORed with one of five fixed key values chosen by its position modulo
        // 5. The interned result lets equal constants share one instance.
        char ac[] = encoded.toCharArray();
        for(int i1 = 0; i1 < ac.length; i1++)
        {
            int k1;
            switch(i1 % 5)
            {
            case 0:
                k1 = 54;
                break;

            case 1:
                k1 = 58;
                break;

            case 2:
                k1 = 109;
                break;

            case 3:
                k1 = 44;
                break;

            default:
                k1 = 53;
                break;
            }
            ac[i1] = (char)(ac[i1] ^ k1);
        }
        return (new String(ac)).intern();
    }

    static 
    {
        // Runs once at class load. The constants are decoded before the id and the logger, and the
        // logger is named by a decoded string.
        keyA = decode("");
        keyB = decode("");
        keyC = decode("");
        String as[] = new String[6];
        as[0] = decode("");
        as[1] = decode("");
        as[2] = decode("");
        as[3] = decode("");
        as[4] = decode("");
        as[5] = decode("");
        strings = as;
        // Taken from the enum's declaration order, so reordering FastInterceptorClassRegistry.Id
        // changes this id.
        interceptorId = FastInterceptorClassRegistry.Id.OkHttpResponseTimeInterceptor.ordinal();
        logger = Logger.getLogger(decode(""));
    }
}
