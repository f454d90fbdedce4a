/*
 * Describes one app on the device, including split-screen support and whether it is open.
 */
package com.evdazo.tracking.socket;

public class AppInfo {
    public String name;
    public String packageName;
    public String activity;
    public boolean supportSplit;
    public String type;
    public boolean isOpen = false;
}
