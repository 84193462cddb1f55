/*
 * Writes the EUM header or the EUM footer into an output object, at either the begin or the end of
 * an instrumented method; the two constructor flags decide which. applyRules returns early unless
 * the site has registered info, EUM is enabled and there is a current transaction with a business
 * transaction. For each probe that is an EUMTargetFilter targeting that business transaction, it
 * gathers the output object from the invocation data and passes it to writeHeader or writeFooter.
 * Those methods skip writing when the shared EUMLifecycleListener already reports that part as
 * written, and they mark it after a successful write.
 */
package com.fenvetra.ee.agent.appagent.services.transactionmonitor.eum;

import com.fenvetra.ee.agent.appagent.kernel.bootimpl.FastInterceptorClassRegistry;
import com.fenvetra.ee.agent.appagent.services.bciengine.BciSiteInfo;
import com.fenvetra.ee.agent.appagent.services.bciengine.AbstractInterceptor;
import com.fenvetra.ee.agent.appagent.services.bciengine.spi.BciProbe;
import com.fenvetra.ee.agent.appagent.services.bciengine.spi.InterceptorRule;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.AgentContext;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.common.TransactionMonitor;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.common.InvocationDataGatherer;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.nonboot.spi.BusinessTransaction2;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.nonboot.spi.TransactionContext2;
import com.fenvetra.ee.agent.util.reflect.ReflectionException2;
import com.fenvetra.ee.controller.api.dto.EUMInjectionRule;
import com.fenvetra.util.org.apache.log4j.Logger;

/**
 * Writes the EUM header or footer into the output target named by each matching injection rule.
 */
public abstract class AbstractEUMInjectionInterceptor extends AbstractInterceptor {

    final Logger log;

    /**
     * header selects header (true) or footer (false) output, and onBegin selects the begin hook
     * (true) or the end hook (false); together they give four variants.
     */
    protected AbstractEUMInjectionInterceptor(boolean header, boolean onBegin) {
        this.header = header;
        this.onBegin = onBegin;
        // The logger name joins three table entries, with the middle and last entries picked by
        // the two flags, so each of the four variants logs under its own name.
        log = Logger.getLogger(names[4] + (header ? names[3] : names[5]) + (onBegin ? names[6] : names[2]));
    }

    private boolean header;

    /**
     * Also drives shouldCallOnMethodEnd, so begin variants are never asked for an end callback.
     */
    private boolean onBegin;

    /**
     * Only begin variants apply rules here; the throwable and return value are passed as null
     * because the method has not finished yet; always returns null.
     */
    public Object onMethodBeginTracked(Object invokedObject, String classMethodInvokedObject, String methodName,
            Object[] params, int occuredBciSiteIdx) {
        if (onBegin)
            applyRules(invokedObject, classMethodInvokedObject, methodName, params, null, null, occuredBciSiteIdx, true);
        return null;
    }

    /**
     * Only end variants apply rules here, so the throwable and return value of the finished call
     * can reach rule gathering.
     */
    public void onMethodEndTracked(Object object, Object result, String classAndMethod, String methodName,
            Object[] args, Throwable t, Object returnValue, int bciSiteIndex) {
        if (!onBegin)
            applyRules(result, classAndMethod, methodName, args, t, returnValue, bciSiteIndex, false);
    }

    private void applyRules(Object result, String classMethodInvokedObject, String methodName, Object[] params,
            Throwable t, Object returnValue, int bciSiteIndex, boolean onBegin) {
        final TransactionMonitor txMonitor = AgentContext.getTransactionMonitor();

        // The site index maps to the rules registered for this instrumentation point; an unknown
        // index means there is nothing to apply.
        BciSiteInfo bciSiteInfo = txMonitor.getBciEngine().getInterceptorRegistry().lookup(bciSiteIndex);
        if (bciSiteInfo == null) {
            return;
        }

        final EUMLifecycleListener eum_listener = txMonitor.getEumContext();
        if (!eum_listener.isEnabled()) {
            return;
        }

        final TransactionContext2 ctx = txMonitor.currentTransaction();
        if (ctx == null) {
            return;
        }

        final BusinessTransaction2 bt = ctx.getBusinessTransaction();
        if (bt == null) {
            return;
        }

        // The rules are filtered per business transaction, so the same site can inject for some
        // transactions and not for others.
        final long transactionId = bt.getId();

        for (InterceptorRule interceptorRule : bciSiteInfo.getInterceptorRules()) {
            BciProbe bciProbe = interceptorRule.getProbe();
            // Probes of other kinds belong to other interceptors attached to the same site and are
            // ignored.
            if (!(bciProbe instanceof EUMTargetFilter))
                continue;
            final EUMTargetFilter targetFilter = (EUMTargetFilter) bciProbe;
            if (!targetFilter.targetsBT(transactionId)) {
                continue;
            }

            final EUMInjectionRule dto = targetFilter.getRule();

            // now we have matching dto that we need to apply
            final Object object = InvocationDataGatherer
                    .gatherObject(result, classMethodInvokedObject, methodName, params, returnValue, dto
                            .getOutputStreamPointer());
            // A null prefix means that only the EUM content itself is written.
            final String prefix = dto.getHeaderPrefix();
            if (header) {
                writeHeader(eum_listener, dto.getOutputStreamMethodName(), prefix, object);
            } else {
                writeFooter(eum_listener, object, dto.getOutputStreamMethodName(), prefix);
            }
        }

        return;
    }

    public int getInterceptorId() {
        // Nested choice: header and onBegin give HeaderOnBegin, header alone gives HeaderOnEnd,
        // onBegin alone gives FooterOnBegin, and neither gives FooterOnEnd; e.g. header=false,
        // onBegin=true maps to the FooterOnBegin ordinal.
        return header ? onBegin ? FastInterceptorClassRegistry.Id.EUMManualHeaderOnBeginInterceptor.ordinal()
                : FastInterceptorClassRegistry.Id.EUMManualHeaderOnEndInterceptor.ordinal()
                : onBegin ? FastInterceptorClassRegistry.Id.EUMManualFooterOnBeginInterceptor.ordinal()
                        : FastInterceptorClassRegistry.Id.EUMManualFooterOnEndInterceptor.ordinal();
    }

    @Override
    public String getName() {
        // Built like the logger name: a fixed entry, then an entry chosen by header, then one
        // chosen by onBegin.
        return names[14] + (header ? names[15] : names[13]) + (onBegin ? names[12] : names[16]);
    }

    public String getDescription() {
        return names[9] + (header ? names[7] : names[11]) + (onBegin ? names[8] : names[10]);
    }

    /**
     * Writes the prefix and then the header as two separate writes through the same method name.
     * If the header write fails after the prefix was written, the prefix stays in the output and
     * the header is not marked, so a later call can write both again; ignorable reflection
     * failures are not logged.
     */
    private void writeHeader(EUMLifecycleListener eum_listener, String methodName, String prefix, Object object) {

        if (eum_listener.isHeaderWritten())
            return;

        try {

            if (prefix != null) {
                EUMOutputWriter.write(object, methodName, prefix);
            }

            EUMOutputWriter.write(object, methodName, eum_listener.getHeader());

            // set state in eum listener
            eum_listener.markHeaderWritten();

        } catch (ReflectionException2 e) {
            if (!e.isIgnorable())
                log.error(names[0], e);
        }
    }

    /**
     * Unlike writeHeader, the prefix and footer are joined into one string and written once.
     * prepareFooter must run before appendFooter fills the builder; on a failed write the footer
     * stays unmarked.
     */
    private void writeFooter(EUMLifecycleListener eum_listener, Object object, String methodName, String prefix) {

        if (eum_listener.isFooterWritten())
            return;

        // now write footer
        StringBuilder footer = new StringBuilder();
        if (prefix != null) {
            footer.append(prefix);
        }

        eum_listener.prepareFooter();
        eum_listener.appendFooter(footer);

        try {
            EUMOutputWriter.write(object, methodName, footer.toString());

            // set state in eum listener
            eum_listener.markFooterWritten();
        } catch (ReflectionException2 e) {
            if (!e.isIgnorable())
                log.error(names[1], e);
        }

    }

    /**
     * The return value and the parameters are both requested because the rule's output pointer may
     * refer to either of them.
     */
    public boolean shouldPassReturnValueToOnMethodEnd() {
        return true;
    }

    public boolean shouldPassParamsToOnMethodBegin() {
        return true;
    }

    public boolean shouldCallOnMethodEnd() {
        return !onBegin;
    }

    /**
     * Filled once by the static initializer and shared by every instance for logger, name,
     * description and error messages.
     */
    private static final String[] names;

    // XOR-decodes the string table
    static {
        // Holds 17 entries: cases 0 to 15 store one entry each, and the default branch stores the
        // last entry, publishes the array and leaves the labelled loop.
        String[] s = new String[17];
        String s2 = "";
        int i = -1;
        decode:
        while (true) {
            i += 1;
            char carr[] = s2.toCharArray();
            int j = carr.length;
            int k = 0;
            while (j > k) {
                char c = carr[k];
                // Each character is XORed with the key character at position k % 5, so the
                // five-character key repeats along the string.
                int l = "1`;eU".charAt(k % 5);
                carr[k] = (char) (c ^ l);
                k++;
                j = s2.length();
            }
            s2 = new String(carr).intern();
            switch (i) {
                case 0:
                    s[i] = s2;
                    s2 = "";
                    break;
                case 1:
                    s[i] = s2;
                    s2 = "";
                    break;
                case 2:
                    s[i] = s2;
                    s2 = "";
                    break;
                case 3:
                    s[i] = s2;
                    s2 = "";
                    break;
                case 4:
                    s[i] = s2;
                    s2 = "";
                    break;
                case 5:
                    s[i] = s2;
                    s2 = "";
                    break;
                case 6:
                    s[i] = s2;
                    s2 = "";
                    break;
                case 7:
                    s[i] = s2;
                    s2 = "";
                    break;
                case 8:
                    s[i] = s2;
                    s2 = "";
                    break;
                case 9:
                    s[i] = s2;
                    s2 = "";
                    break;
                case 10:
                    s[i] = s2;
                    s2 = "";
                    break;
                case 11:
                    s[i] = s2;
                    s2 = "";
                    break;
                case 12:
                    s[i] = s2;
                    s2 = "";
                    break;
                case 13:
                    s[i] = s2;
                    s2 = "";
                    break;
                case 14:
                    s[i] = s2;
                    s2 = "";
                    break;
                case 15:
                    s[i] = s2;
                    s2 = "";
                    break;
                default:
                    s[i] = s2;
                    names = s;
                    break decode;

            }
        }
    }
}
