package com.fenvetra.ee.agent.appagent.services.transactionmonitor;

import com.fenvetra.ee.controller.api.dto.NameValuePair;
import com.fenvetra.ee.controller.api.dto.transactionmonitor.transactiondefinition.BackendIdentityOption;

/**
 * One property a backend is identified by (e.g. its host or its URL), as a backend discovery rule configures
 * it: whether it takes part in the backend's identity, and the naming options it is read with.
 */
public class ExitCallProperty {
    private final String type;
    private final boolean enabled;
    private final NameValuePair[] definitions;

    public ExitCallProperty(BackendIdentityOption option) {
        this.type = option == null ? null : option.getName();
        this.enabled = option != null && option.isEnabled();
        this.definitions = option == null ? null : option.getNamingOptions();
    }

    /** The naming options the property is read with, or null when there are none. */
    public NameValuePair[] getDefinitions() {
        return definitions;
    }

    public String getName() {
        return type;
    }

    public boolean getValues() {
        return false;
    }

    public boolean isEnabled() {
        return enabled;
    }

    /** The value as it goes into the backend's identity. */
    public Object format(String value) {
        return value;
    }

    public void getDelimiter() {
    }

    /** The property's name, the same as {@link #getName()}: what the runtime value is looked up by. */
    public String getType() {
        return type;
    }
}
