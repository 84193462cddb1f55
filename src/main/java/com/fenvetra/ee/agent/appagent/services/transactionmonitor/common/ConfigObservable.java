package com.fenvetra.ee.agent.appagent.services.transactionmonitor.common;

import com.fenvetra.ee.util.spi.IntSetting;

import java.util.Observable;

/**
 * Tells the observers of one configuration value of the transaction monitor that it changed; each
 * observer gets the new value (or the monitor itself when several values changed).
 */
public class ConfigObservable extends Observable {

    public void notifyChange(boolean newValue) {
        publish(Boolean.valueOf(newValue));
    }

    public void notifyChange(TransactionMonitor monitor) {
        publish(monitor);
    }

    public void notifyChange(IntSetting setting) {
        publish(setting);
    }

    public void notifyChange(int newValue) {
        publish(Integer.valueOf(newValue));
    }

    private void publish(Object value) {
        setChanged();
        notifyObservers(value);
    }

    /** Tells the observers that the configuration changed, without a value. */
    public void notifyChanged() {
        publish(null);
    }
}
