// Stand-in for Agora's io.agora.rtc.mediaio.IVideoSink: a place remote video is drawn to. The
// stand-in engine sends it no frames, so it has no members.
package io.agora.rtc.mediaio;

/**
 * Declares no methods, unlike Agora's IVideoSink.
 */
public interface IVideoSink {
}
