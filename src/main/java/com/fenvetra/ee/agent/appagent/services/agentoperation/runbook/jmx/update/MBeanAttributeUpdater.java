/*
 * Applies runbook changes to MBean attributes and operations, turning every outcome into an
 * OperationResult rather than letting exceptions escape. The add and subtract paths read the
 * current attribute and resolve its boxed primitive type. They pass the value, delta and limit to
 * the matching checked-arithmetic class and write the new value back only if that class returned
 * non-null. Reads, writes and invocations go through three private helpers that either call the
 * MBeanServer directly or wrap the call in a task for the configured JmxExecutor. Failures are
 * logged with a descriptor of the MBean and its attribute or operation.
 */
package com.fenvetra.ee.agent.appagent.services.agentoperation.runbook.jmx.update;

import com.fenvetra.ee.agent.appagent.services.agentoperation.runbook.jmx.JmxExecutor;
import com.fenvetra.ee.agent.appagent.services.agentoperation.runbook.jmx.JmxOperationHandler;
import com.fenvetra.ee.agent.appagent.services.agentoperation.runbook.jmx.OperationDescriptions;
import com.fenvetra.util.org.apache.log4j.Logger;

import javax.management.Attribute;
import javax.management.MBeanServer;
import javax.management.ObjectName;

/**
 * Handles modifying the attributes of an MBean
 * <p/>
 * If an {@link com.fenvetra.ee.agent.appagent.services.agentoperation.runbook.jmx.JmxExecutor} is provided all
 * server interaction will be delegated to the executor.
 */
public class MBeanAttributeUpdater implements JmxOperationHandler {

    /**
     * Message texts and log prefixes addressed by index throughout the class; several are passed
     * to String.format with arguments supplied at the call site.
     */
    private static final String[] MESSAGES = {
            decode(""), decode(""), decode(""), decode(""), decode(""),
            decode(""), decode(""), decode(""), decode(""), decode(""),
            decode(""), decode(""), decode(""), decode(""), decode(""),
            decode(""), decode("")
    };

    private static final Logger LOG = Logger.getLogger(decode(""));

    /**
     * Null when built with the no-argument constructor, in which case every server call runs
     * directly on the caller's thread.
     */
    private JmxExecutor runner;

    public MBeanAttributeUpdater() {

    }

    /**
     * A null executor here behaves the same as the no-argument constructor.
     */
    public MBeanAttributeUpdater(JmxExecutor runner) {
        this.runner = runner;
    }

    /**
     * XOR-decodes an obfuscated string literal.
     */
    private static String decode(String encoded) {
        // Each character is XORed with one of five keys chosen by its index modulo 5, and the
        // result is interned so equal results share one instance.
        char[] chars = encoded.toCharArray();
        for (int index = 0; index < chars.length; index++) {
            int key;
            switch (index % 5) {
                case 0:
                    key = 78;
                    break;
                case 1:
                    key = 53;
                    break;
                case 2:
                    key = 44;
                    break;
                case 3:
                    key = 43;
                    break;
                default:
                    key = 115;
                    break;
            }
            chars[index] = (char) (chars[index] ^ key);
        }
        return new String(chars).intern();
    }

    private BoxedPrimitiveType checkSupportedType(Object attribute, OperationResult result, ObjectName name,
                                                  String attributeName, String operationName) {
        // Resolution uses the canonical name of the runtime class, so a null attribute throws
        // NullPointerException here, which the callers' catch blocks turn into a failed result.
        BoxedPrimitiveType valueType = PrimitiveTypeResolver.resolve(attribute.getClass().getCanonicalName());
        // The failure is recorded and logged here, so callers only check for null and return the
        // result as is.
        if (valueType == null) {
            result.setSuccess(false);
            String erroMsg = String.format(MESSAGES[14], operationName);
            result.setMessage(erroMsg);
            logErrorWithDescription(erroMsg, name, attributeName);

        }
        return valueType;
    }

    /**
     * Updates the given attribute on the given MBean by applying addition math
     *
     * @param server    MBeanServer to query
     * @param name      ObjectName of the MBean
     * @param attribute name of the attribute to update
     * @param limit     maximum value the update attribute can be
     * @param increment value to increment the attribute by
     * @return OperationResult containing success/failure of the operation
     */
    @Override
    public OperationResult addToAttribute(MBeanServer server, ObjectName name, String attribute, Object limit,
                                          Object increment) {
        OperationResult result = new OperationResult();

        // Set before the try so that every returned result, failures included, identifies the
        // MBean and attribute.
        result.setDescriptor(OperationDescriptions.describeAttribute(name, attribute));
        try {
            Object originalAttribute = getAttribute(server, name, attribute);

            // update attribute value
            Object newVal;
            // MESSAGES[7] fills the operation name in the message built by checkSupportedType; the
            // subtract path passes MESSAGES[0] instead.
            BoxedPrimitiveType type = checkSupportedType(originalAttribute, result, name, attribute,
                    MESSAGES[7]);
            if (type == null) {
                return result;
            }
            // The casts assume increment and limit share the attribute's type; an Integer
            // increment for a Long attribute, for example, throws ClassCastException and ends in
            // the catch below.
            switch (type) {
                case SHORT:
                    newVal = ShortArithmetic.addChecked((Short) originalAttribute, (Short) increment, (Short) limit,
                            result);
                    break;
                case INT:
                    newVal = IntegerArithmetic.addChecked((Integer) originalAttribute, (Integer) increment,
                            (Integer) limit, result);
                    break;
                case LONG:
                    newVal = LongArithmetic.addChecked((Long) originalAttribute, (Long) increment, (Long) limit, result);
                    break;
                // Types the resolver accepts but this switch has no arithmetic for end here with a
                // failed result.
                default:
                    String msg = String.format(MESSAGES[8], MESSAGES[9], type);
                    result.setSuccess(false);
                    result.setMessage(msg);
                    logErrorWithDescription(msg, name, attribute);
                    return result;
            }

            // The arithmetic helpers return null only after writing a failure and message into
            // result, so that message is logged and the MBean is left untouched.
            if (newVal == null) {
                logErrorWithDescription(result.getMessage(), name, attribute);
                return result;
            }

            // Success is set only after the write returns; if the write throws, the catch marks
            // the result failed instead.
            applyAttribute(server, name, new Attribute(attribute, newVal));
            result.setSuccess(true);
        } catch (Throwable t) {
            result.setSuccess(false);
            result.setThrowable(t);
            String msg = String.format(MESSAGES[6], MESSAGES[5]);
            result.setMessage(msg);
            logErrorWithDescription(msg, name, attribute);
        }
        return result;
    }

    /**
     * Updates the given attribute on the given MBean by applying subtraction math
     *
     * @param server    MBeanServer to query
     * @param name      ObjectName of the MBean
     * @param attribute name of the attribute to update
     * @param limit     minimum value the update attribute can be
     * @param decrement value to decrement the attribute by
     * @return OperationResult containing success/failure of the operation
     */
    @Override
    public OperationResult subtractFromAttribute(MBeanServer server, ObjectName name, String attribute, Object limit,
                                                 Object decrement) {
        OperationResult result = new OperationResult();

        result.setDescriptor(OperationDescriptions.describeAttribute(name, attribute));
        try {
            Object originalAttribute = getAttribute(server, name, attribute);

            // update attribute value
            Object newVal;

            // Same flow as addToAttribute, with limit acting as a lower bound and the
            // subtractChecked variants doing the arithmetic.
            BoxedPrimitiveType type = checkSupportedType(originalAttribute, result, name, attribute,
                    MESSAGES[0]);
            if (type == null) {
                return result;
            }
            switch (type) {
                case SHORT:
                    newVal = ShortArithmetic.subtractChecked((Short) originalAttribute, (Short) decrement,
                            (Short) limit, result);
                    break;
                case INT:
                    newVal = IntegerArithmetic.subtractChecked((Integer) originalAttribute, (Integer) decrement,
                            (Integer) limit, result);
                    break;
                case LONG:
                    newVal = LongArithmetic.subtractChecked((Long) originalAttribute, (Long) decrement, (Long) limit,
                            result);
                    break;
                default:
                    String msg = String.format(MESSAGES[4], MESSAGES[3], type);
                    result.setSuccess(false);
                    result.setMessage(msg);
                    logErrorWithDescription(msg, name, attribute);
                    return result;
            }

            if (newVal == null) {
                logErrorWithDescription(result.getMessage(), name, attribute);
                return result;
            }

            applyAttribute(server, name, new Attribute(attribute, newVal));
            result.setSuccess(true);
        } catch (Throwable t) {
            result.setSuccess(false);
            result.setThrowable(t);
            String msg = String.format(MESSAGES[2], MESSAGES[1]);
            result.setMessage(msg);
            logErrorWithDescription(msg, name, attribute);
        }
        return result;
    }

    @Override
    public OperationResult setAttribute(MBeanServer server, ObjectName name, String attribute, Object value) {
        OperationResult result = new OperationResult();

        result.setDescriptor(OperationDescriptions.describeAttribute(name, attribute));
        try {
            // No read or arithmetic: the value is written as given, so its type must already be
            // one the MBean accepts.
            applyAttribute(server, name, new Attribute(attribute, value));
            result.setSuccess(true);
        } catch (Throwable t) {
            result.setSuccess(false);

            // Only a fixed message is recorded, and a separate fixed text serves as the log
            // prefix.
            result.setMessage(MESSAGES[15]);

            logErrorWithDescription(MESSAGES[16], name,
                    attribute);
        }
        return result;
    }

    @Override
    public OperationResult invokeOperation(MBeanServer server, ObjectName name, String operationName, Object[] params,
                                           String[] signature) {
        OperationResult result = new OperationResult();
        result.setDescriptor(OperationDescriptions.describeOperation(name, operationName));
        try {
            // The return value is kept as its toString form; a null return, as from a void
            // operation, stays null in the output.
            Object output = invokeMBean(server, name, operationName, params, signature);
            result.setSuccess(true);
            result.setOutput(output == null ? null : output.toString());
        } catch (Throwable t) {
            result.setSuccess(false);
            result.setThrowable(t);
            result.setMessage(MESSAGES[12]);
            // Logged with the operation descriptor rather than the attribute one, since the target
            // here is an operation.
            logError(MESSAGES[11], name,
                    operationName);
        }
        return result;
    }

    private Object getAttribute(final MBeanServer server, final ObjectName name, final String attribute)
            throws Throwable {
        // Direct read when no executor was supplied; otherwise the read is packaged as a task and
        // its value comes back from runner.execute.
        if (runner == null) {
            return server.getAttribute(name, attribute);
        }
        return runner.execute(new GetAttributeTask(this, server, name, attribute));
    }

    private void applyAttribute(final MBeanServer server, final ObjectName name, final Attribute attribute)
            throws Throwable {
        // Same split as getAttribute, except that the executor's return value is ignored.
        if (runner == null) {
            server.setAttribute(name, attribute);
            return;
        }
        runner.execute(new SetAttributeTask(this, server, name, attribute));
    }

    private Object invokeMBean(final MBeanServer server, final ObjectName name, final String operationName,
                               final Object[] params, final String[] signature) throws Throwable {
        // Same split for invocation; the executor's return value becomes the operation's output.
        if (runner == null) {
            return server.invoke(name, operationName, params, signature);
        }
        return runner.execute(new InvokeOperationTask(this, server, name, operationName, params, signature));
    }

    private static void logError(String prefix, ObjectName mBean, String additional) {
        // The log line is the prefix, a separator from MESSAGES, then the operation descriptor for
        // the MBean and name.
        LOG.error(prefix + MESSAGES[10] + OperationDescriptions.describeOperation(mBean,
                additional));
    }

    private static void logErrorWithDescription(String prefix, ObjectName mBean, String additional) {
        // Attribute counterpart of logError, with its own separator and the attribute descriptor.
        LOG.error(prefix + MESSAGES[13] +
                OperationDescriptions.describeAttribute(mBean, additional));
    }

}
