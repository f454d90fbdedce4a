/*
 * A single instance, created eagerly, that holds a public connection flag starting at false.
 */
package com.evdazo.tracking.socket;

public class CtrlManager {
    private static CtrlManager _INSTANCE = new CtrlManager();

    public boolean isConnected = false;

    private CtrlManager() {

    }

    public static CtrlManager getInstance() {
        return _INSTANCE;
    }

    public void connectSocket() {

    }
}
