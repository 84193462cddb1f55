/*
 * Times outbound calls made through java.net.HttpURLConnection and reports them as HTTP exit
 * calls. When a call begins, createState reads the connection's URL, turns it into a HandlerMethod
 * through HandlerMethodFactory.fromUrl and wraps it in an InterceptionContext that serves as the
 * call node. If no exit point comes back, no node is made. When the tracked exit call is recorded,
 * onExitCallTracked reads that same exit point back from the node and copies its detail string
 * onto the snapshot. The other overrides give fixed answers: tracking and enabled are always true,
 * level checks are always false and the exit call status is a no-op.
 */
package com.fenvetra.ee.agent.appagent.services.transactionmonitor.http;

import com.fenvetra.ee.agent.appagent.kernel.AgentContext4;
import com.fenvetra.ee.agent.appagent.kernel.bootimpl.FastInterceptorClassRegistry;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.AgentContext;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.common.AbstractExitCallInterceptor;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.common.CallNode;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.common.exitcall.ExitCallInterceptor;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.nonboot.spi.ExitCallHook;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.nonboot.spi.TransactionContext;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.nonboot.spi.TransactionContext2;
import com.fenvetra.ee.controller.api.dto.transactionmonitor.SnapshotExitCall;
import com.fenvetra.ee.controller.api.dto.transactionmonitor.TransactionExitPointType;
import com.fenvetra.util.org.apache.log4j.Logger;

import java.net.HttpURLConnection;

public class HTTPResponseTimeInterceptor extends AbstractExitCallInterceptor {

    private static final Logger logger;
    /**
     * Position of this interceptor in FastInterceptorClassRegistry.Id, fixed at class load and
     * returned by getInterceptorId.
     */
    private static final int interceptorId;
    /**
     * Text constants filled once by the static initializer: index 0 is the name, 3 the
     * description, and 1 and 2 frame the debug message in onExitCallTracked.
     */
    private static final String[] strings;
    private static final String keyA;
    private static final String keyB;

    /**
     * Hands both agent contexts to the superclass; the no-argument constructor below relies on the
     * superclass's own no-argument constructor instead.
     */
    public HTTPResponseTimeInterceptor(AgentContext agentcontext, AgentContext4 agentcontext4)
    {
        super(agentcontext, agentcontext4);
    }

    public HTTPResponseTimeInterceptor() {
    }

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

    /**
     * Both level checks answer false for every level value; the argument is ignored.
     */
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
     * The target must be an HttpURLConnection, or the cast throws ClassCastException. Its URL is
     * mapped to an exit point, and createState treats a null result as nothing to track.
     */
    protected HandlerMethod resolveExitPoint(Object object, String s, String s1, Object aobj[])
    {
        HttpURLConnection httpurlconnection = (HttpURLConnection)object;
        return HandlerMethodFactory.fromUrl(httpurlconnection.getURL());
    }

    /**
     * The outcome, return value and exception of the call are all ignored; every call gets the
     * same no-op status.
     */
    @Override
    protected ExitCallInterceptor resolveExitCallStatus(Object target, String className, String methodName, Object[] arguments, Throwable returnException, Object returnValue, ExitCallHook exitCallHook, CallNode node)
    {
        return NoOpExitCall.getInstance();
    }

    @Override
    protected void onExitCallTracked(CallNode node, Object target, String className, String methodName, Object[] arguments, Throwable returnException, Object returnValue, SnapshotExitCall exitCall)
    {
        // The node is expected to be the InterceptionContext built in createState; any other
        // CallNode type fails this cast.
        InterceptionContext interceptionContext = (InterceptionContext) node;
        HandlerMethod httpExitPoint = interceptionContext.getExitPoint();
        // The guard keeps the message string from being built when debug logging is off.
        if (logger.isDebugEnabled())
            logger.debug((new StringBuilder()).append(strings[1]).append(getClass().getSimpleName()).append(strings[2]).append(httpExitPoint).toString());
        // The detail string comes from the exit point resolved when the call began, not from this
        // method's arguments.
        exitCall.setDetailString(httpExitPoint.getDetailString());
    }

    @Override
    protected TransactionExitPointType getExitPointType()
    {
        return TransactionExitPointType.HTTP;
    }

    @Override
    public String getName()
    {
        return strings[0];
    }

    @Override
    public String getDescription()
    {
        return strings[3];
    }

    /**
     * Left empty, so nothing is done to the connection before the call.
     */
    @Override
    protected void onBeginExitCall(Object object, String s, String s1, Object aobj[], Throwable throwable, Object obj, TransactionContext2 transactioncontext2, int i)
    {
    }

    @Override
    protected CallNode createState(TransactionContext tctx, AbstractExitCallInterceptor schandler, Object object, String s, String s1, Object aobj[], int i)
    {
        // Returning null gives this call no state. A non-null result carries the exit point that
        // onExitCallTracked later reads back.
        HandlerMethod httpExitPoint = resolveExitPoint(object, s, s1, aobj);
        if(httpExitPoint == null)
            return null;
        else
            return new InterceptionContext(this, httpExitPoint);
    }

    @Override
    public int getInterceptorId()
    {
        return interceptorId;
    }

    // XOR-decodes an obfuscated string constant
    private static String decode(String encoded)
    {
        // Each character is XORed with one of five fixed key values chosen by its position modulo
        // 5, so the key repeats every five characters. The result is interned, so equal constants
        // share one instance.
        char ac[] = encoded.toCharArray();
        for(int i1 = 0; i1 < ac.length; i1++)
        {
            int k1;
            switch(i1 % 5)
            {
            case 0:
                k1 = 9;
                break;

            case 1:
                k1 = 69;
                break;

            case 2:
                k1 = 98;
                break;

            case 3:
                k1 = 99;
                break;

            default:
                k1 = 80;
                break;
            }
            ac[i1] = (char)(ac[i1] ^ k1);
        }
        return (new String(ac)).intern();
    }

    static 
    {
        // Runs once at class load. All text constants are decoded first, then the id is looked up
        // and the logger is created from a decoded name.
        keyA = decode("");
        keyB = decode("");
        String as[] = new String[4];
        as[0] = decode("");
        as[1] = decode("");
        as[2] = decode("");
        as[3] = decode("");
        strings = as;
        // The value is the enum's declaration position, so reordering
        // FastInterceptorClassRegistry.Id changes it.
        interceptorId = FastInterceptorClassRegistry.Id.HTTPResponseTimeInterceptor.ordinal();
        logger = Logger.getLogger(decode(""));
    }
}
