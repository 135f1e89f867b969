// Stand-in for the video-effect library's GlVideoView (com.marvhong.videoeffect), which is not served.
// Its GL renderer (filtered preview) is left out: no renderer is set, so no GL thread starts.
package com.marvhong.videoeffect;

import android.content.Context;
import android.graphics.SurfaceTexture;
import android.opengl.GLSurfaceView;
import android.util.AttributeSet;

import com.marvhong.videoeffect.filter.base.GlFilter;

public class GlVideoView extends GLSurfaceView {
    private GlFilter filter;

    public GlVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Hands a texture for the player to the callback once the view is laid out. */
    public void init(IVideoSurface callback) {
        post(() -> callback.onCreated(new SurfaceTexture(0)));
    }

    /** Keeps the filter the preview would draw with. */
    public void setFilter(GlFilter filter) {
        this.filter = filter;
    }
}
