/*
 * Abstract binding for the upend layout. It holds final references to the included title, a play
 * ImageView, an ExoPlayer PlayerView and a RadioGroup, plus the click listener variable whose
 * abstract setter a concrete subclass implements.
 */
package com.seldelix.new_video_edit_eight.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.RadioGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.google.android.exoplayer2.ui.PlayerView;

/** Generated-form binding of activity_upend. */
public abstract class ActivityUpendBinding extends ViewDataBinding {
  /**
   * Binding of the included title layout, as opposed to a plain view.
   */
  @NonNull
  public final LayoutTitleBinding include;

  @NonNull
  public final ImageView ivPlay;

  @NonNull
  public final PlayerView playerView;

  @NonNull
  public final RadioGroup rg;

  /**
   * Listener value, written only through setOnClickListener so a subclass can flag a rebind.
   */
  @Bindable
  protected View.OnClickListener mOnClickListener;

  /**
   * A concrete subclass must pass the views in this order. Each parameter has a different type, so
   * a swap fails to compile.
   */
  protected ActivityUpendBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LayoutTitleBinding include, ImageView ivPlay, PlayerView playerView, RadioGroup rg) {
    super(_bindingComponent, _root, _localFieldCount);
    this.include = include;
    this.ivPlay = ivPlay;
    this.playerView = playerView;
    this.rg = rg;
  }

  public abstract void setOnClickListener(@Nullable View.OnClickListener onClickListener);
}
