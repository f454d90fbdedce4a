// Stand-in for ijkplayer's IjkMediaPlayer: the stand-in player has no native libraries, so loading
// and profiling them do nothing.
package tv.danmaku.ijk.media.player;

public class IjkMediaPlayer {

    /**
     * ijkplayer loads its native libraries here, once per process; this body loads nothing.
     */
    public static void loadLibrariesOnce(IjkLibLoader libLoader) {
    }

    public static void native_profileBegin(String libName) {
    }
}
