/*
 * Holds one property that can be switched into or out of a backend's identity, together with two
 * arrays of name-value pairs. It is a mutable bean. The no-argument constructor leaves every field
 * at its default, and deepCopy writes this object's values into an instance the caller supplies.
 */
package com.fenvetra.ee.controller.api.dto.transactionmonitor.transactiondefinition;

import com.fenvetra.ee.controller.api.dto.NameValuePair;
import com.fenvetra.ee.controller.api.dto.SingularitySerializable;

/**
 * A property (such as host or URL) that may take part in the identity of a backend.
 */
public class BackendIdentityOption implements SingularitySerializable {

    private static final long serialVersionUID = 1L;

    private String name;
    private boolean enabled;
    private NameValuePair[] namingOptions;
    private NameValuePair[] namingActions;

    public BackendIdentityOption() {
    }

    public BackendIdentityOption(String name, boolean enabled) {
        this.name = name;
        this.enabled = enabled;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public NameValuePair[] getNamingOptions() {
        return namingOptions;
    }

    public void setNamingOptions(NameValuePair[] namingOptions) {
        this.namingOptions = namingOptions;
    }

    public NameValuePair[] getNamingActions() {
        return namingActions;
    }

    public void setNamingActions(NameValuePair[] namingActions) {
        this.namingActions = namingActions;
    }

    /**
     * Fills the given object instead of returning a new one, so the caller must pass a non-null
     * target. Each array is cloned, which gives the copy its own array. The clone is shallow, so
     * the NameValuePair elements stay shared by both objects. A null array stays null in the copy.
     */
    public void deepCopy(BackendIdentityOption copy) {
        copy.setName(name);
        copy.setEnabled(enabled);
        copy.setNamingOptions(namingOptions == null ? null : namingOptions.clone());
        copy.setNamingActions(namingActions == null ? null : namingActions.clone());
    }
}
