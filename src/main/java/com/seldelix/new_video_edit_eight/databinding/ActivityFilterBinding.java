/*
 * Abstract binding for the filter layout. It holds final references to the GL video view, the
 * effect strip and its container, the surface wrapper and the included title binding, plus the
 * click listener variable. ActivityFilterBindingImpl looks each one up and passes them through the
 * protected constructor in parameter order.
 */
package com.seldelix.new_video_edit_eight.databinding;

import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.marvhong.videoeffect.GlVideoView;

/** Generated-form binding of activity_filter. */
public abstract class ActivityFilterBinding extends ViewDataBinding {
  @NonNull
  public final GlVideoView glsurfaceview;

  @NonNull
  public final HorizontalScrollView hsvEffect;

  /**
   * Binding of the included title layout; the Impl forwards the click listener to it.
   */
  @NonNull
  public final LayoutTitleBinding include2;

  @NonNull
  public final RelativeLayout layoutSurfaceView;

  @NonNull
  public final LinearLayout llEffectContainer;

  /**
   * Current listener value. It is written only through setOnClickListener, which the Impl
   * overrides to set the dirty flag and schedule a rebind.
   */
  @Bindable
  protected View.OnClickListener mOnClickListener;

  protected ActivityFilterBinding(Object _bindingComponent, View _root, int _localFieldCount,
      GlVideoView glsurfaceview, HorizontalScrollView hsvEffect, LayoutTitleBinding include2,
      RelativeLayout layoutSurfaceView, LinearLayout llEffectContainer) {
    super(_bindingComponent, _root, _localFieldCount);
    this.glsurfaceview = glsurfaceview;
    this.hsvEffect = hsvEffect;
    this.include2 = include2;
    this.layoutSurfaceView = layoutSurfaceView;
    this.llEffectContainer = llEffectContainer;
  }

  public abstract void setOnClickListener(@Nullable View.OnClickListener onClickListener);
}
