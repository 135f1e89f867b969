// Stand-in for the video-effect library's IVideoSurface (com.marvhong.videoeffect), which is not served.
package com.marvhong.videoeffect;

import android.graphics.SurfaceTexture;

/** Told the texture a player should draw its frames into. */
public interface IVideoSurface {
    void onCreated(SurfaceTexture surfaceTexture);
}
