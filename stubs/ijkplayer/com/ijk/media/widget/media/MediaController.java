// Stand-in for com.ijk.media's MediaController: the playback controls of an IjkVideoView. It has no
// buttons; hide() hides it.
package com.ijk.media.widget.media;

import android.content.Context;
import android.widget.FrameLayout;

public class MediaController extends FrameLayout {

    public MediaController(Context context, boolean useFastForward) {
        super(context);
    }

    public void hide() {
        setVisibility(GONE);
    }
}
