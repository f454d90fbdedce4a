// Stand-in for Agora's io.agora.rtc.mediaio.MediaIO: the frame buffer type and pixel format a
// video sink is set to.
package io.agora.rtc.mediaio;

public interface MediaIO {

    /**
     * Agora's BufferType also has BYTE_BUFFER and TEXTURE.
     */
    enum BufferType {
        BYTE_ARRAY
    }

    enum PixelFormat {
        I420
    }
}
