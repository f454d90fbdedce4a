/*
 * Reports a connection, or a failed attempt, a lost connection or a failed send.
 */
package com.evdazo.tracking.socket;

public interface ConnectCallback {
    void onConnected();

    void connectFailed(Throwable throwable);
}
