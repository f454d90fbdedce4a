// Stand-in for Agora's io.agora.rtc.gl.EglBase: only its Context type is named (passed as null).
package io.agora.rtc.gl;

public abstract class EglBase {

    public abstract static class Context {
    }
}
