/*
 * Stands in as a MonitorControl whose real target is attached later through setDelegate; until
 * then openMonitoring does nothing.
 */
package com.evdazo.tracking.presenter;

public class DelegatingMonitorControl implements MonitorControl {

    MonitorControl delegate;

    public void setDelegate(MonitorControl delegate) {
        this.delegate = delegate;
    }

    @Override
    public void openMonitoring() {
        if (delegate != null) {
            delegate.openMonitoring();
        }
    }
}
