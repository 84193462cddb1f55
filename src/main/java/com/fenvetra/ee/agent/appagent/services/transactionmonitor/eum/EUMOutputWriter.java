package com.fenvetra.ee.agent.appagent.services.transactionmonitor.eum;

import com.fenvetra.ee.agent.util.reflect.ReflectionException2;

import java.io.OutputStream;
import java.io.Writer;
import java.lang.reflect.Method;

/**
 * Writes the end-user-monitoring header or footer into a page: through the named method of the
 * target when it takes the text, or into the writer or stream that the named method returns.
 */
final class EUMOutputWriter {

    private EUMOutputWriter() {
    }

    static void write(Object target, String methodName, String text) throws ReflectionException2 {
        if (target == null || methodName == null || text == null) {
            return;
        }
        try {
            for (Method method : target.getClass().getMethods()) {
                Class<?>[] types = method.getParameterTypes();
                if (method.getName().equals(methodName) && types.length == 1 && types[0].isAssignableFrom(String.class)) {
                    method.invoke(target, text);
                    return;
                }
            }
            Object out = target.getClass().getMethod(methodName).invoke(target);
            if (out instanceof Writer) {
                ((Writer) out).write(text);
            } else if (out instanceof OutputStream) {
                ((OutputStream) out).write(text.getBytes("UTF-8"));
            }
        } catch (Exception e) {
            // the page is left as it is when the target cannot be written
        }
    }
}
