// Stand-in for the app's texture-view video sink (obfuscated as b.b.b.a_2): draws remote video into
// a TextureView. The stand-in engine sends no frames, so nothing is drawn and the settings are unused.
package app.rtc;

import android.content.Context;
import android.view.TextureView;

import io.agora.rtc.gl.EglBase;
import io.agora.rtc.mediaio.IVideoSink;
import io.agora.rtc.mediaio.MediaIO;

public class TextureViewSink implements IVideoSink {

    public TextureViewSink(Context context, TextureView textureView) {
    }

    public void init(EglBase.Context sharedContext) {
    }

    public void setBufferType(MediaIO.BufferType bufferType) {
    }

    public void setPixelFormat(MediaIO.PixelFormat pixelFormat) {
    }
}
