// Stand-in for ijkplayer's IjkLibLoader: the type of the loader passed (as null) to loadLibrariesOnce.
package tv.danmaku.ijk.media.player;

public interface IjkLibLoader {
}
