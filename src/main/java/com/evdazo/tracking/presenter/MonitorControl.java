/*
 * A single action that leads the user to the monitoring screen.
 */
package com.evdazo.tracking.presenter;

/**
 * 跳转到监控界面
 */
public interface MonitorControl {

    void openMonitoring();
}
