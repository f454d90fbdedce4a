// Stand-in for the live-video engine wrapper's event handler (obfuscated as app.rtc.a_2): what the
// engine reports about the remote user (the device) in the channel. Subclasses override what they need.
package app.rtc;

public class EngineEventHandler {

    /** state 1: the remote video starts, state 4: it stops. */
    public void onRemoteVideoStateChanged(int uid, int state, int reason, int elapsed) {
    }

    public void onUserOffline(int uid, int reason) {
    }

    public void onStreamMessage(int uid, int streamId, byte[] data) {
    }
}
