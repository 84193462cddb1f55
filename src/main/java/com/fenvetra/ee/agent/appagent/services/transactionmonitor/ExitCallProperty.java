package com.fenvetra.ee.agent.appagent.services.transactionmonitor;

import com.fenvetra.ee.controller.api.dto.NameValuePair;
import com.fenvetra.ee.controller.api.dto.transactionmonitor.transactiondefinition.BackendIdentityOption;

/**
 * One property a backend is identified by (e.g. its host or its URL), as a backend discovery rule configures
 * it: whether it takes part in the backend's identity, and the naming options it is read with.
 */
public class ExitCallProperty {
    private static final String DELIMITER = ":";
    private final String type;
    private final boolean enabled;
    private final NameValuePair[] definitions;
    private final NameValuePair[] values;

    public ExitCallProperty(BackendIdentityOption option) {
        this.type = option == null ? null : option.getName();
        this.enabled = option != null && option.isEnabled();
        this.definitions = option == null ? null : option.getNamingOptions();
        this.values = option == null ? null : option.getNamingActions();
    }

    /** The naming options the property is read with, or null when there are none. */
    public NameValuePair[] getDefinitions() {
        return definitions;
    }

    public String getName() {
        return type;
    }

    /** The naming actions applied to the property's value, or null when there are none. */
    public NameValuePair[] getValues() {
        return values;
    }

    public boolean isEnabled() {
        return enabled;
    }

    /** The value as it goes into the backend's identity. */
    public String format(String value) {
        return value;
    }

    /** What stands between two property values in a backend's identity. */
    public String getDelimiter() {
        return DELIMITER;
    }

    /** The property's name, the same as {@link #getName()}: what the runtime value is looked up by. */
    public String getType() {
        return type;
    }
}
