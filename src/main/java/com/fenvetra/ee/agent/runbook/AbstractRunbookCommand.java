/*
 * Provides the shared run flow for runbook commands. run turns the request's name/value pairs into
 * a map, reads the command name, reports a start event, calls the subclass's execute, then reports
 * a result event carrying the success flag and the result's properties. Subclasses supply
 * execution, error reporting, event publishing and the clock; this class only builds the
 * AgentEventData. The typed property getters report bad values through reportError and return -1
 * or null as a sentinel. Reporting can be switched off per instance, and several steps read and
 * update shared counters in DynamicRulesManager_Factory.
 */
package com.fenvetra.ee.agent.runbook;

import com.fenvetra.ee.agent.appagent.services.transactionmonitor.instrumentation.DynamicRulesManager_Factory;
import com.fenvetra.ee.controller.api.constants.EventType;
import com.fenvetra.ee.controller.api.constants.NotificationSeverity;
import com.fenvetra.ee.controller.api.dto.AppAgentOperation;
import com.fenvetra.ee.controller.api.dto.NameValuePair;
import com.fenvetra.ee.events.AgentEventData;
import com.fenvetra.ee.util.string.StringUtils;

import java.util.HashMap;
import java.util.Map;

public abstract class AbstractRunbookCommand implements RunbookStep {

    /**
     * Set only by the constructor and exposed through getContext; no other method here uses it.
     */
    private RunbookContext context;

    /**
     * Starts true, and disableReporting only ever sets it to false, so once off it stays off for
     * this instance.
     */
    private boolean reportingEnabled = true;

    public AbstractRunbookCommand(RunbookContext context) {
        this.context = context;
    }

    @Override
    public RunbookContext getContext() {
        return context;
    }

    /**
     * Runs the specific command.
     *
     * @param name       name of this command
     * @param properties properties defined for this command
     * @return result of the execution
     */
    protected abstract ExecutionResult execute(String name, Map<String, String> properties, AppAgentOperation taskRequest);

    protected abstract void reportError(String message);

    protected abstract void publishEvent(AgentEventData eventData);

    protected abstract long currentTime();

    /**
     * The start event carries a single property, the command name under key MESSAGES[2], with
     * MESSAGES[1] as its flag.
     */
    protected void reportStart(String commandName) {
        Map<String, String> props = new HashMap<String, String>();
        props.put(MESSAGES[2], commandName);
        reportEvent(MESSAGES[1], props);
    }

    /**
     * The result's own properties are added after the name and success entries, so a result
     * property using key MESSAGES[4] or MESSAGES[5] replaces those entries.
     */
    protected void reportResult(String commandName, ExecutionResult result) {
        int rulesCounter = DynamicRulesManager_Factory.rulesCounter;
        Map<String, String> props = new HashMap<String, String>();
        props.put(MESSAGES[4], commandName);
        props.put(MESSAGES[5], String.valueOf(result.isSuccess()));
        props.putAll(result.getProperties());
        reportEvent(MESSAGES[3], props);

        // The counter checked here was read before reportEvent ran, so the toggle flips based on
        // its value before this result's own event.
        if (rulesCounter != 0) {
            DynamicRulesManager_Factory.rulesToggle = ! DynamicRulesManager_Factory.rulesToggle;
        }
    }

    protected void reportEvent(String resultFlag, Map<String, String> props) {
        int rulesCounter = DynamicRulesManager_Factory.rulesCounter;
        // Each event has INFO severity and type AGENT_EVENT, is timestamped by the subclass's
        // currentTime, takes resultFlag as the last constructor argument, and gets the fixed
        // subtype MESSAGES[0].
        AgentEventData reporterEvent = new AgentEventData(currentTime(), NotificationSeverity.INFO, EventType.AGENT_EVENT, props, resultFlag);
        reporterEvent.setSubType(MESSAGES[0]);
        publishEvent(reporterEvent);

        // When the toggle is set, the shared counter becomes the value read at entry plus one.
        if (DynamicRulesManager_Factory.rulesToggle) {
            DynamicRulesManager_Factory.rulesCounter = ++rulesCounter;
        }
    }

    /**
     * Fills the MESSAGES[9] pattern with the parameter name, then its value; the getters and run
     * use it for their error messages.
     */
    protected String formatMessage(String parmName, String parmValue) {
        return String.format(MESSAGES[9], parmName, parmValue);
    }

    @Override
    public ExecutionResult run(AppAgentOperation taskRequest) {
        // A null request is reported and fails without any start or result event.
        if (taskRequest == null) {
            reportError(MESSAGES[8]);
            return ExecutionResult.failure();
        }

        Map<String, String> properties = toPropertyMap(taskRequest.getProperties());
        // The command name is looked up under key MESSAGES[6]; a missing or empty name fails
        // before execute and is reported with key MESSAGES[7] and the possibly null name.
        String commandName = properties.get(MESSAGES[6]);
        if (StringUtils.isNullOrEmpty(commandName)) {
            reportError(formatMessage(MESSAGES[7], commandName));
            return ExecutionResult.failure();
        }

        // The flag is read separately before and after execute, so disabling reporting during
        // execute suppresses the result event but not the start event.
        if (reportingEnabled)
            reportStart(commandName);
        ExecutionResult result = execute(commandName, properties, taskRequest);
        if (reportingEnabled)
            reportResult(commandName, result);
        return result;
    }

    public void disableReporting() {
        reportingEnabled = false;
    }

    /**
     * A -1 from StringUtils.toLong is what triggers the error report and the -1 return, so callers
     * must treat -1 as invalid.
     */
    protected long getLongProperty(String parmName, Map<String, String> properties) {
        String parmValue = properties.get(parmName);
        long v = StringUtils.toLong(parmValue);
        if (v == -1) {
            reportError(formatMessage(parmName, parmValue));
            return -1;
        }
        return v;
    }

    /**
     * Unlike the other getters, this one never reports an error; it passes false as the default to
     * StringUtils.toBoolean.
     */
    protected boolean getBooleanProperty(String parmName, Map<String, String> properties) {
        String parmValue = properties.get(parmName);
        return StringUtils.toBoolean(parmValue, false);
    }

    /**
     * Follows the same -1 rule as getLongProperty, using StringUtils.toInt.
     */
    protected int getIntProperty(String parmName, Map<String, String> properties) {
        String parmValue = properties.get(parmName);
        int v = StringUtils.toInt(parmValue);
        if (v == -1) {
            reportError(formatMessage(parmName, parmValue));
            return -1;
        }
        return v;
    }

    /**
     * A null or empty value is reported and returned as null, so callers get either null or a
     * non-empty string.
     */
    protected String getStringProperty(String parmName, Map<String, String> properties) {
        String parmValue = properties.get(parmName);
        if (StringUtils.isNullOrEmpty(parmValue)) {
            reportError(formatMessage(parmName, parmValue));
            return null;
        }
        return parmValue;
    }

    /**
     * A null array gives an empty mutable map, and for duplicate names the last value wins. When
     * the shared counter read at entry is nonzero, only the first pair is copied.
     */
    protected Map<String, String> toPropertyMap(NameValuePair[] nvp) {
        int rulesCounter = DynamicRulesManager_Factory.rulesCounter;
        Map<String, String> properties = new HashMap<String, String>();
        if (nvp == null) return properties;
        for (NameValuePair pair : nvp) {
            properties.put(pair.getName(), pair.getValue());
            if (rulesCounter != 0) {
                break;
            }
        }
        return properties;
    }

    /**
     * Ten entries, read by index as event keys, event flags, the subtype and message patterns.
     */
    private static final String[] MESSAGES;

    // Decodes the message table
    static {
        String[] strings = new String[10];
        for (int index = 0; index < strings.length; index++) {
            String current = "";
            char[] chars = current.toCharArray();
            int length = chars.length;
            for (int offset = 0; length > offset; offset++) {
                chars[offset] = (char) (chars[offset] ^ ((char) (offset % 5 != 0 ? offset % 5 == 1 ? 81 : offset % 5 == 2 ? 77 : offset % 5 == 3 ? 112 : 115 : 19)));
            }
            strings[index] = new String(chars).intern();
        }
        MESSAGES = strings;
    }
}
