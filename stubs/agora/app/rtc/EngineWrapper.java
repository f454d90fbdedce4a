// Stand-in for the app's live-video engine wrapper (obfuscated as app.rtc.e_2): one engine that
// joins and leaves a channel and passes the remote user's events to the registered handlers. There
// is no network video here: a test or run feeds the remote user's events with the remote* methods,
// and reads what the app sent with getSentMessages. Nothing is rendered.
package app.rtc;

import io.agora.rtc.mediaio.IVideoSink;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

public class EngineWrapper {

    private static EngineWrapper instance;

    private final List<EngineEventHandler> handlers = new CopyOnWriteArrayList<>();
    private final Map<Integer, IVideoSink> remoteSinks = new HashMap<>();
    private final List<String> sentMessages = new ArrayList<>();
    private volatile String channel;

    public static synchronized EngineWrapper getInstance() {
        if (instance == null) {
            instance = new EngineWrapper();
        }
        return instance;
    }

    public void joinChannel(String channel) {
        this.channel = channel;
    }

    /** Moves to another channel: the one given replaces the current one. */
    public void switchChannel(String channel) {
        this.channel = channel;
    }

    public void leaveChannel() {
        channel = null;
        remoteSinks.clear();
    }

    /** Gives up the engine; the next getInstance makes a new one. */
    public void destroy() {
        leaveChannel();
        synchronized (EngineWrapper.class) {
            instance = null;
        }
    }

    public void addHandler(EngineEventHandler handler) {
        handlers.add(handler);
    }

    public void removeHandler(EngineEventHandler handler) {
        handlers.remove(handler);
    }

    /** The phone sends no video of its own, so this has nothing to do. */
    public void setLocalVideo(IVideoSink sink, int uid) {
    }

    /** Video is the only media here and needs no switching on. */
    public void enableVideo() {
    }

    public void setupRemoteVideo(int uid, IVideoSink sink) {
        remoteSinks.put(uid, sink);
    }

    public void removeRemoteVideo(int uid) {
        remoteSinks.remove(uid);
    }

    /** Returns 0 when sent, or -1 outside a channel (nothing is sent then). */
    public int sendStreamMessage(String message) {
        if (channel == null) {
            return -1;
        }
        synchronized (sentMessages) {
            sentMessages.add(message);
        }
        return 0;
    }

    // Read and fed by a test or run.

    public String getChannel() {
        return channel;
    }

    public List<String> getSentMessages() {
        synchronized (sentMessages) {
            return new ArrayList<>(sentMessages);
        }
    }

    public IVideoSink getRemoteVideo(int uid) {
        return remoteSinks.get(uid);
    }

    public void remoteVideoStateChanged(int uid, int state, int reason, int elapsed) {
        for (EngineEventHandler handler : handlers) {
            handler.onRemoteVideoStateChanged(uid, state, reason, elapsed);
        }
    }

    public void remoteUserOffline(int uid, int reason) {
        for (EngineEventHandler handler : handlers) {
            handler.onUserOffline(uid, reason);
        }
    }

    public void remoteStreamMessage(int uid, int streamId, byte[] data) {
        for (EngineEventHandler handler : handlers) {
            handler.onStreamMessage(uid, streamId, data);
        }
    }
}
