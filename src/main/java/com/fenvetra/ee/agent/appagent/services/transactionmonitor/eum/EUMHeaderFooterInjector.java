/*
 * Writes the EUM header or footer into a byte-oriented writer, placed between the two parts of a
 * template string that is split at a given index. On first use, a String-to-byte[] method found by
 * reflection on the location object converts the prefix and suffix once, and the results are
 * cached. Each injection writes the prefix bytes, then the EUM content if the end-user monitoring
 * delegate allows it, then the suffix bytes, all through a reflective (byte[], String) method on
 * the writer. Any failure is rethrown as a RuntimeException naming the location's class.
 */
package com.fenvetra.ee.agent.appagent.services.transactionmonitor.eum;

import com.appdynamics.apm.appagent.api.AgentDelegate;
import com.fenvetra.ee.agent.appagent.entrypoint.bciengine.EUMMethodInterceptorDelegatorBoot;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.AgentContext;
import com.fenvetra.ee.agent.util.reflect.ReflectionException2;
import com.fenvetra.ee.agent.util.reflect.ReflectionUtils;

import java.lang.reflect.Method;

/**
 * Writes the EUM header or footer between the two parts of a split page template.
 */
public class EUMHeaderFooterInjector implements EUMMethodInterceptorDelegatorBoot.Injector {

    /** Part of the page template written before the injected content. */
    String prefix;

    /** Part of the page template written after the injected content. */
    String suffix;

    /** Split position of the page template, -1 when there is none. */
    int primaryIndex;

    /** Split position used when primaryIndex is -1. */
    int fallbackIndex;

    /**
     * Cached bytes of prefix, despite the name; written first by both inject methods.
     */
    byte[] headerBytes;

    /**
     * Cached bytes of suffix; written last by both inject methods.
     */
    byte[] footerBytes;

    /**
     * Set only after both conversions succeed; the inject methods read it without a lock and
     * resolveInjectMethod checks it again under synchronization.
     */
    private boolean initialized;


    /**
     * @param s page template string
     * @param idx split position, -1 to use fallbackIdx
     * @param fallbackIdx split position used when idx is -1
     */
    public EUMHeaderFooterInjector(String s, int idx, int fallbackIdx) {
        // Example: with a template of length 10 and idx 4, prefix is characters 0 to 3 and suffix
        // is 4 to 9; with idx -1 and fallbackIdx 7 the split is at 7. The index in use must lie
        // within 0 to the length, or substring throws.
        initialized = false;

        this.primaryIndex = idx;
        this.fallbackIndex = fallbackIdx;

        if (idx != -1) {
            prefix = s.substring(0, idx);
            suffix = s.substring(idx);
        } else {
            prefix = s.substring(0, fallbackIdx);
            suffix = s.substring(fallbackIdx);
        }
    }

    /**
     * Synchronized with a re-check, so concurrent first calls convert only once. Callers pass the
     * location object, so the converter comes from that object's class.
     */
    private synchronized void resolveInjectMethod(Object writer) {

        if (!initialized) {
            try {

                // getDeclaredMethod finds only methods declared directly on that class, not
                // inherited ones; setAccessible allows a non-public method.
                Method method = writer.getClass().getDeclaredMethod(strings[4], String.class);
                method.setAccessible(true);

                if (prefix != null)
                    headerBytes = (byte[]) method.invoke(writer, prefix);
                if (suffix != null)
                    footerBytes = (byte[]) method.invoke(writer, suffix);

                initialized = true;
            } catch (Throwable e) {
                // initialized stays false on failure, so the next injection tries the conversion
                // again.
                throw new RuntimeException(strings[3] + writer.getClass(), e);
            }
        }
    }

    public void injectFooter(Object writer, byte[] bytes, String methodName, Object location) {

        if (!initialized)
            resolveInjectMethod(location);

        try {

            if (prefix != null)
                invokeByteMethod(writer, headerBytes, prefix);

            if (AgentDelegate.getEndUserMonitoringDelegate().doInjectFooter()) {
                EUMLifecycleListener eum = AgentContext.getTransactionMonitor().getEumContext();
                StringBuilder footer = new StringBuilder();
                eum.prepareFooter();
                eum.appendFooter(footer);

                // getBytes uses the platform default charset, while prefix and suffix were encoded
                // by the location's own method.
                invokeByteMethod(writer, footer.toString().getBytes(), footer.toString());

                eum.markFooterWritten();
            }

            if (suffix != null) {
                invokeByteMethod(writer, footerBytes, suffix);
            }
        } catch (Throwable e) {
            throw new RuntimeException(strings[0] + location.getClass(), e);
        }
    }

    /**
     * Passes both the encoded bytes and the original text to the method named by a table entry on
     * the writer.
     */
    private void invokeByteMethod(Object writer, byte[] buf, String tmpl) throws ReflectionException2 {
        ReflectionUtils.invokeMethod(writer, strings[2], new Class[]{new byte[0].getClass(), String.class}, new Object[]{buf,
                tmpl});
    }

    public void injectHeader(Object writer, byte[] bytes, String methodName, Object location) {

        if (!initialized)
            resolveInjectMethod(location);
        try {

            if (prefix != null)
                invokeByteMethod(writer, headerBytes, prefix);

            if (AgentDelegate.getEndUserMonitoringDelegate().doInjectHeader()) {

                EUMLifecycleListener eum = AgentContext.getTransactionMonitor().getEumContext();
                String header = eum.getHeader();
                invokeByteMethod(writer, header.getBytes(), header);

                eum.markHeaderWritten();
            }

            if (suffix != null)
                invokeByteMethod(writer, footerBytes, suffix);

        } catch (Throwable e) {
            throw new RuntimeException(strings[1] + location.getClass(), e);
        }
    }

    private static final String[] strings;

    // XOR-decodes the string table
    static {
        // Five entries: cases 0 to 3 store one each, and the default branch stores the last entry
        // and publishes the table.
        String[] s = new String[5];
        String s2 = "";
        int i = -1;
        decode:
        while (true) {
            i += 1;
            char[] carr = s2.toCharArray();
            int j = carr.length;
            int k = 0;
            for (; j > k; k++) {
                char c = carr[k];
                int l = "YK\177}B".charAt(k % 5);
                carr[k] = (char) (c ^ l);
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
                default:
                    s[i] = s2;
                    strings = s;
                    break decode;

            }
        }
    }
}
